/*
 * Static helpers that format millisecond durations as Chinese unit text or as clock text, parse
 * UTC timestamps into epoch seconds, and read the day of month and the weekday from "yyyy-MM-dd"
 * style strings. Both duration formatters split the time the same way and leave out leading zero
 * units.
 */
package com.ralrarex.homeservice.framework.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 将毫秒转换成固定格式的显示时间
     *
     * @param millis 毫秒数
     * @return "XX小时XX分钟XX秒"
     */
    public static String formatDuration(long millis) {
        String length;
        try {
            length = formatDurationChinese(millis);
        } catch (Exception e) {
            length = millis + "";
        }

        return length;
    }

    /**
     * 将毫秒转换成固定格式的显示时间
     *
     * @param millis 毫秒数
     * @return "XX小时XX分钟XX秒"
     */
    public static String formatDurationChinese(long millis) {
        // Integer division splits the duration: 3,725,000 ms gives hour 1, minute 2 and second 5,
        // and leftover milliseconds are dropped.
        long hour = millis / (3600 * 1000);
        long minute = (millis - hour * 3600 * 1000) / (60 * 1000);
        long second = (millis - hour * 3600 * 1000 - minute * 60 * 1000) / 1000;

        // Each unit is zero-padded to two digits, and hours of 100 or more keep all their digits.
        String hour1 = hour < 10 ? ("0" + hour) : hour + "";
        String minute1 = minute < 10 ? ("0" + minute) : minute + "";
        String second1 = second < 10 ? ("0" + second) : second + "";

        String durationStr = "";
        // Leading zero units are left out: 3,725,000 ms gives 01小时02分钟05秒, 65,000 ms gives 01分钟05秒
        // and 5,000 ms gives 05秒, but minutes stay whenever hours are present, even at zero.
        if (hour > 0)
            durationStr += hour1 + "小时";
        if (hour > 0 || minute > 0)
            durationStr += minute1 + "分钟";
        durationStr += second1 + "秒";

        return durationStr;
    }

    /**
     * 将毫秒转换成固定格式的显示时间
     *
     * @param millis 毫秒数
     * @return "XX:XX:XX"
     */
    public static String formatDurationClock(long millis) {
        long hour = millis / (3600 * 1000);
        long minute = (millis - hour * 3600 * 1000) / (60 * 1000);
        long second = (millis - hour * 3600 * 1000 - minute * 60 * 1000) / 1000;

        String hour1 = hour < 10 ? ("0" + hour) : hour + "";
        String minute1 = minute < 10 ? ("0" + minute) : minute + "";
        String second1 = second < 10 ? ("0" + second) : second + "";

        String durationStr = "";
        // Uses the same rule as the Chinese form: 3,725,000 ms gives 01:02:05, 65,000 ms gives
        // 01:05 and 5,000 ms gives 05.
        if (hour > 0)
            durationStr += hour1 + ":";
        if (hour > 0 || minute > 0)
            durationStr += minute1 + ":";
        durationStr += second1;

        return durationStr;
    }

    /**
     * 将UTC时间转换成Unix时间
     *
     * @param utc 格式"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
     * @return Unix时间戳，秒；解析失败返回-1
     */
    public static long parseUtcToSeconds(String utc) {
        long time = -1;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The trailing Z in the pattern is a literal, so the zone must be forced to UTC or the
            // text would be read as local time.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date timeDate = sdf.parse(utc);
            // Milliseconds are truncated to whole seconds, and -1 stays the result if parsing
            // fails.
            time = timeDate.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns only a day-of-month number as text, found by subtracting the months argument from
     * the day field: day 5 with 3 gives 2.
     */
    public static String getDayOfMonthBefore(String today, int months) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date todayDate = null;
        try {
            todayDate = sdf.parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar now = Calendar.getInstance();
        now.setTime(todayDate);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);

        // A lenient Calendar rolls a day below 1 into the previous month, so day 2 with 3 gives
        // the second-to-last day of that month, 29 after a 30-day month.
        now.set(Calendar.DAY_OF_MONTH, nowDay - months);
        return String.valueOf(now.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * 取时间中的"日"的数值
     *
     * @param date 时间字符串
     * @return 0 如果date为null或为空串
     */
    public static int getDayOfMonth(String date) {
        if (date == null || date.equals("")) {
            return 0;
        }
        // Reads characters 8 and 9 as the day, which fits the "yyyy-MM-dd" layout; a shorter
        // non-empty string throws StringIndexOutOfBoundsException.
        return Integer.parseInt(date.substring(8, 10));
    }

    /**
     * Takes the year, month and day from fixed positions and returns the Calendar DAY_OF_WEEK
     * value, where Sunday is 1 and Saturday is 7.
     */
    public static int getDayOfWeek(String time) {
        int y = Integer.parseInt(time.substring(0, 4));
        int m = Integer.parseInt(time.substring(5, 7));
        int d = Integer.parseInt(time.substring(8, 10));

        // The Calendar starts at the current moment, so only the date fields are replaced and the
        // time of day stays, which does not affect the weekday.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, y);
        // Calendar months are zero-based, so "03" becomes 2.
        now.set(Calendar.MONTH, m - 1);
        now.set(Calendar.DAY_OF_MONTH, d);

        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);

        return dayOfWeek;
    }

}
