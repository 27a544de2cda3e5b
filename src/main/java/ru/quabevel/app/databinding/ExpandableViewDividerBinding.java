/*
 * Binds the expandable_view_divider layout, whose only view is its root, so bind does no child
 * lookup and simply wraps the given view twice, once as root and once as the divider field.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quabevel.app.R;

public final class ExpandableViewDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View expandableViewDivider;

  private ExpandableViewDividerBinding(@NonNull View rootView,
      @NonNull View expandableViewDivider) {
    this.rootView = rootView;
    this.expandableViewDivider = expandableViewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableViewDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableViewDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expandable_view_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableViewDividerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with an exception
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The divider field and getRoot return the same View object.
    View expandableViewDivider = rootView;

    return new ExpandableViewDividerBinding(rootView, expandableViewDivider);
  }
}
