/*
 * Parsed friend_list.rm reply, nested as object.dataList of letter groups, each with its own
 * friendList. A reader walks group by group, using letter as the section header and FriendListBean
 * as the row type that FriendAdapter takes.
 */
package ixmevia.light.com.member.bean;

import java.util.List;

/**
 * friend_list.rm 的返回：按首字母分组的好友列表
 */
public class FriendBean {

    /**
     * code : 100（102 未登录，提示 info）
     * info : 成功
     * object : {"dataList":[{"letter":"Z","friendList":[{"friendUserId":"2","userName":"张三","userhead":"upload/h.png","telephone":"13800138000"}]}]}
     */

    private int code;
    private String info;
    private ObjectBean object;

    /**
     * code decides how to read the rest: 100 means object is filled, 102 means show info instead;
     * an int never assigned stays 0, which is neither.
     */
    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * A reply without dataList leaves it null, so check it before iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String letter;
            private List<FriendListBean> friendList;

            public String getLetter() {
                return letter;
            }

            public List<FriendListBean> getFriendList() {
                return friendList;
            }

            public static class FriendListBean {
                private String friendUserId;
                private String userName;
                private String userhead;
                /**
                 * telephone is a string, so leading zeros and any separators survive as sent.
                 */
                private String telephone;

                public String getFriendUserId() {
                    return friendUserId;
                }

                public String getUserName() {
                    return userName;
                }

                public String getUserhead() {
                    return userhead;
                }

                public String getTelephone() {
                    return telephone;
                }
            }
        }
    }
}
