/*
 * Wraps the view tree of R.layout.schedule_exp: a RelativeLayout root plus nine child views, among
 * them a plain View, a Button, two LinearLayouts, a nested RelativeLayout and four TextViews.
 * inflate produces the tree and passes its root to bind, which is the only path to the private
 * constructor. bind looks up the nine ids one after another and returns a binding only if every
 * one is found, so no field is ever null. The first absent id ends the search and is reported in a
 * NullPointerException.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class ScheduleExpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so the lookup accepts any view class under expandable_view_divider and can fail
   * only when the id is absent.
   */
  @NonNull
  public final View expandableViewDivider;

  @NonNull
  public final LinearLayout scheduleExpLinLayoutExp;

  @NonNull
  public final LinearLayout scheduleExpLinLayoutSelected;

  /**
   * Looked up as Button; a view under schedule_exp_lin_layout_selected_btn that is not a Button
   * makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Button scheduleExpLinLayoutSelectedBtn;

  @NonNull
  public final TextView scheduleExpLinLayoutSelectedText;

  @NonNull
  public final RelativeLayout scheduleExpRelLayoutExp;

  @NonNull
  public final TextView scheduleSelectionItemTextCabinet;

  @NonNull
  public final TextView scheduleSelectionItemTextGroup;

  @NonNull
  public final TextView scheduleSelectionItemTextTeacher;

  private ScheduleExpBinding(@NonNull RelativeLayout rootView,
      @NonNull View expandableViewDivider, @NonNull LinearLayout scheduleExpLinLayoutExp,
      @NonNull LinearLayout scheduleExpLinLayoutSelected,
      @NonNull Button scheduleExpLinLayoutSelectedBtn,
      @NonNull TextView scheduleExpLinLayoutSelectedText,
      @NonNull RelativeLayout scheduleExpRelLayoutExp,
      @NonNull TextView scheduleSelectionItemTextCabinet,
      @NonNull TextView scheduleSelectionItemTextGroup,
      @NonNull TextView scheduleSelectionItemTextTeacher) {
    this.rootView = rootView;
    this.expandableViewDivider = expandableViewDivider;
    this.scheduleExpLinLayoutExp = scheduleExpLinLayoutExp;
    this.scheduleExpLinLayoutSelected = scheduleExpLinLayoutSelected;
    this.scheduleExpLinLayoutSelectedBtn = scheduleExpLinLayoutSelectedBtn;
    this.scheduleExpLinLayoutSelectedText = scheduleExpLinLayoutSelectedText;
    this.scheduleExpRelLayoutExp = scheduleExpRelLayoutExp;
    this.scheduleSelectionItemTextCabinet = scheduleSelectionItemTextCabinet;
    this.scheduleSelectionItemTextGroup = scheduleSelectionItemTextGroup;
    this.scheduleSelectionItemTextTeacher = scheduleSelectionItemTextTeacher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the schedule_exp root, not parent; when
    // attachToParent is true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.schedule_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleExpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still held in `id`.
    int id;
    missingId: {
      // Nine lookups follow in a fixed order; if, say, both the selected button and the teacher
      // text are absent, the exception names schedule_exp_lin_layout_selected_btn because it is
      // checked sooner.
      id = R.id.expandable_view_divider;
      View expandableViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (expandableViewDivider == null) {
        break missingId;
      }

      id = R.id.schedule_exp_lin_layout_exp;
      LinearLayout scheduleExpLinLayoutExp = ViewBindings.findChildViewById(rootView, id);
      if (scheduleExpLinLayoutExp == null) {
        break missingId;
      }

      id = R.id.schedule_exp_lin_layout_selected;
      LinearLayout scheduleExpLinLayoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (scheduleExpLinLayoutSelected == null) {
        break missingId;
      }

      id = R.id.schedule_exp_lin_layout_selected_btn;
      Button scheduleExpLinLayoutSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (scheduleExpLinLayoutSelectedBtn == null) {
        break missingId;
      }

      id = R.id.schedule_exp_lin_layout_selected_text;
      TextView scheduleExpLinLayoutSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleExpLinLayoutSelectedText == null) {
        break missingId;
      }

      id = R.id.schedule_exp_rel_layout_exp;
      RelativeLayout scheduleExpRelLayoutExp = ViewBindings.findChildViewById(rootView, id);
      if (scheduleExpRelLayoutExp == null) {
        break missingId;
      }

      id = R.id.schedule_selection_item_text_cabinet;
      TextView scheduleSelectionItemTextCabinet = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSelectionItemTextCabinet == null) {
        break missingId;
      }

      id = R.id.schedule_selection_item_text_group;
      TextView scheduleSelectionItemTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSelectionItemTextGroup == null) {
        break missingId;
      }

      id = R.id.schedule_selection_item_text_teacher;
      TextView scheduleSelectionItemTextTeacher = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSelectionItemTextTeacher == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the RelativeLayout cast of the root happens
      // last, after the checks.
      return new ScheduleExpBinding((RelativeLayout) rootView, expandableViewDivider,
          scheduleExpLinLayoutExp, scheduleExpLinLayoutSelected, scheduleExpLinLayoutSelectedBtn,
          scheduleExpLinLayoutSelectedText, scheduleExpRelLayoutExp,
          scheduleSelectionItemTextCabinet, scheduleSelectionItemTextGroup,
          scheduleSelectionItemTextTeacher);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
