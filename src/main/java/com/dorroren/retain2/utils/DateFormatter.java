package com.dorroren.retain2.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class is used to format the Date to String
 */

public class DateFormatter {
    /**
     * SimpleDateFormat is not thread-safe, and these shared instances are used by every caller.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    static SimpleDateFormat sdfHour = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Format Long to String
     *
     * @param d date in seconds
     * @param b true to include the hour
     * @return formatted date
     */
    public static String formatLongToString(Long d, boolean b) {
        Long longDate = d;
        // The input is in seconds, so 1500000000 becomes 1500000000000 ms before Date is built. A
        // null input throws on unboxing.
        Date date = new Date(longDate * 1000);
        return formatDateToString(date, b);
    }

    /**
     * Format Date to String
     *
     * @param d date to format, the current date if null
     * @param b true to include the hour
     * @return formatted date
     */
    public static String formatDateToString(Date d, boolean b) {
        // A null date formats the current time rather than failing.
        SimpleDateFormat s = (b == true) ? sdfHour : sdf;
        return (d != null) ? s.format(d) : s.format(new Date());
    }
}
