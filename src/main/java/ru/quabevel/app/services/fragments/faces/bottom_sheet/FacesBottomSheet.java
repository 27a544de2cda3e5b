/*
 * Shows an employee's details in a Material bottom sheet dialog: name, job title, faculty,
 * department, degree, photo, auditorium and contact buttons. The constructor loads the stored
 * user, then initializeBottomSheet sets the layout, configures the behavior, back handling and a
 * swipe-up touch listener, fills the views and wires the buttons. Last, it collapses the info and
 * buttons panels instantly. toggleExpanded flips the shared expanded flag and animates both panels
 * together, and a swipe-up or the expand button triggers it. The schedule button closes the sheet
 * and asks the host activity to open that teacher's schedule.
 */
package ru.quabevel.app.services.fragments.faces.bottom_sheet;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.Map;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.Employee;
import ru.quabevel.app.model.User;
import ru.quabevel.app.model.address.Auditorium;
import ru.quabevel.app.schedule.model.ScheduleType;
import ru.quabevel.app.services.fragments.faces.utils.IntentUtils;
import ru.quabevel.app.utils.ConvertUtils;
import ru.quabevel.app.utils.StringUtils;
import ru.quabevel.app.utils.view.AddressPillsUtils;
import ru.quabevel.app.utils.view.ImageViewUtils;
import ru.quabevel.app.utils.view.ViewUtils;

public class FacesBottomSheet extends BottomSheetDialog {

    private final Employee employee;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Used only to reach the host activity when opening the schedule.
     */
    private final Fragment activityChildFragment;
    /**
     * Set in initializeBottomSheet from the constructor; show depends on it being non-null.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * False while the info and buttons panels are collapsed; only toggleExpanded changes it, so it
     * stays in step with the panels.
     */
    private boolean expanded = false;
    /**
     * Y of the latest touch-down, the start point for measuring a swipe.
     */
    private float initialY;
    private LinearLayout buttonsLayout;
    private LinearLayout infoLayout;
    private Button expandButton;
    private static final String TEACHER_SCHEDULE_TAG = "TEACHER_SCHEDULE_TAG";
    private final User user;

    public FacesBottomSheet(
            Context context,
            Employee employee,
            LifecycleOwner lifecycleOwner,
            Fragment activityChildFragment)
    {
        super(context, R.style.BottomSheet);
        this.employee = employee;
        this.lifecycleOwner = lifecycleOwner;
        this.activityChildFragment = activityChildFragment;
        // Must come before initializeBottomSheet, because initializeButton reads user.isGuest()
        // while the buttons are wired.
        this.user = GasuApp.getGlobalStorageService().get("USER", User.class);
        initializeBottomSheet();
    }

    private void toggleExpanded() { // Время анимации в мс
        // The expand button's style marks the state: dark when collapsed, light brick when
        // expanded.
        if (expanded) {
            ViewUtils.collapseView(infoLayout, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
            ViewUtils.collapseView(buttonsLayout, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
            ViewUtils.applyMaterialButtonStyle((MaterialButton) expandButton, R.style.FilledButtonDark);
        }
        else {
            ViewUtils.expandView(infoLayout, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
            ViewUtils.expandView(buttonsLayout, ViewUtils.STANDARD_EXPAND_COLLAPSE_TIME);
            ViewUtils.applyMaterialButtonStyle((MaterialButton) expandButton, R.style.FilledButtonLightBrick);
        }
        expanded = !expanded;
    }

    private void initializeBottomSheet() {
        // Has to run first: setContentView must come before any findViewById, and the later steps
        // use infoLayout, buttonsLayout and expandButton.
        initializeMainViews();
        setDismissWithAnimation(true);

        behavior = getBehavior();
        // With skipCollapsed the sheet goes straight from expanded to hidden and never rests at
        // peek height.
        behavior.setSkipCollapsed(true);
        behavior.setHideable(true);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                UIManager.async(FacesBottomSheet.this::dismiss);
            }
        };

        // On down the listener stores Y; on move it takes the upward distance in dp. Example: down
        // at y=500 and a move to y=470 gives deltaY 30 px, which expands the panels if that
        // converts to at least 10 dp.
        findViewById(R.id.faces_sheet_rel_layout_root).setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialY = event.getY();
                    return true;

                case MotionEvent.ACTION_MOVE:
                    float deltaY = initialY - event.getY();
                    float deltaDp = ConvertUtils.pixelsToDp(getContext(), deltaY);

                    // Only expands; a downward swipe or any move while expanded falls through
                    // below.
                    if (deltaDp >= 10f & !expanded) {
                        toggleExpanded();
                        return true;
                    }
            }

            // Every other event, small moves included, becomes a click and is consumed.
            v.performClick();
            return true;
        });

        // Tying the callback to lifecycleOwner removes it once that lifecycle is destroyed.
        getOnBackPressedDispatcher().addCallback(lifecycleOwner, callback);
        prepareViews();
        prepareListeners();

        // Zero duration hides both panels at once, so the sheet opens compact, matching expanded
        // == false.
        ViewUtils.collapseView(infoLayout, 0);
        ViewUtils.collapseView(buttonsLayout, 0);
    }

    private void initializeMainViews() {
        setContentView(R.layout.faces_bottom_sheet);

        infoLayout = findViewById(R.id.faces_sheet_lin_layout_info);
        buttonsLayout = findViewById(R.id.faces_sheet_lin_layout_buttons);
        expandButton = findViewById(R.id.faces_sheet_btn_expand);
    }

    @Override
    public void show() {
        // The state is set before the dialog appears so it opens fully expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        super.show();
    }

    private void prepareViews() {
        TextView textName = findViewById(R.id.faces_sheet_text_name);
        TextView textPosition = findViewById(R.id.faces_sheet_text_position);

        textName.setText(employee.getName());

        // The title view is shown only when there is a title; otherwise it keeps the visibility
        // from the layout.
        if (employee.getJobTitle() != null && !employee.getJobTitle().isEmpty()) {
            textPosition.setVisibility(View.VISIBLE);
            textPosition.setText(employee.getJobTitle());
        }

        TextView textFacultyHeader = findViewById(R.id.faces_bottom_sheet_text_faculty_label);
        TextView textFaculty = findViewById(R.id.faces_sheet_text_faculty);
        TextView textDepartmentHeader = findViewById(R.id.faces_sheet_text_department_label);
        TextView textDepartment = findViewById(R.id.faces_sheet_text_department);
        TextView textAcademicDegreeHeader = findViewById(R.id.faces_sheet_text_academic_degree_label);
        TextView textAcademicDegree = findViewById(R.id.faces_sheet_text_academic_degree);

        // The faculty row shows the parent department's name, and the department row shows the
        // employee's own.
        setDepartmentVisibilityBasedOnValue(textFacultyHeader, textFaculty, employee.getParentDepartmentName());
        setDepartmentVisibilityBasedOnValue(textDepartmentHeader, textDepartment, employee.getDepartmentName());
        setVisibilityBasedOnValue(textAcademicDegreeHeader, textAcademicDegree, employee.getScienceType());

        ImageView imageFace = findViewById(R.id.faces_sheet_image_professor);
        // The photo URL is the main URL plus the original path; if either the photo or its path is
        // missing, the image is left unset.
        if (employee.getPhoto() != null) {
            String origUrl = employee.getPhoto().getOrig();
            if (origUrl != null) {
                ImageViewUtils.setImageFromPath(imageFace, ImageViewUtils.getMainUrl() + origUrl);
            }
        }

        LinearLayout linearLayout = findViewById(R.id.faces_sheet_lin_layout_location);
        addAddressAuditorium(employee.getAuditorium(), linearLayout);
    }

    private void addAddressAuditorium(Auditorium auditorium, LinearLayout linearLayout) {

        // The location row is hidden when there is no auditorium or it has neither a building nor
        // a name.
        if (auditorium == null || (auditorium.getBuilding() == null && auditorium.getName() == null)) {
            linearLayout.setVisibility(View.GONE);
        }
        else {
            linearLayout.setVisibility(View.VISIBLE);
            AddressPillsUtils.addAddressAuditorium(employee.getAuditorium(), getContext(), linearLayout);
        }
    }

    /**
     * Turns an empty value into null before passing it on; the outcome matches a direct call,
     * since empty and null are treated alike there.
     */
    private void setDepartmentVisibilityBasedOnValue(TextView textHeader, TextView textValue, String value) {
        if (StringUtils.isEmpty(value)) setVisibilityBasedOnValue(textHeader, textValue, null);
        else setVisibilityBasedOnValue(textHeader, textValue, value);
    }

    /**
     * An empty value hides both header and value; a non-empty one only sets the text and leaves
     * visibility unchanged.
     */
    private void setVisibilityBasedOnValue(TextView textHeader, TextView textValue, String value) {
        if (StringUtils.isEmpty(value)) {
            textHeader.setVisibility(View.GONE);
            textValue.setVisibility(View.GONE);
        } else {
            textValue.setText(value);
        }
    }

    private void prepareListeners() {
        // The expand button takes no value, so it is never hidden.
        initializeButton(R.id.faces_sheet_btn_expand, v -> toggleExpanded());

        // Each contact button is hidden when its value is null or empty, so a click always has
        // something to pass to IntentUtils.
        initializeButton(R.id.faces_sheet_btn_call, v -> IntentUtils.startDialIntent(employee.getPhone(), getContext()), employee.getPhone());
        initializeButton(R.id.faces_sheet_btn_email, v -> IntentUtils.startEmailIntent(employee.getEmail(), getContext()), employee.getEmail());
        initializeButton(R.id.faces_sheet_btn_teams, v -> IntentUtils.startViewIntent(employee.getTeamsLink(), getContext()), employee.getTeamsLink());
        initializeButton(R.id.faces_sheet_btn_share, v -> IntentUtils.startShareIntent(employee.getLink(), getContext()), employee.getLink());
        initializeButton(R.id.faces_sheet_btn_schedule, v -> showTeacherSchedule(employee.getGuid()), employee.getGuid());

    }

    /**
     * The sheet closes first; if the fragment is no longer attached, the activity is null and
     * nothing opens.
     */
    private void showTeacherSchedule(String teacherId) {
        this.dismiss();

        MainActivity activity = (MainActivity) activityChildFragment.getActivity();

        Map<FragmentParamKey, String> params = new HashMap<>();
        params.put(FragmentParamKey.SCHEDULE_ID, teacherId);
        // The schedule type is passed as the enum constant's string form.
        params.put(FragmentParamKey.SCHEDULE_TYPE, String.valueOf(ScheduleType.TEACHER));

        // The fixed tag is passed so the schedule is always set with the same tag.
        if (activity != null) activity.setFragmentWithTag(FragmentType.SCHEDULE, TEACHER_SCHEDULE_TAG, params);
    }

    private void initializeButton(int buttonId, View.OnClickListener onClickListener) {
        findViewById(buttonId).setOnClickListener(onClickListener);
    }

    /**
     * The button is hidden when extra is missing; the schedule button is also hidden for guest
     * users, whatever the guid.
     */
    private void initializeButton(int buttonId, View.OnClickListener onClickListener, String extra) {
        Button button = findViewById(buttonId);
        button.setOnClickListener(onClickListener);
        if (extra == null || extra.isEmpty()) button.setVisibility(View.GONE);

        if (buttonId == R.id.faces_sheet_btn_schedule && user.isGuest()) button.setVisibility(View.GONE);
    }
}
