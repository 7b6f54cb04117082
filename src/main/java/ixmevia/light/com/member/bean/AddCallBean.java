/*
 * Holds the add_call.rm reply; callers reach the new record id through getObject().getChatId(),
 * and a reply without object leaves getObject() null, so check code first.
 */
package ixmevia.light.com.member.bean;

/**
 * add_call.rm 的返回：新建的呼叫记录 id
 */
public class AddCallBean {

    /**
     * code : 100
     * info : 成功
     * object : {"chatId":"1"}
     */

    private int code;
    private String info;
    private ObjectBean object;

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
        private String chatId;

        public String getChatId() {
            return chatId;
        }
    }
}
