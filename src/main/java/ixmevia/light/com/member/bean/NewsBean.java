/*
 * Parsed information_list.rm reply; object.informationList holds one row per news item with id,
 * title, cover path, view count and recommend flag.
 */
package ixmevia.light.com.member.bean;

import java.util.List;

/**
 * information_list.rm 的返回：资讯列表
 */
public class NewsBean {

    /**
     * object : {"informationList":[{"informationId":"1","title":"...","head":"upload/n.png","views":12,"recommend":1}]}
     */

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<InformationListBean> informationList;

        public List<InformationListBean> getInformationList() {
            return informationList;
        }

        public static class InformationListBean {
            private String informationId;
            private String title;
            /**
             * head is a relative image path like upload/n.png, appended to HttpIP.IP_BASE for
             * display.
             */
            private String head;
            /**
             * views and recommend are ints, unlike the string fields; an unassigned int stays 0,
             * so an item without recommend reads as not recommended.
             */
            private int views;
            private int recommend;  // 1 推荐

            public String getInformationId() {
                return informationId;
            }

            public String getTitle() {
                return title;
            }

            public String getHead() {
                return head;
            }

            public int getViews() {
                return views;
            }

            public int getRecommend() {
                return recommend;
            }
        }
    }
}
