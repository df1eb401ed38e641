/*
 * Formats a conversation's last-message time relative to the current day and year.
 */
package com.mivinia.tim.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 会话列表的时间显示
 */
public class TimeUtil {

    /**
     * @param timeStamp 秒；0 表示没有时间
     * @return 今天 "HH:mm"，昨天 "昨天"，今年 "MM-dd"，更早 "yyyy-MM-dd"
     */
    public static String getTimeStr(long timeStamp) {
        if (timeStamp == 0) return "";
        Calendar input = Calendar.getInstance();
        // The input is in seconds, so it is multiplied by 1000 because Calendar works in
        // milliseconds.
        input.setTimeInMillis(timeStamp * 1000);
        Date date = input.getTime();
        Calendar day = Calendar.getInstance();
        // day becomes today's midnight. Any time at or after it, including a future time, prints
        // as HH:mm.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        if (!input.before(day)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (!input.before(day)) {
            return "昨天";
        }
        // Adding the day back before moving to the first day of the year keeps the current year.
        // Without it, on the first day of a year the step back would land in the previous year.
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.MONTH, Calendar.JANUARY);
        day.set(Calendar.DAY_OF_MONTH, 1);
        if (!input.before(day)) {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
