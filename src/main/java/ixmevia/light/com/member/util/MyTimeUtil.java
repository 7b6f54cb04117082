/*
 * Turns two timestamps into a short Chinese label for the gap between them by comparing calendar
 * fields in the default time zone, from year down to second.
 */
package ixmevia.light.com.member.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyTimeUtil {
    /**
     * 距今时间差
     * now - then
     */
    public static String getTime(long then, long now) {

        // cal holds then and ca holds now.
        Calendar ca = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(then));
        ca.setTime(new Date(now));

        int endYear = ca.get(Calendar.YEAR);
        int cyear = cal.get(Calendar.YEAR);

        //如果 相差一年及以上
        if (endYear > cyear) {
            // A later year returns the absolute date of then, not a difference.
            return getFormatTime(then);
        }
        int curMonth = ca.get(Calendar.MONTH);
        int timeMonth = cal.get(Calendar.MONTH);
        //如果 相差一月及以上
        if (curMonth > timeMonth) {
            return "还差" + (curMonth - timeMonth) + "月";
        }
        int curDay = ca.get(Calendar.DAY_OF_MONTH);
        int timeDay = cal.get(Calendar.DAY_OF_MONTH);
        //如果 相差一日及以上
        if (curDay > timeDay) {
            return "通话" + (curDay - timeDay) + "天";
        }

        int curHours = ca.get(Calendar.HOUR_OF_DAY);
        int timeHours = cal.get(Calendar.HOUR_OF_DAY);
        //如果 相差一小时
        if (curHours > timeHours) {
            return "通话" + (curHours - timeHours) + "小时";
        }

        int curMinute = ca.get(Calendar.MINUTE);
        int timeMinute = cal.get(Calendar.MINUTE);
        //如果 相差一分钟
        if (curMinute > timeMinute) {
            return "通话" + (curMinute - timeMinute) + "分钟";
        }
        int curSec = ca.get(Calendar.SECOND);
        int timeSec = cal.get(Calendar.SECOND);
        if (curSec > timeSec) {
            return "通话" + (curSec - timeSec) + "秒";
        }
        // Reached when no field of now is larger, so the seconds difference here is zero or
        // negative.
        return "通话" + (curSec - timeSec) + "秒";
    }

    private static String getFormatTime(long time){
        // Uses the default locale and time zone, matching the Calendar instances above.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        return format.format(new Date(time));
    }

}
