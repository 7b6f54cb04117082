/*
 * Parsed login.rm reply; read getObject().getToken() only after checking that code is 100, since
 * object may be absent otherwise and getObject() then returns null.
 */
package ixmevia.light.com.member.bean;

/**
 * login.rm 的返回：code 100 时 object 里带 token，否则 info 是提示语。
 */
public class LoginBean {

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
        private String token;

        public String getToken() {
            return token;
        }
    }
}
