/*
 * Parsed slider_list.rm reply; object.rows holds one entry per banner slide with its id, image
 * path and jump type.
 */
package ixmevia.light.com.member.bean;

import java.util.List;

/**
 * slider_list.rm 的返回：轮播图列表
 */
public class HomeSliderBean {

    /**
     * object : {"rows":[{"sliderId":"1","sliderImg":"upload/a.png","jumpType":"0"}]}
     */

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String sliderId;
            /**
             * sliderImg is relative, like upload/a.png, and is appended to HttpIP.IP_BASE.
             */
            private String sliderImg;
            /**
             * jumpType is a string code; only "0" appears in the sample.
             */
            private String jumpType;

            public String getSliderId() {
                return sliderId;
            }

            public String getSliderImg() {
                return sliderImg;
            }

            public String getJumpType() {
                return jumpType;
            }
        }
    }
}
