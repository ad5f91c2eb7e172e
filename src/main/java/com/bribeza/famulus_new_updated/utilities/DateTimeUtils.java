/*
 * Converts between Date values and the app's text formats through shared static SimpleDateFormat
 * objects, all built with the device's default locale and time zone. Stored timestamps use the
 * yyyy-MM-dd HH:mm:ss form of sdfUTCDateTime. The parseUTCDateTimeTo methods read that form,
 * re-emit it in a display pattern, and return an empty string when it does not parse. The get
 * methods format the current clock, optionally shifted by minutes or days, while formatIsoDateTime
 * uses java.time for ISO instants and an explicit zone.
 */
package com.bribeza.famulus_new_updated.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateTimeUtils {

    public static SimpleDateFormat sdfUTCDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat sdfUTCTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat sdfUTCDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static SimpleDateFormat userDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());

    public static SimpleDateFormat sdfReceiptDateTime = new SimpleDateFormat("dd-MM-yy HH:mm", Locale.getDefault());

    public static SimpleDateFormat sdfHistoryTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Both history formats share one pattern. MMM yields month abbreviations in the default
     * locale, so the text changes with the device language.
     */
    public static SimpleDateFormat sdfHistoryDateTime = new SimpleDateFormat("MMM dd HH:mm", Locale.getDefault());
    public static SimpleDateFormat sdfHistoryDateTime2 = new SimpleDateFormat("MMM dd HH:mm", Locale.getDefault());

    public static SimpleDateFormat sdfFileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    public static SimpleDateFormat sdfMainDeviceDateTime = new SimpleDateFormat("HH:mm - dd/MM/yyyy", Locale.getDefault());

    public static String getCurrentDateTime() {
        return sdfUTCDateTime.format(new Date());
    }
    public static String getCurrentDateTime(Date date) {
        return sdfUTCDateTime.format(date);
    }

    public static String getCurrentDate() {
        return sdfUTCDate.format(new Date());
    }
    public static String getCurrentTime() {
        return sdfHistoryTime.format(new Date());
    }

    /**
     * Only hours and minutes are returned, so crossing midnight drops the day: at 23:50,
     * getNextTime(20) yields "00:10".
     */
    public static String getNextTime(int minutes) {
        Calendar adjustedTime = new GregorianCalendar();
        adjustedTime.setTime(new Date());
        adjustedTime.add(Calendar.MINUTE, minutes);
        return sdfHistoryTime.format(adjustedTime.getTime());
    }

    public static String getNextDate(int days) {
        Calendar adjustedDate = new GregorianCalendar();
        adjustedDate.setTime(new Date());
        adjustedDate.add(Calendar.DAY_OF_MONTH, days);
        return sdfUTCDate.format(adjustedDate.getTime());
    }

    public static String getNextDateTime(int minutes) {
        Calendar adjustedTime = new GregorianCalendar();
        adjustedTime.setTime(new Date());
        adjustedTime.add(Calendar.MINUTE, minutes);
        return sdfUTCDateTime.format(adjustedTime.getTime());
    }

    /**
     * True once at least the given whole minutes have passed since dateTime. The millisecond
     * difference is divided and truncated toward zero, so 4 min 59 s elapsed gives 4 and
     * isBefore(d, 5) is false. A date 30 s in the future gives -30000 / 60000 = 0, so isBefore(d,
     * 0) is true.
     */
    public static boolean isBefore(Date dateTime, int minutes) {
        Calendar adjustedTime = new GregorianCalendar();
        adjustedTime.setTime(dateTime);

        Calendar currentTime = new GregorianCalendar();
        currentTime.setTime(new Date());

        long diff = currentTime.getTime().getTime() - adjustedTime.getTime().getTime();
        long diffMinutes = diff / (60 * 1000);
        return minutes <= diffMinutes;
    }

    /**
     * Throws ParseException when the text does not match. The default lenient parsing rolls
     * out-of-range fields over, so a minute of 61 becomes minute 01 of the next hour.
     */
    public static Date getCurrentDateTimeCalendar(String dateTime) throws ParseException {
        return sdfUTCDateTime.parse(dateTime);
    }

    public static String getCurrentDateTimeCalendarString(String dateTime) throws ParseException {
        Date date = sdfUTCDateTime.parse(dateTime);
        if (date != null) {
            return sdfHistoryDateTime2.format(date);
        }
        return "";
    }

    public static Date getCurrentDateCalendar(String date) throws ParseException {
        return sdfUTCDate.parse(date);
    }

    /**
     * Gives the same result as getNextDateTime(-minutes).
     */
    public static String subtractCurrentDateTime(int minutes) {
        Calendar adjustedTime = new GregorianCalendar();
        adjustedTime.setTime(new Date());
        adjustedTime.add(Calendar.MINUTE, -minutes);
        return sdfUTCDateTime.format(adjustedTime.getTime());
    }

    /**
     * Only ParseException is caught; a null dateTime makes parse throw NullPointerException, which
     * reaches the caller.
     */
    public static String parseUTCDateTimeToHistoryTime(String dateTime) {
        try {
            Date date = sdfUTCDateTime.parse(dateTime);
            return sdfHistoryTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String parseUTCDateTimeToMainDeviceDateTime(String dateTime) {
        try {
            Date date = sdfUTCDateTime.parse(dateTime);
            return sdfMainDeviceDateTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentDateTimeFileName() {
        return sdfFileName.format(new Date());
    }

    public static String parseUTCDateTimeToUserDateTime(String dateTime) {
        try {
            Date date = sdfUTCDateTime.parse(dateTime);
            return userDateTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String parseUTCDateTimeToDebugTime(String dateTime) {
        try {
            Date date = sdfUTCDateTime.parse(dateTime);
            return sdfUTCTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String parseUTCDateTimeToHistoryDateTime(String dateTime) {
        try {
            Date date = sdfUTCDateTime.parse(dateTime);
            return sdfHistoryDateTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Null or blank input gives an empty string. Instant.parse needs an ISO-8601 instant such as
     * one ending in T10:15:30Z, and a bad instant or pattern is caught and also gives an empty
     * string. With pattern HH:mm and a zone at UTC+2, an instant at 10:15Z becomes "12:15".
     */
    public static String formatIsoDateTime(String isoDateTime, String pattern, ZoneId targetZone) {
        if (isoDateTime == null || isoDateTime.trim().isEmpty()) {
            return "";
        }
        try {
            Instant instant = Instant.parse(isoDateTime);
            DateTimeFormatter formatter = DateTimeFormatter
                    .ofPattern(pattern, Locale.getDefault())
                    .withZone(targetZone);
            return formatter.format(instant);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the device's default zone, looked up on each call.
     */
    public static String formatIsoDateTime(String isoDateTime, String pattern) {
        return formatIsoDateTime(isoDateTime, pattern, ZoneId.systemDefault());
    }

}
