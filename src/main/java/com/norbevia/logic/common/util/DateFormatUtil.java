package com.norbevia.logic.common.util;

import com.norbevia.logic.modules.locale.POSService;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Util class to format different kind of dates.
 * 
 */
public final class DateFormatUtil {

    /**
     * The separator contains an en dash with a space on each side.
     */
    private static final String MEDIUM_DATE_SEPERATOR = " – ";
    /**
     * The placeholders are passed to replaceAll as regexes. They contain no regex metacharacters,
     * so they match literally.
     */
    private static final String FORMAT_MONTH_START = "%M1%";
    private static final String FORMAT_MONTH_END = "%M2%";
    private static final String FORMAT_DAY_START = "%D1%";
    private static final String FORMAT_DAY_END = "%D2%";
    private static final char EN_DASH = '\u2013';

    private DateFormatUtil() {
        super();
    }

    /**
     * Returns with formatted date range.
     * 
     * @param checkInCalendar
     *            the checkin date in milliseconds
     * @param checkOutCalendar
     *            the checkout date in milliseconds
     * @param oneMonthPattern
     *            the pattern used if checkin and check out month is equal
     * @param twoMonthPattern
     *            the pattern used if checkin and checkout month is different
     * @return the formatted string
     */
    public static String formatDateRange(long checkInCalendar, long checkOutCalendar, String oneMonthPattern,
            String twoMonthPattern) {
        // Month names and weekday names follow the language of the local POS locale.
        Locale androidLocale = POSService.getInstance().getLocalePOS().getAndroidLocale();

        // New formatters are created per call. SimpleDateFormat is not thread-safe, so these must
        // not become shared static fields.
        SimpleDateFormat monthFormatter = new SimpleDateFormat("MMM", androidLocale);
        SimpleDateFormat dayFormatter = new SimpleDateFormat("d", androidLocale);

        // The long is boxed to a Long, which Format.format takes as epoch milliseconds in the
        // default time zone.
        String chekInMonthString = monthFormatter.format(checkInCalendar);
        String chekOutMonthString = monthFormatter.format(checkOutCalendar);

        String chekInDayString = dayFormatter.format(checkInCalendar);
        String chekOutDayString = dayFormatter.format(checkOutCalendar);

        String date;

        // Only the abbreviated month name is compared, not the year. January 2012 and January 2013
        // therefore choose oneMonthPattern.
        if (chekInMonthString.equals(chekOutMonthString)) {
            date = oneMonthPattern;
        } else {
            date = twoMonthPattern;
        }

        // For example, "%M1% %D1%–%D2%" with 20 and 23 March gives "Mar 20–23" in an English
        // locale. Placeholders missing from a pattern are simply not filled.
        return date.replaceAll(FORMAT_MONTH_START, chekInMonthString)//
                .replaceAll(FORMAT_MONTH_END, chekOutMonthString)//
                .replaceAll(FORMAT_DAY_START, chekInDayString)//
                .replaceAll(FORMAT_DAY_END, chekOutDayString);
    }

    /**
     * Returns check in - check out dates in a medium format like: ห 02/04/12 – ส 04/04/12
     * 
     * @param checkInCalendar
     *            the checkin date in milliseconds
     * @param checkOutCalendar
     *            the checkout date in milliseconds
     * 
     * @return
     *         the formatted string
     */
    public static String formatDateRangeMedium(long checkInCalendar, long checkOutCalendar) {
        // With an English locale, 20 and 23 March 2012 give "Tue 20/03/12 – Fri 23/03/12".
        SimpleDateFormat dayFormatter = new SimpleDateFormat("E dd/MM/yy", POSService.getInstance().getLocalePOS()
                .getAndroidLocale());

        String chekInDayString = dayFormatter.format(checkInCalendar);
        String chekOutDayString = dayFormatter.format(checkOutCalendar);

        String date = chekInDayString + MEDIUM_DATE_SEPERATOR + chekOutDayString;
        return date;
    }
}
