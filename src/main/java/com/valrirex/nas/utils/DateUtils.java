package com.valrirex.nas.utils;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final long ONE_DAY = 86400000L;

    /**
     * Formats a time in milliseconds with the given pattern, e.g. "yyyy-MM-dd".
     */
    public static String getTimeFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getCurrentTime(String pattern) {
        return getTimeFormat(System.currentTimeMillis(), pattern);
    }

    /**
     * Start of today (00:00 local time) in milliseconds.
     */
    public static long getTodayStart() {
        return dayStart(System.currentTimeMillis());
    }

    /**
     * Start of the day written as "yyyy.MM.dd" (the upload-date form of the lists), in
     * milliseconds; 0 when the text is not such a date.
     */
    public static long getTheDayStart(String day) {
        try {
            Date date = new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).parse(day);
            return date == null ? 0 : dayStart(date.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A time of today as "Today HH:mm"; a time of another day as its date "yyyy.MM.dd".
     */
    public static String getTimeFormatText(long millis) {
        long todayStart = getTodayStart();
        if (millis >= todayStart && millis < todayStart + ONE_DAY) {
            return MyApplication.getStringByResId(R.string.today) + " " + getTimeFormat(millis, "HH:mm");
        }
        return getTimeFormat(millis, "yyyy.MM.dd");
    }

    private static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
