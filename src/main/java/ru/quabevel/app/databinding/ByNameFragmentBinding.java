/*
 * Gives typed access to the views of the by_name_fragment layout. Both inflate overloads end in
 * bind, which looks up the progress indicator, the fast-scroll recycler and the linear container
 * under the root and passes them to the private constructor. Each instance therefore holds the
 * FrameLayout root plus three views in public final fields, all found once, at binding time.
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
import ru.quabevel.app.services.fragments.faces.by_last_name.recycler_view.EnhancedIndexFastScrollRecyclerView;

public final class ByNameFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator facesByNameProgressIndicatorCircle;

  @NonNull
  public final EnhancedIndexFastScrollRecyclerView fastScrollerRecycler;

  @NonNull
  public final LinearLayout fragmentFacesLinearLayoutContainer;

  private ByNameFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator facesByNameProgressIndicatorCircle,
      @NonNull EnhancedIndexFastScrollRecyclerView fastScrollerRecycler,
      @NonNull LinearLayout fragmentFacesLinearLayoutContainer) {
    this.rootView = rootView;
    this.facesByNameProgressIndicatorCircle = facesByNameProgressIndicatorCircle;
    this.fastScrollerRecycler = fastScrollerRecycler;
    this.fragmentFacesLinearLayoutContainer = fragmentFacesLinearLayoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ByNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false and the root is added by hand below; the parent still lets
    // the inflater build layout params for the root. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.by_name_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByNameFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before every lookup, so after a break it still
    // holds the id of the first missing view, and later lookups are skipped.
    int id;
    missingId: {
      id = R.id.faces_by_name_progress_indicator_circle;
      CircularProgressIndicator facesByNameProgressIndicatorCircle = ViewBindings.findChildViewById(rootView, id);
      if (facesByNameProgressIndicatorCircle == null) {
        break missingId;
      }

      id = R.id.fast_scroller_recycler;
      EnhancedIndexFastScrollRecyclerView fastScrollerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_faces_linear_layout_container;
      LinearLayout fragmentFacesLinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFacesLinearLayoutContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException rather than the
      // missing-view message.
      return new ByNameFragmentBinding((FrameLayout) rootView, facesByNameProgressIndicatorCircle,
          fastScrollerRecycler, fragmentFacesLinearLayoutContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
