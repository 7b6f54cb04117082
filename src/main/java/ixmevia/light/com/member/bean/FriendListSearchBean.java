/*
 * Parsed friend_list_search.rm reply: the users matching a search, nested as object.dataList.
 */
package ixmevia.light.com.member.bean;

import java.util.List;

/**
 * friend_list_search.rm 的返回：搜索到的用户
 */
public class FriendListSearchBean {

    /**
     * object : {"dataList":[{"accountInfoId":"3","nickName":"王五","userhead":"upload/h.png"}]}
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
            /**
             * These keys differ from FriendBean's: accountInfoId and nickName here against
             * friendUserId and userName there, so search results and friends cannot share one row
             * type without mapping.
             */
            private String accountInfoId;
            private String nickName;
            private String userhead;

            public String getAccountInfoId() {
                return accountInfoId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserhead() {
                return userhead;
            }
        }
    }
}
