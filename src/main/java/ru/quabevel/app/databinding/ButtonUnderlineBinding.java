/*
 * Wraps the root of the underline layout, which exposes no child views, so bind only checks that
 * the root is non-null and stores it. The inflate overloads behave like the other bindings', and
 * getRoot returns the root as a plain View.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quabevel.app.R;

public final class ButtonUnderlineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ButtonUnderlineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonUnderlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonUnderlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.button_underline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonUnderlineBinding bind(@NonNull View rootView) {
    // With no children to look up, nothing else would touch rootView. This explicit check is
    // therefore the only thing that rejects a null root, with the message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonUnderlineBinding(rootView);
  }
}
