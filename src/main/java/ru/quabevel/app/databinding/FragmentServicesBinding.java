/*
 * Binds the fragment_services layout, a RelativeLayout root holding one RecyclerView, and exposes
 * that list through a field. inflate turns the layout resource into views and, if asked, adds the
 * root to a parent. bind then finds the list by its ID, throwing with the ID's resource name when
 * it is absent, and keeps the root for getRoot.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view lookup is done here; the list's adapter and layout manager must still be set by
   * the caller before it shows anything.
   */
  @NonNull
  public final RecyclerView servicesRecyclerView;

  private FragmentServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView servicesRecyclerView) {
    this.rootView = rootView;
    this.servicesRecyclerView = servicesRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, and addView runs below only when requested, so a
    // null parent with attachToParent true ends in NullPointerException.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.services_recycler_view;
      RecyclerView servicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecyclerView == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after the lookup, so a wrong root type surfaces as
      // ClassCastException only once the list was found.
      return new FragmentServicesBinding((RelativeLayout) rootView, servicesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
