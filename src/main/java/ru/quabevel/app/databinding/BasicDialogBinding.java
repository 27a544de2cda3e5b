/*
 * Binds the basic dialog layout, with a title, a body text and a positive and a negative button,
 * into typed final fields. The inflate overloads build the tree and pass it to bind, which
 * resolves the four children in order. bind either constructs the binding or throws, naming the
 * first missing id. The root is exposed only through getRoot, typed as FrameLayout.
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

public final class BasicDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogBodyTextView;

  @NonNull
  public final TextView dialogTitleTextView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  private BasicDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogBodyTextView,
      @NonNull TextView dialogTitleTextView, @NonNull Button negativeButton,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.dialogBodyTextView = dialogBodyTextView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done separately below, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.basic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The body text is checked before the title and the buttons. With the body and
      // positiveButton both missing, only the body id is reported.
      id = R.id.dialogBodyTextView;
      TextView dialogBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogBodyTextView == null) {
        break missingId;
      }

      id = R.id.dialogTitleTextView;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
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

      // The cast throws ClassCastException if the dialog layout root is not a FrameLayout.
      return new BasicDialogBinding((FrameLayout) rootView, dialogBodyTextView, dialogTitleTextView,
          negativeButton, positiveButton);
    }
    // The message uses the full resource name of the failed id, for example one ending in
    // id/negativeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
