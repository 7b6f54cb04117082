/*
 * Parsed chatrecord_list.rm reply for the contact-picker history; object is the array itself, each
 * entry with the target, type name, start and end times and a preformatted showDate.
 */
package ixmevia.light.com.member.bean;

import java.util.List;

/**
 * chatrecord_list.rm 的返回：呼叫历史（选择联系人页）
 */
public class HistoryBean {

    /**
     * object : [{"answerId":"13800138000","chatTypeName":"医疗","startTime":"2020-01-01 10:00:00",
     * "endTime":"2020-01-01 10:05:00","showDate":"01-01 10:00"}]
     */

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        private String answerId;
        private String chatTypeName;
        private String startTime;
        private String endTime;
        /**
         * showDate is a short display form while startTime and endTime are full timestamps; parse
         * those two when a duration is needed.
         */
        private String showDate;

        public String getAnswerId() {
            return answerId;
        }

        public String getChatTypeName() {
            return chatTypeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getShowDate() {
            return showDate;
        }
    }
}
