/*
 * Parsed user_center.rm reply holding the signed-in user's profile under object.
 */
package ixmevia.light.com.member.bean;

/**
 * user_center.rm 的返回：个人资料
 */
public class PersonBean {

    /**
     * code : 100（102 未登录）
     * info : 成功
     * object : {"userhead":"upload/h.png","nickName":"张三","motto":"...","sex":"男","telephone":"13800138000"}
     */

    private int code;
    private String info;
    private ObjectBean object;

    /**
     * Check code first: 100 carries the profile, while 102 means not logged in and object should
     * not be read.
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
        private String userhead;
        private String nickName;
        private String motto;
        /**
         * sex comes as display text such as 男, not as a code, and telephone comes as a string.
         */
        private String sex;
        private String telephone;

        public String getUserhead() {
            return userhead;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMotto() {
            return motto;
        }

        public String getSex() {
            return sex;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
