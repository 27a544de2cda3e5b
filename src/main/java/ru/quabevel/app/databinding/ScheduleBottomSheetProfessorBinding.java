/*
 * Wraps the schedule_bottom_sheet_professor layout and exposes a ShapeableImageView and two
 * TextViews under a RelativeLayout root. The inflate overloads build the view tree and pass its
 * root to bind. bind resolves the three ids in order and returns a binding only when all are
 * present; otherwise it throws with the missing id's name.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.quabevel.app.R;

public final class ScheduleBottomSheetProfessorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView scheduleSheetImageProfessor;

  @NonNull
  public final TextView textPosition;

  @NonNull
  public final TextView textProfessor;

  private ScheduleBottomSheetProfessorBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView scheduleSheetImageProfessor, @NonNull TextView textPosition,
      @NonNull TextView textProfessor) {
    this.rootView = rootView;
    this.scheduleSheetImageProfessor = scheduleSheetImageProfessor;
    this.textPosition = textPosition;
    this.textProfessor = textProfessor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleBottomSheetProfessorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleBottomSheetProfessorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The view is built detached and added to parent afterwards only when attachToRoot is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.schedule_bottom_sheet_professor, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleBottomSheetProfessorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The three ids are tried in the order image, position, professor, and the first miss exits
    // the block. For example, a missing position text leaves id as R.id.text_position.
    missingId: {
      id = R.id.schedule_sheet_image_professor;
      ShapeableImageView scheduleSheetImageProfessor = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSheetImageProfessor == null) {
        break missingId;
      }

      id = R.id.text_position;
      TextView textPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPosition == null) {
        break missingId;
      }

      id = R.id.text_professor;
      TextView textProfessor = ViewBindings.findChildViewById(rootView, id);
      if (textProfessor == null) {
        break missingId;
      }

      // Runs only after every lookup found its view. The root cast throws ClassCastException
      // unless the layout's root is a RelativeLayout.
      return new ScheduleBottomSheetProfessorBinding((RelativeLayout) rootView,
          scheduleSheetImageProfessor, textPosition, textProfessor);
    }
    // The message carries the full resource name, so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
