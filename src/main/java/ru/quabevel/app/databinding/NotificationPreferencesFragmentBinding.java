/*
 * Wraps the notification_preferences_fragment layout and exposes its progress indicator and
 * options LinearLayout as non-null fields. Inflation builds the tree and delegates to bind. bind
 * looks up both views by id under the FrameLayout root, then either returns a populated binding or
 * throws an exception naming the missing id.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.quabevel.app.R;

public final class NotificationPreferencesFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator notificationPreferencesFragmentProgressIndicatorCircle;

  @NonNull
  public final LinearLayout notificationsLinLayoutOptions;

  private NotificationPreferencesFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator notificationPreferencesFragmentProgressIndicatorCircle,
      @NonNull LinearLayout notificationsLinLayoutOptions) {
    this.rootView = rootView;
    this.notificationPreferencesFragmentProgressIndicatorCircle = notificationPreferencesFragmentProgressIndicatorCircle;
    this.notificationsLinLayoutOptions = notificationsLinLayoutOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPreferencesFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPreferencesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent only supplies layout params here. Attachment happens below and only when attachToRoot
    // is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.notification_preferences_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPreferencesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this block skips the return and leaves id set to the view that was not found.
    // For example, id is R.id.notifications_lin_layout_options when only the indicator was
    // present.
    missingId: {
      id = R.id.notification_preferences_fragment_progress_indicator_circle;
      CircularProgressIndicator notificationPreferencesFragmentProgressIndicatorCircle = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferencesFragmentProgressIndicatorCircle == null) {
        break missingId;
      }

      id = R.id.notifications_lin_layout_options;
      LinearLayout notificationsLinLayoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLinLayoutOptions == null) {
        break missingId;
      }

      // Both lookups succeeded here. The cast requires the layout root to be a FrameLayout; any
      // other type throws ClassCastException.
      return new NotificationPreferencesFragmentBinding((FrameLayout) rootView,
          notificationPreferencesFragmentProgressIndicatorCircle, notificationsLinLayoutOptions);
    }
    // Resolves the failed id to its full resource name, so the NullPointerException message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
