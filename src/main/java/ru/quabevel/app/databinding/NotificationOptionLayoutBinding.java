/*
 * Wraps notification_option_layout, whose root is itself a MaterialSwitch, so no child lookup is
 * needed. bind checks the view for null and casts it. The single public field refers to the same
 * object that getRoot returns, and both inflate overloads end in bind.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import ru.quabevel.app.R;

public final class NotificationOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialSwitch rootView;

  @NonNull
  public final MaterialSwitch notificationOptionSwitch;

  private NotificationOptionLayoutBinding(@NonNull MaterialSwitch rootView,
      @NonNull MaterialSwitch notificationOptionSwitch) {
    this.rootView = rootView;
    this.notificationOptionSwitch = notificationOptionSwitch;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.notification_option_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationOptionLayoutBinding bind(@NonNull View rootView) {
    // rootView is annotated @NonNull but is still checked at runtime, so a null fails with an NPE
    // that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a MaterialSwitch.
    MaterialSwitch notificationOptionSwitch = (MaterialSwitch) rootView;

    return new NotificationOptionLayoutBinding((MaterialSwitch) rootView, notificationOptionSwitch);
  }
}
