/*
 * Holds the LinearLayout root of the schedule_card_group_number layout and three child views taken
 * from it. Both inflate overloads inflate R.layout.schedule_card_group_number and end in bind,
 * which can also be called on an existing view. bind fills every field or throws, so a returned
 * binding never holds a null view.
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

import com.google.android.material.imageview.ShapeableImageView;

import ru.quabevel.app.R;

public final class ScheduleCardGroupNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scheduleCardCircleText;

  /**
   * The view found under schedule_card_image_group_image must be a ShapeableImageView; the generic
   * result of findChildViewById is cast to this type on assignment in bind, which throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final ShapeableImageView scheduleCardImageGroupImage;

  @NonNull
  public final TextView scheduleCardTextGroupName;

  private ScheduleCardGroupNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scheduleCardCircleText,
      @NonNull ShapeableImageView scheduleCardImageGroupImage,
      @NonNull TextView scheduleCardTextGroupName) {
    this.rootView = rootView;
    this.scheduleCardCircleText = scheduleCardCircleText;
    this.scheduleCardImageGroupImage = scheduleCardImageGroupImage;
    this.scheduleCardTextGroupName = scheduleCardTextGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleCardGroupNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleCardGroupNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches here with a null parent and false, so it never calls
    // addView.
    View root = inflater.inflate(R.layout.schedule_card_group_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleCardGroupNumberBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still held in `id`.
    int id;
    missingId: {
      id = R.id.schedule_card_circle_text;
      TextView scheduleCardCircleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardCircleText == null) {
        break missingId;
      }

      id = R.id.schedule_card_image_group_image;
      ShapeableImageView scheduleCardImageGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardImageGroupImage == null) {
        break missingId;
      }

      // The same id as in ScheduleCardGroupBinding; the lookup searches only under rootView, so
      // each layout can reuse the id without clashing.
      id = R.id.schedule_card_text_group_name;
      TextView scheduleCardTextGroupName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardTextGroupName == null) {
        break missingId;
      }

      return new ScheduleCardGroupNumberBinding((LinearLayout) rootView, scheduleCardCircleText,
          scheduleCardImageGroupImage, scheduleCardTextGroupName);
    }
    // id still holds the failing lookup, e.g. R.id.schedule_card_image_group_image when the circle
    // text is found but the image is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
