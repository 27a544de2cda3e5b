package ru.quabevel.app.schedule.week_schedule.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Utility class for formatting dates.
 */
public final class DateFormatterUtils {

    private DateFormatterUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Formats a date into a full string representation.
     *
     * @param date The date to format.
     * @return A formatted string representing the date.
     */
    public static String getFullDate(LocalDate date) {
        // Weekday and month names follow the device default locale; "d" prints the day unpadded,
        // so the fifth comes out as "5", not "05".
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEEE, d MMMM", Locale.getDefault());
        // toUpperCase() without an argument also uses the default locale for case mapping.
        return formatter.format(date).toUpperCase();
    }

    /**
     * Formats a date into a day-month string representation.
     *
     * @param date The date to format.
     * @return A formatted string representing the date in day-month format.
     */
    public static String getDayMonth(LocalDate date) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("d MMMM", Locale.getDefault());
        // Same locale rules as getFullDate, but lower-cased.
        return formatter.format(date).toLowerCase();
    }
}
