/*
 * Binds the schedule_card_professor layout, whose LinearLayout root holds a circle text, a
 * ShapeableImageView and a name text. inflate builds the tree from
 * R.layout.schedule_card_professor and passes it to bind. bind looks up all three by id in order
 * and returns a binding only if each is found, otherwise throwing a NullPointerException with the
 * first missing id's resource name.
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

public final class ScheduleCardProfessorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scheduleCardCircleText;

  /**
   * Needs the Material library's ShapeableImageView; a plain ImageView under this id would make
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView scheduleCardImageProfessorImage;

  @NonNull
  public final TextView scheduleCardTextProfessorName;

  private ScheduleCardProfessorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scheduleCardCircleText,
      @NonNull ShapeableImageView scheduleCardImageProfessorImage,
      @NonNull TextView scheduleCardTextProfessorName) {
    this.rootView = rootView;
    this.scheduleCardCircleText = scheduleCardCircleText;
    this.scheduleCardImageProfessorImage = scheduleCardImageProfessorImage;
    this.scheduleCardTextProfessorName = scheduleCardTextProfessorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleCardProfessorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleCardProfessorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the inflated root itself, which bind
    // expects; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.schedule_card_professor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleCardProfessorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still held in `id`.
    int id;
    missingId: {
      // Same id that ScheduleCardGroupNumberBinding looks up first; lookups are scoped to
      // rootView, so the two layouts do not interfere.
      id = R.id.schedule_card_circle_text;
      TextView scheduleCardCircleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardCircleText == null) {
        break missingId;
      }

      id = R.id.schedule_card_image_professor_image;
      ShapeableImageView scheduleCardImageProfessorImage = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardImageProfessorImage == null) {
        break missingId;
      }

      id = R.id.schedule_card_text_professor_name;
      TextView scheduleCardTextProfessorName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardTextProfessorName == null) {
        break missingId;
      }

      return new ScheduleCardProfessorBinding((LinearLayout) rootView, scheduleCardCircleText,
          scheduleCardImageProfessorImage, scheduleCardTextProfessorName);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
