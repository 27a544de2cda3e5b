/*
 * Immutable snapshot of the inline style at one point of the walk. It holds the bold and italic
 * flags plus the enclosing link's URL, which is null outside any link.
 */
package ru.quabevel.app.services.fragments.eios.parser;

public class SpanContext {
    private final boolean isBold;
    private final boolean isItalic;
    private final String linkUrl;

    public boolean isBold() {
        return isBold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    SpanContext(boolean isBold, boolean isItalic, String linkUrl) {
        this.isBold = isBold;
        this.isItalic = isItalic;
        this.linkUrl = linkUrl;
    }
}
