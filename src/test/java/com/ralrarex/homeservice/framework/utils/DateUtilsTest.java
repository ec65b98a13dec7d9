/*
 * Checks the clock format and the Chinese format of durations given in milliseconds.
 */
package com.ralrarex.homeservice.framework.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** 支付倒计时等处显示的时长格式 */
public class DateUtilsTest {

    @Test
    public void formatsPayCountdownAsClock() {
        // 5000 ms shows only seconds; 899000 ms is 14 min 59 s; 3607000 ms is 1 h 0 min 7 s.
        assertEquals("05", DateUtils.formatDurationClock(5_000));
        assertEquals("14:59", DateUtils.formatDurationClock(899_000));
        assertEquals("01:00:07", DateUtils.formatDurationClock(3_607_000));
    }

    @Test
    public void formatsDurationInChinese() {
        assertEquals("09秒", DateUtils.formatDuration(9_000));
        // 7230000 ms is 2 h 0 min 30 s; the zero minutes in the middle are still shown.
        assertEquals("02小时00分钟30秒", DateUtils.formatDuration(7_230_000));
    }
}
