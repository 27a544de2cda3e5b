/*
 * Renders a tree of parsed HTML-like nodes into a LinearLayout as a column of styled TextViews.
 * parseContent clears the container and walks the nodes depth-first through processNode, which
 * dispatches on the tag. Block tags start a new TextView. The strong, em and a tags push a
 * SpanContext onto styleStack while their children run. Text and icon nodes append to the last
 * TextView with spans from SpanHandler. The stack top carries the combined bold, italic and link
 * state of the enclosing elements, so nested tags accumulate.
 */
package ru.quabevel.app.services.fragments.eios.parser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.services.fragments.eios.model.EiosContentNode;

public class EiosContentParser {
    private static final String TAG = "EiosContentParser";
    private final Context context;
    private final LinearLayout container;
    private final IconHelper iconHelper;
    private final SpanHandler spanHandler;
    /**
     * Style in effect at the current depth of the walk. The base entry pushed in the constructor
     * is never popped, because every other push is paired with a pop, so peek has a value even at
     * the top level.
     */
    private final Deque<SpanContext> styleStack = new ArrayDeque<>();

    /**
     * Resource ids, resolved to colour ints in the constructor and in createTextView. Links and
     * icons share linkColorRes.
     */
    private final int linkColorRes = R.color.brick;
    private final int textColorRes = R.color.beton;

    public EiosContentParser(@NonNull Context context, @NonNull LinearLayout container) {
        this.context = context;
        this.container = container;
        this.iconHelper = new IconHelper(context, context.getColor(linkColorRes));
        this.spanHandler = new SpanHandler(context.getColor(linkColorRes));
        styleStack.push(new SpanContext(false, false, null));
    }

    /**
     * Replaces whatever the container held, and a null or empty list leaves it empty. Nodes are
     * drawn in list order, each appending to or after the views added by the one before.
     */
    public void parseContent(List<EiosContentNode> nodes) {
        container.removeAllViews();
        if (nodes == null || nodes.isEmpty()) return;

        for (EiosContentNode node : nodes) {
            processNode(node);
        }
    }

    /**
     * Any exception from a node, including the one a null tag raises in the string switch, is
     * logged here. The rest of that node's subtree is skipped while its siblings still run.
     * Unknown tags such as span or ul add nothing themselves, but their children are still walked.
     */
    private void processNode(EiosContentNode node) {
        try {
            String tag = node.getTag();
            switch (tag) {
                case "p":
                case "div":
                case "br":
                    handleBlock(node);
                    break;
                case "a":
                    handleLink(node);
                    break;
                case "i":
                    handleIcon(node);
                    break;
                case "strong":
                    handleStyle(node, true, false);
                    break;
                case "em":
                    handleStyle(node, false, true);
                    break;
                case "text":
                    handleText(node);
                    break;
                default:
                    processChildren(node);
            }
        } catch (Exception e) {
            Log.e(TAG, "Ошибка обработки узла: " + node.getTag(), e);
        }
    }

    /**
     * A new TextView is added before the children, so they and any inline content after the block
     * land in it until the next block. br has no special handling and just starts a fresh view.
     */
    private void handleBlock(EiosContentNode node) {
        container.addView(createTextView());
        processChildren(node);
    }

    /**
     * Flags are OR-ed with the enclosing context, so em inside strong gives bold and italic. The
     * link URL passes through unchanged, so styled text inside a link stays clickable.
     */
    private void handleStyle(EiosContentNode node, boolean bold, boolean italic) {
        SpanContext current = getCurrentSpanContext();
        styleStack.push(new SpanContext(
                bold || current.isBold(),
                italic || current.isItalic(),
                current.getLinkUrl()
        ));
        processChildren(node);
        styleStack.pop();
    }

    /**
     * Link text is forced bold and keeps the outer italic flag. A missing attrs map or href gives
     * a null URL, which bolds the text without making it clickable. An inner link's URL replaces
     * an outer one while it is on the stack.
     */
    private void handleLink(EiosContentNode node) {
        String url = node.getAttrs() != null ? node.getAttrs().get("href") : null;
        styleStack.push(new SpanContext(true, getCurrentSpanContext().isItalic(), url));
        processChildren(node);
        styleStack.pop();
    }

    /**
     * An unrecognised class gives a null icon and nothing is drawn, but children are still
     * processed. A known icon is written as a space, then the one-character image span, then a
     * trailing space; the leading space is added only when the view already has text. Inside a
     * link the image itself is clickable.
     */
    private void handleIcon(EiosContentNode node) {
        String iconClass = node.getAttrs() != null ? node.getAttrs().get("class") : null;
        Drawable icon = iconHelper.getIcon(iconClass);

        if (icon != null) {
            TextView textView = getCurrentTextView();
            SpannableStringBuilder builder = getTextViewSpannableBuilder(textView);

            if (builder.length() > 0) {
                builder.append(" ");
            }

            // The icon is sized to the view's current text size in pixels.
            SpannableString iconSpan = spanHandler.createIconSpan(icon, textView.getTextSize());
            SpanContext ctx = getCurrentSpanContext();
            spanHandler.applyIconSpan(iconSpan, ctx.getLinkUrl());

            builder.append(iconSpan).append(" ");
            textView.setText(builder);
        }
        processChildren(node);
    }


    /**
     * Trims the text and, through ParserUtils, adds one separating space when needed. It then
     * styles only the newly appended range from start to the new length with the current context.
     */
    private void handleText(EiosContentNode node) {
        String text = node.getText();
        if (TextUtils.isEmpty(text)) return;

        TextView textView = getCurrentTextView();
        SpannableStringBuilder builder = getTextViewSpannableBuilder(textView);
        int start = builder.length();

        text = ParserUtils.formatText(text, builder);
        builder.append(text);

        spanHandler.applyTextSpans(builder, getCurrentSpanContext(), start, builder.length());
        // setText is needed after every append because the builder may be a copy rather than the
        // view's own buffer.
        textView.setText(builder);
    }

    private void processChildren(EiosContentNode node) {
        List<EiosContentNode> children = node.getChildren();
        if (children == null) return;

        for (EiosContentNode child : children) {
            processNode(child);
        }
    }

    /**
     * Every view gets the same full-width layout, text style, font and colour. LinkMovementMethod
     * is what makes ClickableSpans in its text respond to taps.
     */
    private TextView createTextView() {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        textView.setTextAppearance(R.style.Text2);
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.geologica_regular));
        textView.setTextColor(ContextCompat.getColor(context, textColorRes));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }

    private SpanContext getCurrentSpanContext() {
        return styleStack.peek();
    }

    /**
     * Reuses the view's text when it is already a builder; otherwise it copies the text with its
     * spans into a new one, so earlier content survives the next setText.
     */
    private SpannableStringBuilder getTextViewSpannableBuilder(TextView textView) {
        CharSequence text = textView.getText();
        return text instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) text
                : new SpannableStringBuilder(text);
    }

    /**
     * Text goes into the last child, so consecutive inline nodes share one view. An empty
     * container gets its first view here, so leading inline content needs no block tag.
     */
    private TextView getCurrentTextView() {
        if (container.getChildCount() == 0) {
            TextView newTextView = createTextView();
            container.addView(newTextView);
            return newTextView;
        }

        View lastChild = container.getChildAt(container.getChildCount() - 1);
        if (lastChild instanceof TextView) {
            return (TextView) lastChild;
        } else {
            return createTextView();
        }
    }
}
