/*
 * Parsed platform_list.rm reply; object is the array of platforms that PlatformAdapter shows, one
 * per row.
 */
package ixmevia.light.com.member.bean;

import java.util.List;

/**
 * platform_list.rm 的返回：服务平台列表
 */
public class PlatformListBean {

    /**
     * object : [{"platformId":"1","platformName":"平台","serveTime":"8:00-12:00 14:00-18:00","serveRates":"30"}]
     */

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        private String platformId;
        private String platformName;
        /**
         * serveTime and serveRates are free text shown after fixed labels; platformId is not
         * displayed but stays reachable from the click handler through getItem.
         */
        private String serveTime;
        private String serveRates;

        public String getPlatformId() {
            return platformId;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getServeTime() {
            return serveTime;
        }

        public String getServeRates() {
            return serveRates;
        }
    }
}
