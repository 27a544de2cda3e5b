/*
 * Static helpers that decide the spacing when trimmed text fragments are appended one after
 * another into one builder.
 */
package ru.quabevel.app.services.fragments.eios.parser;

import android.text.SpannableStringBuilder;

public final class ParserUtils {
    private ParserUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Returns the trimmed text, with one leading space when the builder is non-empty and
     * needsSpace agrees, and returns an empty string for blank input. For example, builder "see"
     * with text " notes " gives " notes", while builder "see" with ", notes" gives ", notes".
     */
    public static String formatText(String text, SpannableStringBuilder builder) {
        String trimmed = text.trim();
        if (trimmed.isEmpty()) return "";

        if (builder.length() == 0) {
            return trimmed;
        }

        char lastChar = builder.charAt(builder.length() - 1);
        char firstChar = trimmed.charAt(0);

        if (needsSpace(lastChar, firstChar)) {
            return " " + trimmed;
        }
        return trimmed;
    }

    /**
     * No space is added after an opening parenthesis, before punctuation or other symbols, or next
     * to whitespace already present.
     */
    public static boolean needsSpace(char lastChar, char firstChar) {
        return lastChar != '(' &&
                !isSpecialSymbol(firstChar) &&
                !Character.isWhitespace(lastChar) &&
                !Character.isWhitespace(firstChar);
    }

    /**
     * Anything that is neither a letter, a digit nor whitespace counts, so punctuation, brackets
     * and symbols all qualify.
     */
    public static boolean isSpecialSymbol(char c) {
        return !Character.isLetterOrDigit(c) && !Character.isWhitespace(c);
    }
}
