/*
 * Gives typed access to the views of the error_dialog layout: a FrameLayout root holding an OK
 * button and two text views. Both inflate overloads end in bind, which finds every child by id and
 * either returns a binding with all three views or throws, so a caller never gets a partly filled
 * binding.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView textDialogBody;

  @NonNull
  public final TextView textDialogTitle;

  private ErrorDialogBinding(@NonNull FrameLayout rootView, @NonNull Button buttonOk,
      @NonNull TextView textDialogBody, @NonNull TextView textDialogTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.textDialogBody = textDialogBody;
    this.textDialogTitle = textDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root from its layout attributes, while
    // attaching is left to the next step so the view is added only once.
    View root = inflater.inflate(R.layout.error_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.text_dialogBody;
      TextView textDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (textDialogBody == null) {
        break missingId;
      }

      id = R.id.text_dialogTitle;
      TextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ErrorDialogBinding((FrameLayout) rootView, buttonOk, textDialogBody,
          textDialogTitle);
    }
    // Lookups run button, body, then title, so if both the button and the title are missing only
    // the button's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
