/*
 * Modal bottom sheet with the full details of one lesson. It shows the date and time, the subject,
 * a location pill, a background tint taken from the building type's style, the teachers and the
 * groups. The constructor only stores data; createBottomSheet must be called before show, because
 * it sets the content view and fetches the behavior that show expands. The back button and the
 * close button both dismiss the sheet. Tapping a teacher opens the FACES screen for that employee
 * and then dismisses the sheet.
 */
package ru.quabevel.app.schedule.week_schedule.bottom_sheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.schedule.model.Lesson;
import ru.quabevel.app.schedule.model.LessonDetails;
import ru.quabevel.app.schedule.model.Teacher;
import ru.quabevel.app.schedule.week_schedule.utils.DateFormatterUtils;
import ru.quabevel.app.utils.ObjectUtils;
import ru.quabevel.app.utils.StringUtils;
import ru.quabevel.app.utils.view.AddressPillsUtils;
import ru.quabevel.app.utils.view.ImageViewUtils;

public class LessonDescriptionBottomSheet extends BottomSheetDialog {

    private final Lesson lesson;
    /**
     * The date is formatted once in the constructor, and only the day-and-month text is kept.
     */
    private final String dateText;
    /**
     * Owner of the back-press callback. The dispatcher removes the callback when this owner is
     * destroyed.
     */
    private final LifecycleOwner lifecycleOwner;
    private final MainActivity activity;
    private BottomSheetBehavior<FrameLayout> behavior;

    public LessonDescriptionBottomSheet(Context context,
                                        Lesson lesson,
                                        LocalDate date,
                                        LifecycleOwner lifecycleOwner,
                                        MainActivity activity) {
        super(context, R.style.BottomSheet);
        this.lesson = lesson;
        dateText = DateFormatterUtils.getDayMonth(date);
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
    }

    public void createBottomSheet() {
        setContentView(R.layout.schedule_lesson_bottom_sheet);
        setDismissWithAnimation(true);
        behavior = getBehavior();
        // Because collapsing is skipped and hiding is allowed, dragging the sheet down hides it
        // outright instead of stopping at the peek height.
        behavior.setSkipCollapsed(true);
        behavior.setHideable(true);
        // Passing true enables the callback as soon as it is registered, so back presses dismiss
        // the sheet instead of going to the activity.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                UIManager.async(() -> dismiss());
            }
        };
        getOnBackPressedDispatcher().addCallback(lifecycleOwner, callback);
        ((Button) findViewById(R.id.schedule_sheet_btn_close))
                .setOnClickListener(v -> UIManager.async(() -> dismiss()));
        // These fill steps look up views by id, so they must run after setContentView.
        setLabels();
        setLocationInfo();
        fillTeachersContainer();
        fillGroupContainer();
    }

    /**
     * Inflates one group view per entry, keeping the array's order. An empty array leaves the
     * container empty.
     */
    private void fillGroupContainer() {
        LinearLayout groupContainer = findViewById(R.id.schedule_sheet_lin_layout_group_container);
        String[] groups = lesson.getGroups();
        for (String groupText : groups) {
            View groupView = LayoutInflater.from(getContext())
                    .inflate(R.layout.schedule_card_group, groupContainer, false);
            ((TextView) groupView.findViewById(R.id.schedule_card_text_group_name)).setText(groupText);
            groupContainer.addView(groupView);
        }
        // Only when there is exactly one group is the heading replaced; for any other count the
        // layout's own text stays.
        if (lesson.getGroups().length == 1){
            ((TextView)findViewById(R.id.schedule_sheet_text_groups)).setText("Группа");
        }
    }

    @Override
    public void show() {
        // The state is set before super.show so the sheet opens fully expanded. behavior is null,
        // and this throws, if createBottomSheet was not called first.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        super.show();
    }

    private void setLocationInfo() {
        LinearLayout layoutInfo = findViewById(R.id.schedule_sheet_lin_layout_location);
        AddressPillsUtils.addAddressAuditorium(lesson.getAuditorium(), getContext(), layoutInfo);
        // The tint is applied only when both the auditorium and its building exist; otherwise the
        // background keeps its layout color. The building's getType must then be non-null.
        if (lesson.getAuditorium() != null && lesson.getAuditorium().getBuilding() != null) {
            RelativeLayout layout = findViewById(R.id.schedule_sheet_layout);
            int color = getColor(getContext(), lesson.getAuditorium().getBuilding().getType().getStyle());
            Drawable wrappedDrawable = DrawableCompat.wrap(layout.getBackground());
            DrawableCompat.setTint(wrappedDrawable, color);
        }
    }

    /**
     * Reads android:backgroundTint from the style resource resId and falls back to R.color.beton
     * when the style does not define it. recycle returns the array to the pool, so it must not be
     * read afterwards.
     */
    private int getColor(Context context, int resId) {
        // Обернутый массив
        TypedArray arr = TintTypedArray.obtainStyledAttributes(context, resId,
                new int[]{android.R.attr.backgroundTint}).getWrappedTypeArray();
        int color = arr.getColor(0, ContextCompat.getColor(context, R.color.beton));
        arr.recycle();
        return color;
    }

    private void setLabels() {
        TextView dateTimeLabel = findViewById(R.id.schedule_sheet_text_date_time);
        TextView nameLabel = findViewById(R.id.schedule_sheet_text_lesson_name);
        LessonDetails details = lesson.getLessonDetails();
        // Joins the formatted day and month with the lesson time, separated by a comma.
        dateTimeLabel.setText(dateText + ", " + details.getTime());
        nameLabel.setText(lesson.getSubjectName());
    }

    private void fillTeachersContainer() {
        LinearLayout container = findViewById(R.id.schedule_sheet_lin_layout_prof_container);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final Teacher teacher : lesson.getTeachers()) {

            // A teacher for which ObjectUtils.allNull is true hides the whole container and
            // returns. Teachers after it are never added, and the singular heading step at the end
            // is skipped.
            if (ObjectUtils.allNull(teacher)) {
                container.setVisibility(View.GONE);
                return;
            }

            View view = inflater.inflate(R.layout.schedule_bottom_sheet_professor, container, false);
            ShapeableImageView imageView = view.findViewById(R.id.schedule_sheet_image_professor);
            TextView nameText = view.findViewById(R.id.text_professor);
            TextView positionText = view.findViewById(R.id.text_position);
            // Loads the photo's small variant; a teacher with no photo leaves the image view as
            // the layout sets it.
            if (teacher.getPhoto() != null) {
                ImageViewUtils.setEmployeePhoto(teacher.getPhoto().getSmall(), imageView);
            }
            nameText.setText(StringUtils.defaultString(teacher.getFullname()));
            positionText.setText(StringUtils.defaultString(teacher.getJobTitle()));
            // Opens the employee screen first, then dismisses the sheet.
            view.setOnClickListener(view1 -> {
                onTeacherClicked(teacher.getGuid());
                dismiss();
            });
            container.addView(view);
        }
        // Same rule as for groups: only exactly one teacher replaces the heading text.
        if (lesson.getTeachers().length == 1){
            ((TextView)findViewById(R.id.schedule_sheet_text_teachers)).setText("Преподаватель");
        }
    }

    /**
     * Passes the teacher's guid under EMPLOYEE_ID. When activity is null, nothing happens beyond
     * the dismissal done by the caller.
     */
    private void onTeacherClicked(String guid) {
        Map<FragmentParamKey, String> map = new HashMap<>();
        map.put(FragmentParamKey.EMPLOYEE_ID, guid);
        if (activity != null) {
            activity.setFragment(FragmentType.FACES, map);
        }
    }

    private void setTeacher(ViewGroup container, Teacher teacher) {

    }
}
