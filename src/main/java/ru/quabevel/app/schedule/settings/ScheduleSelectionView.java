/*
 * Dropdown that lets the user pick the group, teacher or room schedule type. It inflates its
 * layout into itself and starts with the list collapsed. The list is toggled from either the arrow
 * button or the selected row. Tapping an item toggles the list, shows the type's label and stores
 * the type, which the dialog reads through getSelectedScheduleType.
 */
package ru.quabevel.app.schedule.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.quabevel.app.R;
import ru.quabevel.app.schedule.model.ScheduleType;
import ru.quabevel.app.utils.view.ViewUtils;

public class ScheduleSelectionView extends FrameLayout {
    private ViewGroup expandableLayout;
    private ViewGroup listLayout;
    private TextView selectedListItemText;
    private LinearLayout selectedListItem;
    private Button expandButton;
    /**
     * Starts false to match the list, which initialize collapses at once.
     */
    private boolean expanded = false;
    private final Context context;
    private LayoutInflater layoutInflater;
    /**
     * Stays null until an item is tapped; the dialog treats null as an unfilled field.
     */
    private ScheduleType selectedScheduleType;

    public ScheduleSelectionView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public ScheduleSelectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initialize();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ScheduleType getSelectedScheduleType() {
        return selectedScheduleType;
    }

    private void initialize() {
        View inflatedView = inflate();
        expandableLayout = inflatedView.findViewById(R.id.schedule_exp_rel_layout_exp);
        listLayout = inflatedView.findViewById(R.id.schedule_exp_lin_layout_exp);
        selectedListItemText = inflatedView.findViewById(R.id.schedule_exp_lin_layout_selected_text);
        selectedListItem = inflatedView.findViewById(R.id.schedule_exp_lin_layout_selected);
        expandButton = inflatedView.findViewById(R.id.schedule_exp_lin_layout_selected_btn);

        // The arrow and the whole selected row do the same thing, so a tap anywhere on the header
        // opens or closes the list.
        expandButton.setOnClickListener((l) -> toggleExpanded());
        selectedListItem.setOnClickListener((l) -> toggleExpanded());

        TextView groupItem = listLayout.findViewById(R.id.schedule_selection_item_text_group);
        TextView teacherItem = listLayout.findViewById(R.id.schedule_selection_item_text_teacher);
        TextView cabinetItem = listLayout.findViewById(R.id.schedule_selection_item_text_cabinet);

        groupItem.setOnClickListener((v) -> onTypeSelected(ScheduleType.GROUP));
        teacherItem.setOnClickListener((v) -> onTypeSelected(ScheduleType.TEACHER));
        cabinetItem.setOnClickListener((v) -> onTypeSelected(ScheduleType.ROOM));

        // A duration of 0 collapses the list with no visible animation while the view is being
        // built.
        ViewUtils.collapseView(expandableLayout, 0);
    }

    private void onTypeSelected(ScheduleType type) {
        // Toggles the list before recording the choice, keeping expanded in step with the
        // animation.
        toggleExpanded();
        selectedListItemText.setText(type.getResName());
        selectedScheduleType = type;
    }

    public void toggleExpanded() {
        // The arrow is flipped on every toggle, so its direction matches expanded only while every
        // open and close goes through this method.
        ViewUtils.flipView(expandButton);

        if (expanded) {
            ViewUtils.collapseView(expandableLayout, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
        } else {
            ViewUtils.expandView(expandableLayout, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
        }

        // The flag is flipped after the branch, so the branch acts on the state from before the
        // toggle.
        expanded = !expanded;
    }

    private View inflate() {
        layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's views become children of this FrameLayout, and the
        // returned view is this same view.
        return layoutInflater.inflate(R.layout.schedule_exp, this, true);
    }
}
