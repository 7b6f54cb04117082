/*
 * Parsed dic_list.rm reply listing consultation types; object is an array of id, name and icon
 * entries.
 */
package ixmevia.light.com.member.bean;

import java.util.List;

/**
 * dic_list.rm 的返回：字典列表（咨询类型）
 */
public class DicListBean {

    /**
     * object : [{"dicId":"1","dicName":"医疗","dicIcon":"upload/dic1.png"}]
     */

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        private String dicId;
        private String dicName;
        /**
         * The icon is a relative path such as upload/dic1.png, which per HttpIP is appended to
         * IP_BASE.
         */
        private String dicIcon;

        public String getDicId() {
            return dicId;
        }

        public String getDicName() {
            return dicName;
        }

        public String getDicIcon() {
            return dicIcon;
        }
    }
}
