/*
 * Checks MyTimeUtil.getTime on pairs of local times built by at(): a change of year expects the
 * first time in full, else the difference in the largest calendar field that changed, so 20
 * January to 5 March gives 2 months though only 45 days pass.
 */
package ixmevia.light.com.member.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class MyTimeUtilTest {

    private static long at(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so equal arguments give equal
        // instants; the month argument is one-based.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    @Test
    public void eachBranchNamesTheLargestFieldThatGrew() {
        assertEquals("2023-12-31 23:00:00", MyTimeUtil.getTime(at(2023, 12, 31, 23, 0, 0), at(2024, 1, 1, 0, 0, 0)));
        assertEquals("还差2月", MyTimeUtil.getTime(at(2024, 1, 20, 9, 0, 0), at(2024, 3, 5, 9, 0, 0)));
        assertEquals("通话3天", MyTimeUtil.getTime(at(2024, 3, 2, 9, 0, 0), at(2024, 3, 5, 9, 0, 0)));
        assertEquals("通话2小时", MyTimeUtil.getTime(at(2024, 3, 5, 11, 0, 0), at(2024, 3, 5, 13, 0, 0)));
        assertEquals("通话25分钟", MyTimeUtil.getTime(at(2024, 3, 5, 11, 20, 0), at(2024, 3, 5, 11, 45, 0)));
        assertEquals("通话45秒", MyTimeUtil.getTime(at(2024, 3, 5, 11, 20, 5), at(2024, 3, 5, 11, 20, 50)));
        assertEquals("通话0秒", MyTimeUtil.getTime(at(2024, 3, 5, 11, 20, 5), at(2024, 3, 5, 11, 20, 5)));
    }
}
