/*
 * Binds the grade_book_app_bar layout: a LinearLayout root holding a left button, a right button
 * and a term text view. bind looks up the two buttons and then the text in that order, stopping at
 * the first one missing. The root is exposed twice, as getRoot and as gradeBookLinLayoutAppbar,
 * because the layout's root carries its own ID. GradeBookFragmentBinding.bind calls bind here for
 * the app bar it finds.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class GradeBookAppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gradeBookButtonLeft;

  @NonNull
  public final Button gradeBookButtonRight;

  /**
   * The same object as rootView; bind fills it by casting the root, not by searching the children.
   */
  @NonNull
  public final LinearLayout gradeBookLinLayoutAppbar;

  @NonNull
  public final TextView gradeBookTextTerm;

  private GradeBookAppBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button gradeBookButtonLeft, @NonNull Button gradeBookButtonRight,
      @NonNull LinearLayout gradeBookLinLayoutAppbar, @NonNull TextView gradeBookTextTerm) {
    this.rootView = rootView;
    this.gradeBookButtonLeft = gradeBookButtonLeft;
    this.gradeBookButtonRight = gradeBookButtonRight;
    this.gradeBookLinLayoutAppbar = gradeBookLinLayoutAppbar;
    this.gradeBookTextTerm = gradeBookTextTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeBookAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeBookAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.grade_book_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeBookAppBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.grade_book_button_left;
      Button gradeBookButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookButtonLeft == null) {
        break missingId;
      }

      id = R.id.grade_book_button_right;
      Button gradeBookButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookButtonRight == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the right button's ID, but no break follows
      // before id is set again, so that value is never reported.
      LinearLayout gradeBookLinLayoutAppbar = (LinearLayout) rootView;

      id = R.id.grade_book_text_term;
      TextView gradeBookTextTerm = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookTextTerm == null) {
        break missingId;
      }

      return new GradeBookAppBarBinding((LinearLayout) rootView, gradeBookButtonLeft,
          gradeBookButtonRight, gradeBookLinLayoutAppbar, gradeBookTextTerm);
    }
    // For example, if both buttons exist but the term text does not, id holds
    // R.id.grade_book_text_term, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
