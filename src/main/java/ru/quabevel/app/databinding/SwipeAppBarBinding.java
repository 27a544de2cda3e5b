/*
 * Binds the swipe app bar layout, whose LinearLayout root holds two buttons, each with its own
 * RelativeLayout container. Inflation and binding share one path: the inflate overloads create the
 * view tree and hand it to bind, which fetches the four children by id before the private
 * constructor stores them. Construction fails with a NullPointerException carrying the resource
 * name of the first child that cannot be found.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class SwipeAppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button swipeAppBarButtonLeft;

  @NonNull
  public final Button swipeAppBarButtonRight;

  @NonNull
  public final RelativeLayout swipeAppBarRelLayoutButtonLeft;

  @NonNull
  public final RelativeLayout swipeAppBarRelLayoutButtonRight;

  private SwipeAppBarBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button swipeAppBarButtonLeft, @NonNull final Button swipeAppBarButtonRight,
      @NonNull final RelativeLayout swipeAppBarRelLayoutButtonLeft,
      @NonNull final RelativeLayout swipeAppBarRelLayoutButtonRight) {
    this.rootView = rootView;
    this.swipeAppBarButtonLeft = swipeAppBarButtonLeft;
    this.swipeAppBarButtonRight = swipeAppBarButtonRight;
    this.swipeAppBarRelLayoutButtonLeft = swipeAppBarRelLayoutButtonLeft;
    this.swipeAppBarRelLayoutButtonRight = swipeAppBarRelLayoutButtonRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeAppBarBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeAppBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches, so the returned binding always wraps the inflated root; when
    // attachToParent is true the caller must pass a non-null parent, since the view is added to it
    // directly.
    final View root = inflater.inflate(R.layout.swipe_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeAppBarBinding bind(@NonNull final View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Order sets which id is reported: the left button is checked first, so a layout missing both
    // buttons reports the left one, as id is left holding it when the block breaks.
    missingId: {
      id = R.id.swipe_app_bar_button_left;
      final Button swipeAppBarButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (swipeAppBarButtonLeft == null) {
        break missingId;
      }

      id = R.id.swipe_app_bar_button_right;
      final Button swipeAppBarButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (swipeAppBarButtonRight == null) {
        break missingId;
      }

      id = R.id.swipe_app_bar_rel_layout_button_left;
      final RelativeLayout swipeAppBarRelLayoutButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (swipeAppBarRelLayoutButtonLeft == null) {
        break missingId;
      }

      id = R.id.swipe_app_bar_rel_layout_button_right;
      final RelativeLayout swipeAppBarRelLayoutButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (swipeAppBarRelLayoutButtonRight == null) {
        break missingId;
      }

      // Only a LinearLayout root is accepted; the cast throws ClassCastException for any other
      // root view.
      return new SwipeAppBarBinding((LinearLayout) rootView, swipeAppBarButtonLeft,
          swipeAppBarButtonRight, swipeAppBarRelLayoutButtonLeft, swipeAppBarRelLayoutButtonRight);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
