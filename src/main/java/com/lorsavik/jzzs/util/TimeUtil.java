package com.lorsavik.jzzs.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times in the default time zone.
 */
public class TimeUtil {

    /**
     * e.g. "2017-07-14 10:40:00"
     */
    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis());
    }

    /**
     * Month, day and time of day, e.g. "07-14 10:40".
     */
    public static String getMDString(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
