/*
 * Binds the day_schedule layout. bind finds a LinearLayout container and two text views under the
 * LinearLayout root and passes them to the private constructor, after either inflate overload has
 * built the tree. Callers reach the views only through the public final fields; bind throws before
 * construction if any view is missing, so no field is null.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class DayScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linLayoutLessonContainer;

  @NonNull
  public final TextView textNoEventsLabel;

  @NonNull
  public final TextView textScheduleDate;

  private DayScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linLayoutLessonContainer, @NonNull TextView textNoEventsLabel,
      @NonNull TextView textScheduleDate) {
    this.rootView = rootView;
    this.linLayoutLessonContainer = linLayoutLessonContainer;
    this.textNoEventsLabel = textNoEventsLabel;
    this.textScheduleDate = textScheduleDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; addView below does that,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.day_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break carries the id of the first missing
    // view. If linLayoutLessonContainer is found but textNoEventsLabel is not, the exception names
    // text_no_events_label and textScheduleDate is never searched.
    missingId: {
      id = R.id.lin_layout_lesson_container;
      LinearLayout linLayoutLessonContainer = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutLessonContainer == null) {
        break missingId;
      }

      id = R.id.text_no_events_label;
      TextView textNoEventsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textNoEventsLabel == null) {
        break missingId;
      }

      id = R.id.text_schedule_date;
      TextView textScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (textScheduleDate == null) {
        break missingId;
      }

      return new DayScheduleBinding((LinearLayout) rootView, linLayoutLessonContainer,
          textNoEventsLabel, textScheduleDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
