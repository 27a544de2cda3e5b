/*
 * Checks whether every given value is null; no arguments, or a null array, count as all null.
 */
package ru.quabevel.app.utils;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean allNull(Object... values) {
        if (values == null) return true;
        for (Object value : values) {
            if (value != null) return false;
        }
        return true;
    }
}
