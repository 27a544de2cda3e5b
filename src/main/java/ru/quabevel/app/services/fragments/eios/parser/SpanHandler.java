/*
 * Builds and attaches the Android spans that give parsed text its look and behaviour: bold and
 * italic StyleSpans, link colour with a ClickableSpan that opens the URL, and ImageSpans that draw
 * icons inline. The parser keeps appending to one builder per view and calls applyTextSpans for
 * each new range. Each span uses SPAN_EXCLUSIVE_EXCLUSIVE, which keeps it from stretching over
 * text appended at its end later.
 */
package ru.quabevel.app.services.fragments.eios.parser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpanHandler {
    private final int linkColor;

    SpanHandler(int linkColor) {
        this.linkColor = linkColor;
    }

    /**
     * Link and style spans stack independently, so bold link text gets a ClickableSpan, a colour
     * span and a bold StyleSpan over the same range.
     */
    void applyTextSpans(SpannableStringBuilder builder, SpanContext ctx, int start, int end) {
        applyLinkSpan(builder, ctx.getLinkUrl(), start, end);
        applyStyleSpan(builder, ctx.isBold(), ctx.isItalic(), start, end);
    }

    /**
     * Makes the icon's single character clickable only inside a link; without a URL the icon is
     * drawn but does nothing when tapped. The range 0 to 1 relies on the one-character string
     * built by createIconSpan.
     */
    void applyIconSpan(SpannableString span, @Nullable String url) {
        if (url != null) {
            span.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            openLink(widget.getContext(), url);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(linkColor);
                        }
                    },
                    0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
    }

    /**
     * The ForegroundColorSpan sets the colour independently of the ClickableSpan's draw state, and
     * updateDrawState explicitly turns underlining off for link text.
     */
    private void applyLinkSpan(SpannableStringBuilder builder, @Nullable String url, int start, int end) {
        if (url == null) return;

        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openLink(widget.getContext(), url);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(linkColor);
                        ds.setUnderlineText(false);
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(linkColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    /**
     * Bold and italic are separate spans rather than one BOLD_ITALIC, and text with both set
     * renders bold and italic.
     */
    private void applyStyleSpan(SpannableStringBuilder builder, boolean isBold, boolean isItalic, int start, int end) {
        if (isBold) {
            builder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        if (isItalic) {
            builder.setSpan(
                    new StyleSpan(Typeface.ITALIC),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
    }

    /**
     * The drawable is bounded to a square of the text size truncated to whole pixels, so 42.7f
     * gives 42 by 42. The single space is the placeholder character the ImageSpan draws over, and
     * ALIGN_CENTER centres the icon on the line.
     */
    SpannableString createIconSpan(Drawable drawable, float textSize) {
        int size = (int) textSize;
        drawable.setBounds(0, 0, size, size);

        SpannableString span = new SpannableString(" ");
        span.setSpan(
                new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return span;
    }

    /**
     * Any failure to start a viewer, such as no app handling the URI, is logged and otherwise
     * ignored, so a tap does not throw out of the click handler.
     */
    private void openLink(@NonNull Context context, @NonNull String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e("EIOS", "Не удалось открыть ссылку: " + url, e);
        }
    }
}
