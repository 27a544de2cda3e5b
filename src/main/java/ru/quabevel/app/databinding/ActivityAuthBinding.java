/*
 * Holds typed references to the views of the auth screen layout, so callers skip repeated id
 * lookups. Either inflate overload builds the view tree and passes it to bind, and bind can also
 * be called on a tree that is already inflated. bind resolves the eight required children by id in
 * a fixed order and hands them to the private constructor. Every field is final and set once, so a
 * binding always reflects the tree it was built from. If a child is absent, bind throws an
 * exception that names its id instead of building the object.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.EditTextCustomView;

public final class ActivityAuthBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot, which returns it typed as FrameLayout
   * rather than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator activityAuthProgressIndicatorCircle;

  @NonNull
  public final Button buttonGuestLogin;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button forgotPassword;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditTextCustomView login;

  @NonNull
  public final EditTextCustomView password;

  private ActivityAuthBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator activityAuthProgressIndicatorCircle,
      @NonNull Button buttonGuestLogin, @NonNull Button buttonLogin, @NonNull Button forgotPassword,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull EditTextCustomView login, @NonNull EditTextCustomView password) {
    this.rootView = rootView;
    this.activityAuthProgressIndicatorCircle = activityAuthProgressIndicatorCircle;
    this.buttonGuestLogin = buttonGuestLogin;
    this.buttonLogin = buttonLogin;
    this.forgotPassword = forgotPassword;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.login = login;
    this.password = password;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit that container.
    // Attaching is done by hand below, so passing attachToParent as true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view. If both login and password
      // were missing, only login would be reported.
      id = R.id.activity_auth_progress_indicator_circle;
      CircularProgressIndicator activityAuthProgressIndicatorCircle = ViewBindings.findChildViewById(rootView, id);
      if (activityAuthProgressIndicatorCircle == null) {
        break missingId;
      }

      id = R.id.buttonGuestLogin;
      Button buttonGuestLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuestLogin == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      Button forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.login;
      EditTextCustomView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      EditTextCustomView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree whose root is another view type throws
      // ClassCastException even when every child is found.
      return new ActivityAuthBinding((FrameLayout) rootView, activityAuthProgressIndicatorCircle,
          buttonGuestLogin, buttonLogin, forgotPassword, imageView, linearLayout, login, password);
    }
    // getResourceName returns the package:type/entry form, so a missing password view yields a
    // message ending in id/password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
