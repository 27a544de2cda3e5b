/*
 * Gives callers direct field access to the one text view in the fragment_blank layout, so they do
 * not look it up themselves. Every route ends in bind, which finds the text view under the root,
 * casts the root to FrameLayout and stores both; the inflate overloads first build the view tree
 * from the layout resource.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class FragmentBlankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView helloBlankFragment;

  private FragmentBlankBinding(@NonNull FrameLayout rootView,
      @NonNull TextView helloBlankFragment) {
    this.rootView = rootView;
    this.helloBlankFragment = helloBlankFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.hello_blank_fragment;
      TextView helloBlankFragment = ViewBindings.findChildViewById(rootView, id);
      if (helloBlankFragment == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a layout whose root is not a
      // FrameLayout fails here with ClassCastException.
      return new FragmentBlankBinding((FrameLayout) rootView, helloBlankFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
