/*
 * Parsed message_list.rm reply; object.messageList holds one row per message with its id, title
 * and time.
 */
package ixmevia.light.com.member.bean;

import java.util.List;

/**
 * message_list.rm 的返回：消息列表
 */
public class MessageBean {

    /**
     * object : {"messageList":[{"messageId":"1","title":"...","createDate":"2020-01-01 10:00:00"}]}
     */

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<MessageListBean> messageList;

        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        public static class MessageListBean {
            /**
             * Only title and createDate are here; the body is in MessageDatailsBean, which
             * message_details.rm fills.
             */
            private String messageId;
            private String title;
            /**
             * createDate is kept as the full timestamp string, e.g. 2020-01-01 10:00:00.
             */
            private String createDate;

            public String getMessageId() {
                return messageId;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
