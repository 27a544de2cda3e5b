/*
 * Builds one collapsible card per department. The header holds the department name, contact
 * buttons and auditorium pills, and a hidden body lists the department's employees. Tapping the
 * card or its expand button toggles the body. The employee rows are inflated only on the first
 * toggle, and each row opens a FacesBottomSheet. Each toggle also flips the button and animates
 * the card background between two colours, with currentColor tracking the shade shown, so an
 * interrupted animation resumes from where it stopped.
 */
package ru.quabevel.app.services.fragments.faces.by_department.custom_xml_views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import ru.quabevel.app.R;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.Employee;
import ru.quabevel.app.model.TeacherPhoto;
import ru.quabevel.app.services.fragments.faces.bottom_sheet.FacesBottomSheet;
import ru.quabevel.app.services.fragments.faces.model.DepartmentEmployees;
import ru.quabevel.app.services.fragments.faces.utils.IntentUtils;
import ru.quabevel.app.utils.ConvertUtils;
import ru.quabevel.app.utils.view.AddressPillsUtils;
import ru.quabevel.app.utils.view.ImageViewUtils;
import ru.quabevel.app.utils.view.ViewUtils;

public class FacesDepartmentExpandableCustomView extends FrameLayout {
    /**
     * Used for inflation, colours and intents. fillDepartment casts it to LifecycleOwner, so a tap
     * on an employee row fails with ClassCastException unless the context implements that
     * interface.
     */
    private final Context context;
    /**
     * Set in inflate and reused by fillDepartment, so inflate has to run first, as initialize
     * ensures.
     */
    private LayoutInflater layoutInflater;
    private Button expandButton;
    private ViewGroup expandableLayout, employeeLayout;
    /**
     * expanded mirrors the body state. filled becomes true on the first toggle and stays true, so
     * the employee rows are built only once.
     */
    private boolean expanded = false,
            filled = false;
    private final DepartmentEmployees department;
    private GradientDrawable backgroundDrawable;
    /**
     * The last colour applied to backgroundDrawable. The update listener in fadeToColor keeps it
     * current, and each new animation starts from it.
     */
    private int currentColor;
    private ValueAnimator colorAnimator;
    /**
     * Passed unchanged to every FacesBottomSheet opened from this card.
     */
    private Fragment parentFragment;

    public boolean isExpanded() {
        return expanded;
    }

    public FacesDepartmentExpandableCustomView(
            final Context context,
            final DepartmentEmployees department,
            final Fragment parentFragment
    ) {
        super(context);
        this.context = context;
        this.department = department;
        this.parentFragment = parentFragment;
        initialize();
    }

    /**
     * The layout is inflated into this view before any lookup, and the background drawable exists
     * before any tap can reach fadeToColor, because all of this runs in the constructor.
     */
    private void initialize() {
        View view = inflate();
        expandableLayout = view.findViewById(R.id.faces_exp_relative_layout_expandable);
        employeeLayout = view.findViewById(R.id.faces_exp_lin_layout_professors);
        TextView departmentName = view.findViewById(R.id.faces_exp_text_department_title);
        departmentName.setText(department.getDepartment().getName());
        expandButton = view.findViewById(R.id.faces_exp_btn_expand);
        expandButton.setOnClickListener(e -> toggleExpanded());
        // Both the button and the whole card toggle. A tap on the button is handled by its own
        // listener and does not also reach the card.
        setOnClickListener(e -> toggleExpanded());
        HorizontalScrollView pillLayout =
                view.findViewById(R.id.faces_exp_scroll_buttons_labels);
        prepareButtonClickListeners();
        // The pills go into the scroll view's first child, since a HorizontalScrollView holds only
        // one direct child.
        AddressPillsUtils.addAddressAuditorium(department.getDepartment().getAuditorium(), context, (ViewGroup) pillLayout.getChildAt(0));
        // expanded starts false, so the body is collapsed to match, with zero duration so no
        // animation plays. The collapse is posted through UIManager.async rather than run inline.
        UIManager.async(() -> ViewUtils.collapseView(expandableLayout, 0));
        backgroundDrawable = new GradientDrawable();
        // A 12 dp corner radius, converted to pixels for the current screen density.
        backgroundDrawable.setCornerRadius(ConvertUtils.dpToPixels(context, 12f));
        currentColor = ContextCompat.getColor(context, R.color.beton_light);
        backgroundDrawable.setColor(currentColor);
        View expandableView = findViewById(R.id.faces_exp_rel_layout_root);
        expandableView.setBackground(backgroundDrawable);
    }

    /**
     * The branch reads the old state. When expanded is true, the card fades to beton_light and
     * collapses. Otherwise it fades to interface_white and expands. The flag is inverted only
     * after both animations have been started.
     */
    public void toggleExpanded() {
        // employee views are created lazily on first expand
        if (!filled) {
            filled = true;
            fillDepartment();
        }
        ViewUtils.flipView(expandButton);
        if (expanded) {
            fadeToColor(context.getColor(R.color.beton_light));
            ViewUtils.collapseView(expandableLayout, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
        } else {
            fadeToColor(context.getColor(R.color.interface_white));
            ViewUtils.expandView(expandableLayout, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
        }
        expanded = !expanded;
    }

    private View inflate() {
        layoutInflater = LayoutInflater.from(context);
        return layoutInflater.inflate(R.layout.faces_exp_layout, this, true);
    }

    private void fillDepartment() {
        // Clears the container before adding rows. Thanks to the filled flag, this runs at most
        // once per card.
        employeeLayout.removeAllViews();
        for (Employee professor : department.getEmployees()) {
            // The department names are written onto each shared Employee object, and that same
            // object is what the bottom sheet later receives.
            professor.setParentDepartmentName(department.getParentDepartment().getName());
            professor.setDepartmentName(department.getDepartment().getName());

            View professorView = layoutInflater
                    .inflate(R.layout.faces_exp_person_info, employeeLayout, false);

            ImageView avatarImageView =
                    professorView.findViewById(R.id.faces_exp_person_info_image);

            TextView textName =
                    professorView.findViewById(R.id.faces_exp_person_info_text_name);

            TextView textDescr =
                    professorView.findViewById(R.id.faces_exp_person_info_text_descr);

            final TeacherPhoto photo = professor.getPhoto();
            // Without a photo, the image view keeps whatever the row layout defines.
            if (photo != null)
                ImageViewUtils
                        .setEmployeePhoto(
                                photo.getThumbnail(), avatarImageView
                        );
            textName.setText(professor.getName());
            textDescr.setText(professor.getJobTitle());

            // A new bottom sheet is created on every tap.
            professorView.setOnClickListener(e -> new FacesBottomSheet(
                    context,
                    professor,
                    (LifecycleOwner) context,
                    parentFragment
            ).show());

            employeeLayout.addView(professorView);
        }
    }

    /**
     * Each button gets its listener, but it is hidden when the value it acts on is null. An empty
     * string still leaves the button visible.
     */
    private void prepareButtonClickListeners() {
        initializeButton(
                R.id.faces_exp_btn_call,
                v -> IntentUtils.startDialIntent(
                        department.getDepartment().getPhone(), context
                ),
                department.getDepartment().getPhone()
        );

        initializeButton(
                R.id.faces_exp_btn_email,
                v -> IntentUtils.startEmailIntent(
                        department.getDepartment().getEmail(), context
                ),
                department.getDepartment().getEmail()
        );

        initializeButton(
                R.id.faces_exp_btn_link,
                v -> IntentUtils.startViewIntent(
                        department.getDepartment().getWebsite(), context
                ),
                department.getDepartment().getWebsite()
        );
    }
    private Button initializeButton(final int id, final OnClickListener listener) {
        Button btn = findViewById(id);
        btn.setOnClickListener(listener);
        return btn;
    }

    // hides the button when the value it acts on is missing
    private void initializeButton(
            final int id, final OnClickListener listener, final String ifNullThen
    ) {
        Button btn = findViewById(id);
        btn.setOnClickListener(listener);
        if (ifNullThen == null)
            btn.setVisibility(GONE);
    }

    /**
     * The animation starts from currentColor, which the listener updates every frame, so a quick
     * re-toggle continues from the current shade; the earlier animation is cancelled.
     */
    public void fadeToColor(final int targetColor) {
        if (colorAnimator != null) colorAnimator.cancel();
        colorAnimator =
                ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        currentColor, targetColor
                );

        // Uses the same duration as the expand and collapse animation, so the colour change and
        // the size change finish together.
        colorAnimator.setDuration(ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);

        colorAnimator.addUpdateListener(e -> {
            // ArgbEvaluator yields a boxed Integer colour, which is unboxed here. Storing it in
            // currentColor lets a later call start from this frame's shade.
            int color = (int) e.getAnimatedValue();
            backgroundDrawable.setColor(color);
            currentColor = color;
        });

        colorAnimator.start();
    }
}
