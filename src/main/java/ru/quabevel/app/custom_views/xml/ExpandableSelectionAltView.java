package ru.quabevel.app.custom_views.xml;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.utils.ConvertUtils;
import ru.quabevel.app.utils.view.ViewUtils;

/**
 * A collapsible list whose header is an editable field. Typing filters the list, and the default
 * selection is always kept as an entry.
 */
public class ExpandableSelectionAltView extends FrameLayout
{
    public interface OnItemSelectedListener
    {
        void onItemSelected(int position, String value);
    }

    private List<String> items, displayedItems;
    private LinearLayout itemsContainer;
    private boolean expanded = false;
    private EditText headerText;
    private Button expandButton;
    private ViewGroup contentContainer;
    private String defaultSelection = "";
    private OnItemSelectedListener itemSelectedListener;

    private final Context context;

    /**
     * This watcher is only attached in setHeaderText(), so typed text filters the list only after
     * the first call.
     */
    private final TextWatcher textChangedListener = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Input is trimmed, so "  ph " filters the same as "ph".
            doSearch(s.toString().trim());
            ViewUtils.recalculateHeight(contentContainer);

            // Flip view
            if (!expanded) {
                ViewUtils.flipView(expandButton);
                expanded = true;
            }
        }
    };

    public ExpandableSelectionAltView(Context context)
    {
        super(context);

        this.context = context;

        initialize();
    }

    public ExpandableSelectionAltView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        this.context = context;

        assignAttributesToVariables(attributeSet);
        initialize();
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public String getDefaultSelection()
    {
        return defaultSelection;
    }

    /**
     * Do a text search on the list items
     * @param text What to search
     */
    private void doSearch(String text)
    {
        setDisplayedItems(getFilteredItems(items, text));
    }

    /** Initialize variables and custom view atributes */
    private void initialize()
    {
        inflate(context, R.layout.expandable_selector_alt_layout, this);

        contentContainer = findViewById(R.id.expandable_selector_rel_layout_content_container);
        itemsContainer = findViewById(R.id.expandable_selector_lin_layout_items_container);
        headerText = findViewById(R.id.expandable_selector_text_header_text);
        expandButton = findViewById(R.id.expandable_selector_btn_expand);

        // Hide contents by default
        ViewUtils.collapseView(contentContainer, 0);

        // Set onclick toggle function
        setOnClickListener(v -> toggleExpanded());

        // The hint is the default selection in lower case, when the layout gives one. It shows
        // whenever the header is empty, as after the default is chosen.
        if (defaultSelection != null) headerText.setHint(defaultSelection.toLowerCase());
    }

    /** Assign custom view attributes to internal variables */
    private void assignAttributesToVariables(AttributeSet attributeSet)
    {
        // Closing the array at the end of the block releases it. defaultSelection is null when the
        // attribute is absent.
        try (TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                                attributeSet,
                                R.styleable.ExpandableSelectionSearchView,
                                0, 0)) {
            defaultSelection = typedArray.getString(
                    R.styleable.ExpandableSelectionSearchView_defaultSelection);
        }
    }

    /**
     * An empty filter returns the same list instance, not a copy. Matching is case-insensitive,
     * and the default entry always passes. Example: items ["Any", "Mathematics", "Physics"] with
     * default "Any" and filter "ph" give ["Any", "Physics"].
     */
    private List<String> getFilteredItems(List<String> list, String filter)
    {
        List<String> filteredList = list;

        if (!filter.isEmpty()) {
            filteredList = new ArrayList<>();
            for (String listItem : list) {
                if (listItem.toLowerCase().contains(filter.toLowerCase())
                        || listItem.equalsIgnoreCase(defaultSelection)) {
                    filteredList.add(listItem);
                }
            }
        }
        return filteredList;
    }

    /**
     * Sets the text in header
     * @param text - text to set
     */
    public void setHeaderText(String text)
    {
        // The watcher is detached while text is set in code, so this does not run a search or
        // expand the list.
        headerText.removeTextChangedListener(textChangedListener);
        headerText.setText(text);
        headerText.clearFocus();
        headerText.addTextChangedListener(textChangedListener);
    }

    /**
     * Sets the list of selectable items
     * @param items list of items
     */
    public void setItems(List<String> items)
    {
        // Add default selection value to a copy, so the caller's list stays as it is
        items = new ArrayList<>(items);
        items.add(0, defaultSelection);

        // Record items list
        this.items = items;
        setDisplayedItems(items);
    }

    public void setDisplayedItems(List<String> items)
    {
        // Record displayed items
        this.displayedItems = items;

        // Remove items container's previous children
        itemsContainer.removeAllViews();

        // Add a view for every value
        for (int i = 0; i < items.size(); i++)
        {
            String item = items.get(i);
            final int index = i;

            // Each view captures its own index, which is its position in the list displayed now.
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
        textView.setTextAppearance(R.style.Text1);
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.geologica_regular));
        textView.setTextColor(ContextCompat.getColor(context, R.color.interface_gray));
        textView.setPadding(
                0,
                (int) ConvertUtils.dpToPixels(context, 5),
                0,
                (int) ConvertUtils.dpToPixels(context, 5));

        textView.setOnClickListener(v ->
        {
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
        ViewUtils.flipView(expandButton);

        if (expanded)
            ViewUtils.collapseView(contentContainer, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
        else {
            // The list is refilled from the header text before expanding, so it matches what was
            // typed.
            doSearch(getSelectedString());
            ViewUtils.expandView(contentContainer, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
        }

        // Flip expanded toggle
        expanded = !expanded;
    }

    /**
     * Select an item by index
     * @param pos index of the item
     */
    public void selectItem(int pos)
    {
        // pos indexes the currently displayed (possibly filtered) list.
        String item = displayedItems.get(pos);

        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(pos, item);
        }

        // Choosing the default clears the header so the hint shows instead of the text.
        setHeaderText(item.equals(defaultSelection) ? "" : item);
    }

    /** @return the text currently written inside the header text field */
    public String getSelectedString() {
        return headerText.getText().toString();
    }

    /**
     * Select an item by value
     * @param value value of the item in the list
     */
    public void selectItem(String value)
    {
        // The lookup is in the full item list, shown again so that pos indexes it. An unknown value
        // falls back to entry 0, the default selection.
        setDisplayedItems(items);
        int pos = items.indexOf(value);

        if (pos != -1) {
            selectItem(pos);
        }
        else {
            selectItem(0);
        }
    }
}
