/*
 * Binds the lesson details bottom sheet, a layout whose root is a RelativeLayout, to typed fields.
 * inflate builds the view tree from R.layout.schedule_lesson_bottom_sheet, optionally adds it to a
 * parent, and passes it to bind. bind finds eleven child views by id and stores them, together
 * with the root, in final fields. It can also wrap a tree inflated elsewhere if that tree's root
 * is a RelativeLayout. Lookups run in a fixed order and stop at the first missing id, which a
 * NullPointerException then reports by its resource name.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.quabevel.app.R;

/**
 * General class responsible for binding view to element layout
 */
public final class ScheduleLessonBottomSheetBinding implements ViewBinding {
  /**
   * The root layout handed to bind. It is the same object as scheduleSheetLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton scheduleSheetBtnClose;

  /**
   * bind does not look this view up by id. It fills the field by casting the root, so it refers to
   * the very view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout scheduleSheetLayout;

  @NonNull
  public final LinearLayout scheduleSheetLinLayoutBottom;

  @NonNull
  public final LinearLayout scheduleSheetLinLayoutGroupContainer;

  @NonNull
  public final LinearLayout scheduleSheetLinLayoutLocation;

  @NonNull
  public final LinearLayout scheduleSheetLinLayoutProfContainer;

  @NonNull
  public final LinearLayout scheduleSheetLinLayoutTop;

  @NonNull
  public final TextView scheduleSheetTextDateTime;

  @NonNull
  public final TextView scheduleSheetTextGroups;

  @NonNull
  public final TextView scheduleSheetTextLessonName;

  @NonNull
  public final TextView scheduleSheetTextTeachers;

  @NonNull
  public final View scheduleSheetViewShadow;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ScheduleLessonBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton scheduleSheetBtnClose, @NonNull RelativeLayout scheduleSheetLayout,
      @NonNull LinearLayout scheduleSheetLinLayoutBottom,
      @NonNull LinearLayout scheduleSheetLinLayoutGroupContainer,
      @NonNull LinearLayout scheduleSheetLinLayoutLocation,
      @NonNull LinearLayout scheduleSheetLinLayoutProfContainer,
      @NonNull LinearLayout scheduleSheetLinLayoutTop, @NonNull TextView scheduleSheetTextDateTime,
      @NonNull TextView scheduleSheetTextGroups, @NonNull TextView scheduleSheetTextLessonName,
      @NonNull TextView scheduleSheetTextTeachers, @NonNull View scheduleSheetViewShadow) {
    this.rootView = rootView;
    this.scheduleSheetBtnClose = scheduleSheetBtnClose;
    this.scheduleSheetLayout = scheduleSheetLayout;
    this.scheduleSheetLinLayoutBottom = scheduleSheetLinLayoutBottom;
    this.scheduleSheetLinLayoutGroupContainer = scheduleSheetLinLayoutGroupContainer;
    this.scheduleSheetLinLayoutLocation = scheduleSheetLinLayoutLocation;
    this.scheduleSheetLinLayoutProfContainer = scheduleSheetLinLayoutProfContainer;
    this.scheduleSheetLinLayoutTop = scheduleSheetLinLayoutTop;
    this.scheduleSheetTextDateTime = scheduleSheetTextDateTime;
    this.scheduleSheetTextGroups = scheduleSheetTextGroups;
    this.scheduleSheetTextLessonName = scheduleSheetTextLessonName;
    this.scheduleSheetTextTeachers = scheduleSheetTextTeachers;
    this.scheduleSheetViewShadow = scheduleSheetViewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root get no container to build
   * params from, and the view is not attached anywhere. The caller adds it where needed.
   */
  @NonNull
  public static ScheduleLessonBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleLessonBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. When LayoutInflater attaches, it returns the
    // parent rather than the inflated view, and bind needs the inflated root. Passing parent still
    // lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.schedule_lesson_bottom_sheet, parent, false);
    // A true attachToParent requires a non-null parent. The one-argument inflate passes false, so
    // it never touches parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleLessonBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // exception while id still holds the failed id. Java keeps labels and variables in separate
    // namespaces, so the String named missingId below does not clash with the label.
    missingId: {
      id = R.id.schedule_sheet_btn_close;
      // The view type comes from the assignment. A view that has this id but a different class
      // throws ClassCastException here instead of yielding null.
      MaterialButton scheduleSheetBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetBtnClose == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the close button
      // lookup has already succeeded.
      RelativeLayout scheduleSheetLayout = (RelativeLayout) rootView;

      id = R.id.schedule_sheet_lin_layout_bottom;
      LinearLayout scheduleSheetLinLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetLinLayoutBottom == null) {
        break missingId;
      }

      id = R.id.schedule_sheet_lin_layout_group_container;
      LinearLayout scheduleSheetLinLayoutGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetLinLayoutGroupContainer == null) {
        break missingId;
      }

      id = R.id.schedule_sheet_lin_layout_location;
      LinearLayout scheduleSheetLinLayoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetLinLayoutLocation == null) {
        break missingId;
      }

      id = R.id.schedule_sheet_lin_layout_prof_container;
      LinearLayout scheduleSheetLinLayoutProfContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetLinLayoutProfContainer == null) {
        break missingId;
      }

      id = R.id.schedule_sheet_lin_layout_top;
      LinearLayout scheduleSheetLinLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetLinLayoutTop == null) {
        break missingId;
      }

      id = R.id.schedule_sheet_text_date_time;
      TextView scheduleSheetTextDateTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetTextDateTime == null) {
        break missingId;
      }

      id = R.id.schedule_sheet_text_groups;
      TextView scheduleSheetTextGroups = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetTextGroups == null) {
        break missingId;
      }

      id = R.id.schedule_sheet_text_lesson_name;
      TextView scheduleSheetTextLessonName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetTextLessonName == null) {
        break missingId;
      }

      id = R.id.schedule_sheet_text_teachers;
      TextView scheduleSheetTextTeachers = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetTextTeachers == null) {
        break missingId;
      }

      id = R.id.schedule_sheet_view_shadow;
      View scheduleSheetViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetViewShadow == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have found a view.
      return new ScheduleLessonBottomSheetBinding((RelativeLayout) rootView,
          scheduleSheetBtnClose, scheduleSheetLayout, scheduleSheetLinLayoutBottom,
          scheduleSheetLinLayoutGroupContainer, scheduleSheetLinLayoutLocation,
          scheduleSheetLinLayoutProfContainer, scheduleSheetLinLayoutTop, scheduleSheetTextDateTime,
          scheduleSheetTextGroups, scheduleSheetTextLessonName, scheduleSheetTextTeachers,
          scheduleSheetViewShadow);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry. For example,
    // a missing close button ends the message with id/schedule_sheet_btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
