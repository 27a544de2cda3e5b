package ru.quabevel.app.custom_views.xml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.utils.ConvertUtils;
import ru.quabevel.app.utils.view.ViewUtils;

/**
 * A collapsible list with a read-only header that shows the last selected item.
 */
public class ExpandableSelectionView extends FrameLayout
{
    /**
     * Interface definition for a callback to be invoked when an item in this view
     * has been selected.
     */
    public interface OnItemSelectedListener
    {
        /**
         * Callback method to be invoked when an item in this view has been selected
         * @param position - index of an item in the list
         * @param value - value of the item
         */
        void onItemSelected(int position, String value);
    }

    private List<String> items;
    private LinearLayout itemsContainer;
    private boolean expanded = false;
    private TextView headerText;
    private Button expandButton;
    private ViewGroup contentContainer;
    private OnItemSelectedListener itemSelectedListener;

    private final Context context;

    /**
     * Built from code without attributes; the view is set up the same as from XML.
     */
    public ExpandableSelectionView(Context context)
    {
        super(context);

        this.context = context;

        initialize();
    }

    public ExpandableSelectionView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        this.context = context;

        initialize();
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    /** Initialize variables */
    private void initialize()
    {
        inflate(context, R.layout.expandable_selector_layout, this);

        contentContainer = findViewById(R.id.expandable_selector_rel_layout_content_container);
        itemsContainer = findViewById(R.id.expandable_selector_lin_layout_items_container);
        headerText = findViewById(R.id.expandable_selector_text_header_text);
        expandButton = findViewById(R.id.expandable_selector_btn_expand);

        // Hide contents by default
        ViewUtils.collapseView(contentContainer, 0);

        // Set onclick toggle function
        setOnClickListener(v -> toggleExpanded());
    }

    /**
     * Sets the text in header
     * @param text - text to set
     */
    public void setHeaderText(String text)
    {
        headerText.setText(text);
    }

    /**
     * Sets the list of selectable items
     * @param items list of items
     */
    public void setItems(List<String> items)
    {
        // Record items list
        this.items = items;

        // Remove items container's previous children
        itemsContainer.removeAllViews();

        // Add a view for every value
        for (int i = 0; i < items.size(); i++)
        {
            String item = items.get(i);
            final int index = i;

            // Each view captures its own index, so a click selects that position.
            addItemView(item, index);
        }
    }

    /** Construct an item view for an item in the list of selectable items */
    private void addItemView(String item, int index)
    {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setText(item);
        textView.setTextAppearance(R.style.Header3);
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.geologica_bold));
        textView.setTextColor(ContextCompat.getColor(context, R.color.interface_black));
        textView.setPadding(
                0,
                (int) ConvertUtils.dpToPixels(context, 12),
                0,
                (int) ConvertUtils.dpToPixels(context, 12));

        textView.setOnClickListener(v ->
        {
            // The selection happens first, then the list closes.
            selectItem(index);
            toggleExpanded();
        });

        itemsContainer.addView(textView);
    }

    /**
     * Sets the event listener for when an item is selected
     * @param itemSelectedListener event listener
     */
    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener)
    {
        this.itemSelectedListener = itemSelectedListener;
    }

    /** Toggle visibility of content */
    public void toggleExpanded()
    {
        // The button is flipped on every toggle, so it stays in step with expanded.
        ViewUtils.flipView(expandButton);

        if (expanded)
            ViewUtils.collapseView(contentContainer, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
        else
            ViewUtils.expandView(contentContainer, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);

        // Flip expanded toggle
        expanded = !expanded;
    }

    /**
     * Select an item by index
     * @param pos index of the item
     */
    public void selectItem(int pos)
    {
        // setItems() must have been called first. pos must be within the list.
        String value = items.get(pos);

        if (itemSelectedListener != null)
            itemSelectedListener.onItemSelected(pos, value);

        // The listener is notified before the header text changes.
        setHeaderText(value);
    }

    /**
     * Select an item by value
     * @param value value of the item in the list
     */
    public void selectItem(String value)
    {
        int pos = items.indexOf(value);

        // An unknown value selects the first item, so the list must not be empty.
        if (pos != -1) {
            selectItem(pos);
        }
        else {
            selectItem(0);
        }
    }
}
