/*
 * Keeps only the content HTML from slider_details.rm; other keys in the sample, such as sliderId,
 * have no field here.
 */
package ixmevia.light.com.member.bean;

/**
 * slider_details.rm 的返回：轮播图详情（HTML）
 */
public class BannerBean {

    /**
     * object : {"sliderId":"1","content":"<p>...</p>"}
     */

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
