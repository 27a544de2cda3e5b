/*
 * Binds the group_dialog layout: a RelativeLayout root with a title text and four buttons. bind
 * looks up the title and then the employee, graduate, student and teacher buttons in that order.
 * The first one missing ends the search with a NullPointerException naming its ID, and the root is
 * cast only once all five are found.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class GroupDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTitleTextView;

  @NonNull
  public final Button employeeButton;

  @NonNull
  public final Button graduateButton;

  @NonNull
  public final Button studentButton;

  @NonNull
  public final Button teacherButton;

  /**
   * Only bind calls this, with every view already found under the same root.
   */
  private GroupDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogTitleTextView, @NonNull Button employeeButton,
      @NonNull Button graduateButton, @NonNull Button studentButton,
      @NonNull Button teacherButton) {
    this.rootView = rootView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.employeeButton = employeeButton;
    this.graduateButton = graduateButton;
    this.studentButton = studentButton;
    this.teacherButton = teacherButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.group_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // These IDs are camel case, unlike the underscored IDs of the other layouts, so the resource
      // name in an error message looks like dialogTitleTextView.
      id = R.id.dialogTitleTextView;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.employeeButton;
      Button employeeButton = ViewBindings.findChildViewById(rootView, id);
      if (employeeButton == null) {
        break missingId;
      }

      id = R.id.graduateButton;
      Button graduateButton = ViewBindings.findChildViewById(rootView, id);
      if (graduateButton == null) {
        break missingId;
      }

      id = R.id.studentButton;
      Button studentButton = ViewBindings.findChildViewById(rootView, id);
      if (studentButton == null) {
        break missingId;
      }

      id = R.id.teacherButton;
      Button teacherButton = ViewBindings.findChildViewById(rootView, id);
      if (teacherButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new GroupDialogBinding((RelativeLayout) rootView, dialogTitleTextView, employeeButton,
          graduateButton, studentButton, teacherButton);
    }
    // For example, if the title and the employee button exist but the graduate button does not, id
    // holds R.id.graduateButton, the student and teacher buttons are never searched for, and the
    // message names graduateButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
