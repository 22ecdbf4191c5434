/*
 * Turns Calendar values into the date and time strings the app shows or sends, and counts calendar
 * days between two dates. Each format call builds its own SimpleDateFormat set to the calendar's
 * time zone.
 */
package com.brileto.yoto.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期格式化
 */
public class CalendarUtil {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Without this the text would follow the device's default zone instead of the zone the
        // calendar's fields are in.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * 两个日期相差的天数（按日历日，跨年也对）
     */
    public static int daysBetween(Calendar start, Calendar end) {
        long day = 24L * 60 * 60 * 1000;
        // Adding the zone and DST offsets turns each instant into local wall-clock millis, and
        // floorDiv by one day gives a day number, so the time of day drops out: 23:00 on one day
        // to 01:00 on the next counts 1. floorDiv also rounds down for times before 1970.
        return (int) (Math.floorDiv(end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET), day)
                - Math.floorDiv(start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET), day));
    }

    /**
     * 年月日，用于提交给服务器及列表显示：2017-09-30
     */
    public static String getAllFieldFormatString(Calendar calendar) {
        return format("yyyy-MM-dd", calendar);
    }

    /**
     * 年月日的中文显示：2017年09月30日
     */
    public static String getAllFieldString(Calendar calendar) {
        return format("yyyy年MM月dd日", calendar);
    }

    /**
     * 以点分隔的年月日：2017.09.30
     */
    public static String getDotString(Calendar calendar) {
        return format("yyyy.MM.dd", calendar);
    }

    /**
     * 时分：14:05
     */
    public static String getHourMinute(Calendar calendar) {
        return format("HH:mm", calendar);
    }

    /**
     * 月日：09.30
     */
    public static String getMonthAndDayCal(Calendar calendar) {
        return format("MM.dd", calendar);
    }

    /**
     * 不含秒的日期时间：2017-09-30 14:05
     */
    public static String getNoSecond(Calendar calendar) {
        return format("yyyy-MM-dd HH:mm", calendar);
    }

    /**
     * 支付成功时间：2017-09-30 14:05:09
     */
    public static String getPaySuccessTime(Calendar calendar) {
        return format("yyyy-MM-dd HH:mm:ss", calendar);
    }

    /**
     * 毫秒数转年月日：2017-09-30
     */
    public static String getYearMonthDay(Double millis) {
        Calendar calendar = Calendar.getInstance();
        // longValue drops any fraction of a millisecond; the day is read in the default zone.
        calendar.setTimeInMillis(millis.longValue());
        return format("yyyy-MM-dd", calendar);
    }

    /**
     * 月日的中文显示：09月30日
     */
    public static String toDateString(Calendar calendar) {
        return format("MM月dd日", calendar);
    }

    /**
     * 星期：星期六
     */
    public static String toWeekString(Calendar calendar) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEKS
        // from 0.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
