/*
 * Parsed message_details.rm reply, nested two levels deep: the message sits at object.messageInfo,
 * so both getObject() and getMessageInfo() can return null when a level is missing.
 */
package ixmevia.light.com.member.bean;

/**
 * message_details.rm 的返回：消息详情
 */
public class MessageDatailsBean {

    /**
     * object : {"messageInfo":{"title":"...","content":"<p>...</p>","createDate":"2020-01-01 10:00:00"}}
     */

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private MessageInfoBean messageInfo;

        public MessageInfoBean getMessageInfo() {
            return messageInfo;
        }

        public static class MessageInfoBean {
            private String title;
            /**
             * content is HTML, as in the sample, so it needs a WebView or an HTML parser to
             * display rather than plain text.
             */
            private String content;
            private String createDate;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
