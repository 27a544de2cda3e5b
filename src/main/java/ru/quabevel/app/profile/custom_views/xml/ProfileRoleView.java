/*
 * Draws a collapsible card for one role record. It shows the record's full name and profile type
 * at the top and adds a title and description row to a hidden bottom section for each other entry.
 * Clicking the card or its button flips the button and animates that section open or closed. A
 * primary card gets a background and 2 dp elevation and shows the name; secondary cards hide the
 * name.
 */
package ru.quabevel.app.profile.custom_views.xml;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import ru.quabevel.app.R;
import ru.quabevel.app.utils.ConvertUtils;
import ru.quabevel.app.utils.StringUtils;
import ru.quabevel.app.utils.view.ViewUtils;

public class ProfileRoleView extends FrameLayout {

    private static final String NAME_KEY = "fullname";
    private static final String TYPE_KEY = "profileType";
    Context context;
    private TextView fullName;
    private TextView role;
    private LinearLayout infoBottomLayout;
    private Button expandButton;
    /**
     * The map is stored as passed in, not copied: prepareViews removes the name and type keys from
     * it, so the caller's map changes too.
     */
    private final Map<String, String> userInfo;
    private final boolean primaryRole;
    /**
     * Starts false, matching the section that initializeViews collapses.
     */
    private boolean expanded;

    public ProfileRoleView(Context context) {
        super(context);
        this.context = context;
        this.userInfo = new HashMap<>();
        this.primaryRole = false;
        initialize();
    }

    public ProfileRoleView(Context context, Map<String, String> userInfo, boolean primaryRole) {
        super(context);
        this.context = context;
        this.userInfo = userInfo;
        this.primaryRole = primaryRole;
        initialize();
    }

    private void initialize() {
        // The layout must be inflated before initializeViews, whose findViewById calls search this
        // view's children.
        View rootView = inflate();
        if (primaryRole) {
            // inflate attaches to this view and returns it, so the background and elevation apply
            // to the card itself.
            rootView.setBackgroundResource(R.drawable.profile_info_background);
            rootView.setElevation(ConvertUtils.dpToPixels(context, 2.0F));
        }
        initializeViews();
        prepareViews();
        prepareListeners();
    }

    private void initializeViews() {
        this.expandButton = findViewById(R.id.profile_btn_toggle_expand);
        this.fullName = findViewById(R.id.profile_text_full_name);
        this.role = findViewById(R.id.profile_text_role);
        this.infoBottomLayout = findViewById(R.id.profile_lin_layout_info_bottom);
        // Collapsing with zero duration makes the card appear closed at once, with no animation.
        ViewUtils.collapseView(infoBottomLayout, 0);
    }

    private void prepareViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // remove both reads and deletes the key, so the name and the type get no row in the loop
        // below.
        fullName.setText(StringUtils.toStringOrEmpty(userInfo.remove(NAME_KEY)));
        if (!primaryRole) {
            fullName.setVisibility(GONE);
        }
        role.setText(StringUtils.toStringOrEmpty(userInfo.remove(TYPE_KEY)));
        // Rows follow the map's own iteration order, and each row is added to the collapsed bottom
        // section.
        for (Map.Entry<String, String> entry : userInfo.entrySet()) {
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.profile_info_layout, infoBottomLayout, false);
            TextView title = layout.findViewById(R.id.profile_info_text_title);
            TextView description = layout.findViewById(R.id.profile_info_text_description);

            title.setText(entry.getKey());
            description.setText(entry.getValue());
            infoBottomLayout.addView(layout);
        }
    }

    private void prepareListeners() {
        // Clicks on the card and on its button both toggle, so either one opens the section.
        this.setOnClickListener(v -> toggleExpanded());
        this.expandButton.setOnClickListener(v -> toggleExpanded());
    }

    private void toggleExpanded() {
        ViewUtils.flipView(expandButton);
        if (this.expanded) {
            ViewUtils.collapseView(infoBottomLayout, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
        } else {
            ViewUtils.expandView(infoBottomLayout, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
        }
        // The flag flips after the animation starts, so it tracks the state being animated
        // towards.
        this.expanded = !this.expanded;
    }

    private View inflate() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout becomes a child of this FrameLayout, and the returned
        // view is this view.
        return inflater.inflate(R.layout.profile_role_info_layout, this, true);
    }
}
