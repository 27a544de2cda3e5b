/*
 * Binds the schedule selection dialog, whose FrameLayout root holds a title, three buttons, an
 * error text, a group name input of type EditTextCustomView and a ScheduleSelectionView. inflate
 * builds the tree and hands it to bind. bind checks the eight ids in turn and either returns a
 * binding holding each view or throws on the first id it cannot find. The binding sets no
 * listeners or text itself; it only keeps the references.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.EditTextCustomView;
import ru.quabevel.app.schedule.settings.ScheduleSelectionView;

/**
 * General class responsible for binding view to element layout
 */
public final class ScheduleSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogTitleTextView;

  @NonNull
  public final Button dropCustomScheduleButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView scheduleSelectionDialogTextErrMsg;

  /**
   * This field and the next hold the app's own view classes. The lookups cast to them, so the
   * layout must declare these classes or subclasses of them for these ids.
   */
  @NonNull
  public final EditTextCustomView scheduleSelectionEditTextGroupName;

  @NonNull
  public final ScheduleSelectionView scheduleSelectionView;

  private ScheduleSelectionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogTitleTextView, @NonNull Button dropCustomScheduleButton,
      @NonNull LinearLayout linearLayout, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView scheduleSelectionDialogTextErrMsg,
      @NonNull EditTextCustomView scheduleSelectionEditTextGroupName,
      @NonNull ScheduleSelectionView scheduleSelectionView) {
    this.rootView = rootView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.dropCustomScheduleButton = dropCustomScheduleButton;
    this.linearLayout = linearLayout;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.scheduleSelectionDialogTextErrMsg = scheduleSelectionDialogTextErrMsg;
    this.scheduleSelectionEditTextGroupName = scheduleSelectionEditTextGroupName;
    this.scheduleSelectionView = scheduleSelectionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the dialog root rather than the parent. parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.schedule_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSelectionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. If several ids are missing, only the first in this order is
    // reported, so fixing one can reveal the next.
    missingId: {
      id = R.id.dialogTitleTextView;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.dropCustomScheduleButton;
      Button dropCustomScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (dropCustomScheduleButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.schedule_selection_dialog_text_err_msg;
      TextView scheduleSelectionDialogTextErrMsg = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSelectionDialogTextErrMsg == null) {
        break missingId;
      }

      id = R.id.schedule_selection_edit_text_group_name;
      // If the layout puts this id on a plain EditText, the implicit cast to EditTextCustomView
      // throws ClassCastException.
      EditTextCustomView scheduleSelectionEditTextGroupName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSelectionEditTextGroupName == null) {
        break missingId;
      }

      id = R.id.schedule_selection_view;
      ScheduleSelectionView scheduleSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSelectionView == null) {
        break missingId;
      }

      // Requires a FrameLayout root. Any other root class throws ClassCastException, and only
      // after all eight lookups have succeeded.
      return new ScheduleSelectionDialogBinding((FrameLayout) rootView, dialogTitleTextView,
          dropCustomScheduleButton, linearLayout, negativeButton, positiveButton,
          scheduleSelectionDialogTextErrMsg, scheduleSelectionEditTextGroupName,
          scheduleSelectionView);
    }
    // Names the failed id in the message. For example, a missing positive button gives text ending
    // in id/positiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
