/*
 * Binds the app bar layout: two buttons, a user image, a button container and a title text.
 * ActivityMainBinding calls bind on the included app bar view, and the inflate overloads let it be
 * built on its own. bind resolves the five children in order and stores them in final fields
 * through the private constructor. The first one that is not found aborts with an exception naming
 * its id. The root is kept private and returned as LinearLayout by getRoot.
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

import com.google.android.material.imageview.ShapeableImageView;

import ru.quabevel.app.R;

public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button appBarButtonNotifications;

  @NonNull
  public final Button appBarButtonSettings;

  @NonNull
  public final ShapeableImageView appBarImageUser;

  /**
   * The buttons are also fields of their own, so callers need not search inside this container to
   * reach them.
   */
  @NonNull
  public final LinearLayout appBarLinLayoutButtonContainer;

  @NonNull
  public final TextView appBarTextTitle;

  private AppBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button appBarButtonNotifications, @NonNull Button appBarButtonSettings,
      @NonNull ShapeableImageView appBarImageUser,
      @NonNull LinearLayout appBarLinLayoutButtonContainer, @NonNull TextView appBarTextTitle) {
    this.rootView = rootView;
    this.appBarButtonNotifications = appBarButtonNotifications;
    this.appBarButtonSettings = appBarButtonSettings;
    this.appBarImageUser = appBarImageUser;
    this.appBarLinLayoutButtonContainer = appBarLinLayoutButtonContainer;
    this.appBarTextTitle = appBarTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, shapes the root's layout parameters. Attaching is done separately
    // below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The notifications button is checked first, so a layout missing several of these views
      // always reports the earliest one in this sequence.
      id = R.id.app_bar_button_notifications;
      Button appBarButtonNotifications = ViewBindings.findChildViewById(rootView, id);
      if (appBarButtonNotifications == null) {
        break missingId;
      }

      id = R.id.app_bar_button_settings;
      Button appBarButtonSettings = ViewBindings.findChildViewById(rootView, id);
      if (appBarButtonSettings == null) {
        break missingId;
      }

      id = R.id.app_bar_image_user;
      ShapeableImageView appBarImageUser = ViewBindings.findChildViewById(rootView, id);
      if (appBarImageUser == null) {
        break missingId;
      }

      id = R.id.app_bar_lin_layout_button_container;
      LinearLayout appBarLinLayoutButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarLinLayoutButtonContainer == null) {
        break missingId;
      }

      id = R.id.app_bar_text_title;
      TextView appBarTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTextTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, even when all
      // five children were found.
      return new AppBarBinding((LinearLayout) rootView, appBarButtonNotifications,
          appBarButtonSettings, appBarImageUser, appBarLinLayoutButtonContainer, appBarTextTitle);
    }
    // When called through ActivityMainBinding, this exception passes up through that binding's
    // bind unchanged, and the message names the app bar child, such as one ending in
    // id/app_bar_text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
