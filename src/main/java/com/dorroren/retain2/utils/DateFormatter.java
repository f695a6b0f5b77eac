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
     * @param seconds date in seconds
     * @param withHour true to include the hour
     * @return formatted date
     */
    public static String formatLongToString(Long seconds, boolean withHour) {
        // The input is in seconds, so 1500000000 becomes 1500000000000 ms before Date is built. A
        // null input throws on unboxing.
        Date date = new Date(seconds * 1000);
        return formatDateToString(date, withHour);
    }

    /**
     * Format Date to String
     *
     * @param date date to format, the current date if null
     * @param withHour true to include the hour
     * @return formatted date
     */
    public static String formatDateToString(Date date, boolean withHour) {
        // A null date formats the current time rather than failing.
        SimpleDateFormat format = withHour ? sdfHour : sdf;
        return (date != null) ? format.format(date) : format.format(new Date());
    }
}
