/*
 * Binds the map_fragment layout, a FrameLayout root holding one WebView, and exposes the web view
 * through a field. inflate builds the tree from the layout resource and may add it to a parent.
 * bind finds the web view by its ID, throwing with the ID's resource name if it is absent, and
 * keeps the root for getRoot.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class MapFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the lookup is done here; settings and the page to load are left to the caller.
   */
  @NonNull
  public final WebView mapFragmentWebViewMap;

  private MapFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull WebView mapFragmentWebViewMap) {
    this.rootView = rootView;
    this.mapFragmentWebViewMap = mapFragmentWebViewMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.map_fragment_web_view_map;
      WebView mapFragmentWebViewMap = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentWebViewMap == null) {
        break missingId;
      }

      // The root cast runs only after the web view is found, so a non-FrameLayout root throws
      // ClassCastException here.
      return new MapFragmentBinding((FrameLayout) rootView, mapFragmentWebViewMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
