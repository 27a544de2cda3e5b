/*
 * Binds the swipe fragment layout, a LinearLayout root holding one ViewPager2 container. The
 * inflate overloads build the tree and pass it to bind, which requires that child and throws a
 * NullPointerException naming its resource id when it is absent.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.quabevel.app.R;

public final class SwipeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 swipeFragmentViewPagerContainer;

  private SwipeFragmentBinding(@NonNull final LinearLayout rootView,
      @NonNull final ViewPager2 swipeFragmentViewPagerContainer) {
    this.rootView = rootView;
    this.swipeFragmentViewPagerContainer = swipeFragmentViewPagerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.swipe_fragment, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeFragmentBinding bind(@NonNull final View rootView) {
    // With a single required child the id can stay final, and no labeled block is needed to
    // remember which lookup failed.
    final int id = R.id.swipe_fragment_view_pager_container;
    final ViewPager2 swipeFragmentViewPagerContainer = ViewBindings.findChildViewById(rootView, id);
    if (swipeFragmentViewPagerContainer == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting fails with ClassCastException unless the root is a LinearLayout.
    return new SwipeFragmentBinding((LinearLayout) rootView, swipeFragmentViewPagerContainer);
  }
}
