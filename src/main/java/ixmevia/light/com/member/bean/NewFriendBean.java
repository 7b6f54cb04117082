/*
 * Parsed friend_list_new_friend.rm reply; object.dataList holds friend requests with the sender's
 * name, avatar, message and state.
 */
package ixmevia.light.com.member.bean;

import java.util.List;

/**
 * friend_list_new_friend.rm 的返回：收到的好友申请
 */
public class NewFriendBean {

    /**
     * object : {"dataList":[{"friendId":"1","userName":"张三","userhead":"upload/h.png","verifyMsg":"请求添加为好友","mark":"1"}]}
     * mark : "1" 待同意，"3" 已添加
     */

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String friendId;
            private String userName;
            private String userhead;
            /**
             * verifyMsg is the note sent with the request, as in the sample's 请求添加为好友.
             */
            private String verifyMsg;
            /**
             * mark stays a string, so compare it with "1" or "3" using equals; a null mark matches
             * neither.
             */
            private String mark;

            public String getFriendId() {
                return friendId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserhead() {
                return userhead;
            }

            public String getVerifyMsg() {
                return verifyMsg;
            }

            public String getMark() {
                return mark;
            }
        }
    }
}
