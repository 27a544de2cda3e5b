/*
 * Fills one day card with a lesson card for each lesson on a given date. Each lesson card shows
 * the subject, number, time, type, an auditorium pill, the first group and the first teacher, with
 * a "+N" counter for any extra groups or teachers. WeekFragment creates one instance and calls
 * inflateDayCard once per weekday. Clicking a lesson card calls back into that fragment's
 * showBottomSheet with the lesson and the card's date.
 */
package ru.quabevel.app.schedule.week_schedule;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.imageview.ShapeableImageView;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.schedule.model.Lesson;
import ru.quabevel.app.schedule.model.LessonDetails;
import ru.quabevel.app.schedule.model.Teacher;
import ru.quabevel.app.schedule.week_schedule.utils.DateFormatterUtils;
import ru.quabevel.app.utils.view.AddressPillsUtils;
import ru.quabevel.app.utils.view.ImageViewUtils;
import ru.quabevel.app.utils.view.ViewUtils;

public class DayCardInflater {

    /**
     * Context passed to AddressPillsUtils when it builds the auditorium pill.
     */
    private final Context context;
    /**
     * Target of lesson-card clicks; its showBottomSheet is invoked from each card's listener.
     */
    private final WeekFragment weekFragment;

    public DayCardInflater(Context context, WeekFragment weekFragment) {
        this.context = context;
        this.weekFragment = weekFragment;
    }

    /**
     * Sets the date header, then appends lesson cards in list order to the card's container.
     * lessonList must be non-null, because isEmpty is called on it.
     */
    public void inflateDayCard(List<Lesson> lessonList,
                               LocalDate date,
                               int weekNumber,
                               LayoutInflater inflater,
                               View dayCard) {
        ((TextView) dayCard.findViewById(R.id.text_schedule_date))
                .setText(DateFormatterUtils.getFullDate(date));
        LinearLayout linearLayout = dayCard.findViewById(R.id.lin_layout_lesson_container);
        TextView textViewNoEvents = dayCard.findViewById(R.id.text_no_events_label);
        // The "no events" label is removed only when at least one lesson exists. With an empty
        // list the label stays visible and the container stays empty.
        if (!lessonList.isEmpty()) {
            for (Lesson lesson : lessonList) {
                inflateLesson(inflater, linearLayout, lesson, date);
            }
            ViewUtils.removeView(textViewNoEvents);
        }
    }

    private void inflateLesson(LayoutInflater inflater,
                               LinearLayout container,
                               Lesson lesson,
                               LocalDate date) {
        // With attachToRoot set to false, the card takes the container's layout params but is
        // added only at the end, after every field has been filled.
        View lessonCard = inflater.inflate(R.layout.schedule_card, container, false);
        // The lambda captures this lesson and this card's date, so the sheet shows the day the
        // card belongs to, not today.
        lessonCard.setOnClickListener(view -> weekFragment.showBottomSheet(lesson, date));
        ((TextView) lessonCard.findViewById(R.id.text_lesson_name))
                .setText(lesson.getSubjectName());
        setLessonDetails(lessonCard, lesson.getLessonDetails());
        LinearLayout info = lessonCard.findViewById(R.id.schedule_card_lin_layout_info);
        AddressPillsUtils.addAuditorium(lesson.getAuditorium(), context, info);
        setGroups(lessonCard, lesson);
        setTeachers(lessonCard, lesson);
        container.addView(lessonCard);
    }

    private TextView getGroupPill(Lesson lesson) {
        Context context = new ContextThemeWrapper(this.context, R.style.GroupPill);
        TextView pill = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Converts 4 dp to pixels using the display density; at density 2.0 this gives 8 px, and
        // the cast truncates any fraction.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.context.getResources().getDisplayMetrics());
        pill.setTypeface(ResourcesCompat.getFont(this.context, R.font.geologica_semibold));
        params.setMargins(0, 0, pixels, 0);
        pill.setLayoutParams(params);
        pill.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return pill;
    }

    private void setLessonDetails(View lessonCard, LessonDetails details) {
        ((TextView) lessonCard.findViewById(R.id.text_lesson_index)).setText(String.valueOf(details.getNumber()));
        ((TextView) lessonCard.findViewById(R.id.text_time)).setText(details.getTime());
        TextView typeText = lessonCard.findViewById(R.id.text_lesson_type);
        // A null type is replaced on the shared LessonDetails object itself, so anything that
        // later reads the same model sees "" rather than null.
        if (details.getType() == null) {
            details.setType("");
        }
        typeText.setText(details.getType());
    }

    private void setGroups(View lessonCard, Lesson lesson) {
        TextView groupName = lessonCard.findViewById(R.id.schedule_card_group_name);
        LinearLayout groupContainer = lessonCard.findViewById(R.id.schedule_card_lin_layout_group_container);
        TextView moreText = groupContainer.findViewById(R.id.schedule_card_circle_text);
        String[] groups = lesson.getGroups();
        // At least one group is required here; an empty array throws
        // ArrayIndexOutOfBoundsException.
        groupName.setText(groups[0]);
        // With 3 groups, the name shows groups[0] and the counter reads "+2". With a single group
        // the counter keeps the visibility set in the layout.
        if (groups.length > 1) {
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(String.format("+%s", groups.length - 1));
        }
    }

    private void setTeachers(View lessonCard, Lesson lesson) {
        FrameLayout teacherContainer = lessonCard.findViewById(R.id.schedule_card_lin_layout_professor_container);
        ShapeableImageView teacherImage = teacherContainer.findViewById(R.id.schedule_card_image_professor_image);
        TextView teacherName = teacherContainer.findViewById(R.id.schedule_card_text_professor_name);
        TextView moreText = teacherContainer.findViewById(R.id.schedule_card_circle_text);
        // getTeachers must not return null, since Arrays.asList would throw on it.
        List<Teacher> teachers = Arrays.asList(lesson.getTeachers());
        // With no teachers the whole teacher block is hidden. Otherwise only the first teacher is
        // shown, and "+N" counts the rest; 4 teachers gives "+3".
        if (!teachers.isEmpty()) {
            setTeacherInfo(teachers.get(0), teacherImage, teacherName);
            if (teachers.size() > 1) {
                moreText.setVisibility(View.VISIBLE);
                moreText.setText(String.format("+%s", teachers.size() - 1));
            }
        } else teacherContainer.setVisibility(View.GONE);
    }

    private void setTeacherInfo(Teacher teacher,
                                ShapeableImageView teacherImage,
                                TextView teacherName) {
        teacherName.setText(teacher.getFullname());
        // The photo is optional. Without it the image view keeps whatever the layout gives it;
        // with it, the photo's getOrig value is loaded.
        if (teacher.getPhoto() != null) {
            ImageViewUtils.setEmployeePhoto(teacher.getPhoto().getOrig(), teacherImage);
        }
    }

}
