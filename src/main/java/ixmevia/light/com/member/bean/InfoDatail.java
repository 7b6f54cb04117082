/*
 * Parsed information_details.rm reply for one news item.
 */
package ixmevia.light.com.member.bean;

/**
 * information_details.rm 的返回：资讯详情
 */
public class InfoDatail {

    /**
     * object : {"title":"...","content":"<p>...</p>","informationType":"0","illustration":"upload/v.mp4","createDate":"2020-01-01"}
     * informationType : "0" 图文（HTML），"1" 视频（illustration 为视频地址）
     */

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String title;
        private String content;
        /**
         * Compare informationType as a string; with "1", illustration is a relative path such as
         * upload/v.mp4 that HttpIP says is appended to IP_BASE.
         */
        private String informationType;
        private String illustration;
        /**
         * createDate is a plain date string and is not parsed here.
         */
        private String createDate;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getInformationType() {
            return informationType;
        }

        public String getIllustration() {
            return illustration;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
