/*
 * Parsed version.rm reply describing an available update.
 */
package ixmevia.light.com.member.bean;

/**
 * version.rm 的返回：版本更新信息（url 为空表示无更新）
 */
public class VersionUpdateBean {

    /**
     * object : {"url":"app.apk","title":"发现新版本","content":"...","isForce":0}
     * isForce : 1 强制更新
     */

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * An empty url means no update, so test it with a check that also covers null before
         * offering an update.
         */
        private String url;
        private String title;
        private String content;
        /**
         * isForce is an int; 1 forces the update, and an unassigned int stays 0.
         */
        private int isForce;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getIsForce() {
            return isForce;
        }
    }
}
