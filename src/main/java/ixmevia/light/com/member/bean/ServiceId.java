/*
 * Parsed get_server.rm reply; the assigned id is read through getObject().getServerId(), and
 * getObject() is null when the reply has no object, so check code first.
 */
package ixmevia.light.com.member.bean;

/**
 * get_server.rm 的返回：分配到的服务人员 id
 */
public class ServiceId {

    /**
     * code : 100
     * info : 成功
     * object : {"serverId":"2"}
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
        private String serverId;

        public String getServerId() {
            return serverId;
        }
    }
}
