/*
 * Binds the schedule_card_group layout: inflate builds the tree from R.layout.schedule_card_group
 * and bind resolves an ImageView and a TextView under its LinearLayout root. A binding is returned
 * only when both views exist; otherwise bind throws a NullPointerException that names the missing
 * id.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class ScheduleCardGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconLesson;

  @NonNull
  public final TextView scheduleCardTextGroupName;

  private ScheduleCardGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLesson,
      @NonNull TextView scheduleCardTextGroupName) {
    this.rootView = rootView;
    this.iconLesson = iconLesson;
    this.scheduleCardTextGroupName = scheduleCardTextGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the new root rather than parent; attaching is then
    // done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleCardGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still held in `id`.
    int id;
    missingId: {
      id = R.id.icon_lesson;
      ImageView iconLesson = ViewBindings.findChildViewById(rootView, id);
      if (iconLesson == null) {
        break missingId;
      }

      id = R.id.schedule_card_text_group_name;
      TextView scheduleCardTextGroupName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardTextGroupName == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; a root that is not a LinearLayout fails at
      // this cast with ClassCastException.
      return new ScheduleCardGroupBinding((LinearLayout) rootView, iconLesson,
          scheduleCardTextGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
