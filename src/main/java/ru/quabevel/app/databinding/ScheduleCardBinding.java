/*
 * Wraps one view tree built from R.layout.schedule_card, keeping its FrameLayout root and eight
 * typed child views in final fields so callers reach them without further id lookups. Objects come
 * only from the static factories: both inflate overloads inflate the layout and hand the new root
 * to bind, which resolves each child by id and either builds the binding or throws. The private
 * constructor runs only after all eight lookups succeed, so a returned binding never holds a null
 * view.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class ScheduleCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView scheduleCardGroupName;

  @NonNull
  public final LinearLayout scheduleCardLinLayoutGroupContainer;

  @NonNull
  public final LinearLayout scheduleCardLinLayoutInfo;

  @NonNull
  public final FrameLayout scheduleCardLinLayoutProfessorContainer;

  @NonNull
  public final TextView textLessonIndex;

  @NonNull
  public final TextView textLessonName;

  @NonNull
  public final TextView textLessonType;

  @NonNull
  public final TextView textTime;

  private ScheduleCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView scheduleCardGroupName,
      @NonNull LinearLayout scheduleCardLinLayoutGroupContainer,
      @NonNull LinearLayout scheduleCardLinLayoutInfo,
      @NonNull FrameLayout scheduleCardLinLayoutProfessorContainer,
      @NonNull TextView textLessonIndex, @NonNull TextView textLessonName,
      @NonNull TextView textLessonType, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.scheduleCardGroupName = scheduleCardGroupName;
    this.scheduleCardLinLayoutGroupContainer = scheduleCardLinLayoutGroupContainer;
    this.scheduleCardLinLayoutInfo = scheduleCardLinLayoutInfo;
    this.scheduleCardLinLayoutProfessorContainer = scheduleCardLinLayoutProfessorContainer;
    this.textLessonIndex = textLessonIndex;
    this.textLessonName = textLessonName;
    this.textLessonType = textLessonType;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
    // the parent instead of the new view when it attaches, while bind needs the new view; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.schedule_card, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still held in `id`.
    int id;
    missingId: {
      id = R.id.schedule_card_group_name;
      TextView scheduleCardGroupName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardGroupName == null) {
        break missingId;
      }

      id = R.id.schedule_card_lin_layout_group_container;
      LinearLayout scheduleCardLinLayoutGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardLinLayoutGroupContainer == null) {
        break missingId;
      }

      id = R.id.schedule_card_lin_layout_info;
      LinearLayout scheduleCardLinLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardLinLayoutInfo == null) {
        break missingId;
      }

      id = R.id.schedule_card_lin_layout_professor_container;
      FrameLayout scheduleCardLinLayoutProfessorContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardLinLayoutProfessorContainer == null) {
        break missingId;
      }

      id = R.id.text_lesson_index;
      TextView textLessonIndex = ViewBindings.findChildViewById(rootView, id);
      if (textLessonIndex == null) {
        break missingId;
      }

      id = R.id.text_lesson_name;
      TextView textLessonName = ViewBindings.findChildViewById(rootView, id);
      if (textLessonName == null) {
        break missingId;
      }

      id = R.id.text_lesson_type;
      TextView textLessonType = ViewBindings.findChildViewById(rootView, id);
      if (textLessonType == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed, so a root of the wrong type fails
      // with ClassCastException, not the missing-view message.
      return new ScheduleCardBinding((FrameLayout) rootView, scheduleCardGroupName,
          scheduleCardLinLayoutGroupContainer, scheduleCardLinLayoutInfo,
          scheduleCardLinLayoutProfessorContainer, textLessonIndex, textLessonName, textLessonType,
          textTime);
    }
    // Turns the last id tried into its full resource name, in the package:type/entry form
    // getResourceName returns, so the message points at the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
