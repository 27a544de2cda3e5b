package ru.quabevel.app.custom_views.xml;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.button.MaterialButton;

import ru.quabevel.app.R;
import ru.quabevel.app.utils.view.ViewUtils;

/**
 * EditText with optional password visibility toggle, erase and filter buttons
 */
public class EditTextCustomView extends FrameLayout {
    private final Context context;
    private MaterialButton visibilityButton, eraseButton, filterButton;
    private EditText editText;
    private boolean hidden = true, isPassword, erasable, filterable;
    private String hint;
    private Drawable icon;
    InputMethodManager inputMethodManager;

    /**
     * Attributes are read before initialize() because processAttributes() there depends on the
     * fields they fill.
     */
    public EditTextCustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;

        assignAttributesToVariables(attributeSet);
        initialize();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Inflates the layout, finds the child views and then configures them from the attributes
     * already read.
     */
    private void initialize()
    {
        View view = inflate();

        visibilityButton = view.findViewById(R.id.visibilityButton);
        eraseButton = view.findViewById(R.id.eraseButton);
        filterButton = view.findViewById(R.id.filterButton);

        editText = view.findViewById(R.id.editText);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        processAttributes(view);
    }

    private void assignAttributesToVariables(AttributeSet attributeSet)
    {
        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(
                        attributeSet,
                        R.styleable.EditTextCustomView,
                        0, 0);

        // Assign values
        isPassword = typedArray.getBoolean(R.styleable.EditTextCustomView_isPassword, false);
        erasable = typedArray.getBoolean(R.styleable.EditTextCustomView_erasable, false);
        filterable = typedArray.getBoolean(R.styleable.EditTextCustomView_filterable, false);
        hint = typedArray.getString(R.styleable.EditTextCustomView_hint);

        // -1 marks an unset icon. Only a set icon is applied, and only a set colour tints it (any
        // colour, white too).
        int iconId = typedArray.getResourceId(R.styleable.EditTextCustomView_icon, -1);
        int tintColor = typedArray.getColor(R.styleable.EditTextCustomView_iconColor, -1);

        if (iconId != -1) {
            Drawable drawable = ContextCompat.getDrawable(context, iconId);
            icon = drawable;
            if (typedArray.hasValue(R.styleable.EditTextCustomView_iconColor)) {
                // The tint goes on a wrapped copy. Without a colour the drawable is used as
                // loaded.
                icon = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(icon, tintColor);
            }
        }
        // Read all values before this point; the array must not be used after recycling.
        typedArray.recycle();
    }

    private void processAttributes(View view)
    {
        // Hint and icon are only applied when set in XML, so layout defaults otherwise stay.
        if (hint != null)
            editText.setHint(hint);

        if (icon != null)
            editText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        // If the EditText is not password
        if (!isPassword) {
            // Remove visibility toggle button view
            ViewUtils.removeView(visibilityButton);
        }
        else {
            // Password fields start masked, matching hidden = true, with the toggle button hidden
            // until focus.
            ViewUtils.setInputTypeKeepStyle(editText,
                    EditorInfo.TYPE_CLASS_TEXT
                    | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            visibilityButton.setVisibility(GONE);

            // Set focus change listener for editText
            editText.setOnFocusChangeListener(
                    (v, hasFocus) -> handleFocus(hasFocus, visibilityButton)
            );

            // Set onclick listener for 'visibility' button
            visibilityButton.setOnClickListener(v -> handleTextVisibility());
        }

        // The erase button is only wired when erasable; otherwise it is taken out of the layout.
        if (!erasable) {
            // Remove erase button view
            ViewUtils.removeView(eraseButton);
        } else {
            // Set erase button visibility to GONE
            eraseButton.setVisibility(GONE);

            // Set focus change listener for editText; a password field keeps its visibility toggle
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (isPassword) handleFocus(hasFocus, visibilityButton);
                handleFocus(hasFocus, eraseButton);
            });

            // Set onclick listener for 'erase' button
            eraseButton.setOnClickListener(v -> eraseContents());
        }

        // A filterable field keeps its filter button as inflated, with no listener attached here.
        if (!filterable) {
            // Remove filter button view
            ViewUtils.removeView(filterButton);
        }
    }

    /** Toggle text visibility */
    private void handleTextVisibility()
    {
        // Get current cursor position
        int cursorPosition = editText.getSelectionStart();

        // Toggle hidden parameter
        hidden = !hidden;

        // Get drawable reference for eye icon (will be needed later)
        int resourceId = !hidden
                ? R.drawable.icon_hide_large
                : R.drawable.icon_show_large;

        // Swap between password styles as long as the cursor remains the same
        ViewUtils.setInputTypeKeepStyle(
                editText,
                hidden
                    ? EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                    : EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        );

        // Set visibility button eye icon to correct drawable
        visibilityButton.setIconResource(resourceId);

        // Return cursor to its initial position
        editText.setSelection(cursorPosition);
    }

    /** Change 'erase' or 'visibility' button visibility when focus is changed */
    private void handleFocus(boolean hasFocus, MaterialButton button)
    {
        // Focus always shows the button. On focus loss it is hidden unless this is a password
        // field with text in it.
        if (hasFocus) {
            button.setVisibility(VISIBLE);
        }
        // Keep the button shown for a non-empty password field
        else if (!isPassword || editText.getText().length() == 0) {
            button.setVisibility(GONE);
        }
    }

    /** Set EditText's text to an empty string */
    private void eraseContents() {
        editText.setText("");
    }

    private View inflate()
    {
        // attachToRoot is true, so the returned view is this layout itself, now holding the
        // inflated children.
        return LayoutInflater.from(context)
                .inflate(R.layout.advanced_input_layout, this, true);
    }
}
