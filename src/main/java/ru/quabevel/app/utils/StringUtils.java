/*
 * Null-tolerant string helpers: isEmpty treats null as empty, and the other two turn null into an
 * empty string.
 */
package ru.quabevel.app.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static String defaultString(String value) {
        return value == null ? "" : value;
    }

    public static String toStringOrEmpty(Object value) {
        return value == null ? "" : value.toString();
    }
}
