/*
 * Wraps the profile_fragment layout and exposes a logout button, a progress indicator, two
 * LinearLayouts and a ScrollView as typed non-null fields. The inflate overloads build the tree
 * and delegate to bind, which looks up the five views in a fixed order under the FrameLayout root.
 * If every lookup succeeds, the private constructor stores them. Otherwise bind throws, naming the
 * first id in lookup order that was not found.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.quabevel.app.R;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button profileBtnLogout;

  @NonNull
  public final CircularProgressIndicator profileFragmentProgressIndicatorCircle;

  @NonNull
  public final LinearLayout profileLinLayoutAdditionalRoles;

  @NonNull
  public final LinearLayout profileLinLayoutRoleContainer;

  @NonNull
  public final ScrollView scrollProfileContainer;

  /**
   * Stores references only. Each view must already have been verified by the caller, which is what
   * bind does.
   */
  private ProfileFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button profileBtnLogout,
      @NonNull CircularProgressIndicator profileFragmentProgressIndicatorCircle,
      @NonNull LinearLayout profileLinLayoutAdditionalRoles,
      @NonNull LinearLayout profileLinLayoutRoleContainer,
      @NonNull ScrollView scrollProfileContainer) {
    this.rootView = rootView;
    this.profileBtnLogout = profileBtnLogout;
    this.profileFragmentProgressIndicatorCircle = profileFragmentProgressIndicatorCircle;
    this.profileLinLayoutAdditionalRoles = profileLinLayoutAdditionalRoles;
    this.profileLinLayoutRoleContainer = profileLinLayoutRoleContainer;
    this.scrollProfileContainer = scrollProfileContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and receives no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflated unattached and attached below only on request, so bind sees the same root
    // either way. attachToRoot true requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported.
    // With both LinearLayouts absent, id holds R.id.profile_lin_layout_additional_roles at the
    // break.
    missingId: {
      id = R.id.profile_btn_logout;
      Button profileBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnLogout == null) {
        break missingId;
      }

      id = R.id.profile_fragment_progress_indicator_circle;
      CircularProgressIndicator profileFragmentProgressIndicatorCircle = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentProgressIndicatorCircle == null) {
        break missingId;
      }

      id = R.id.profile_lin_layout_additional_roles;
      LinearLayout profileLinLayoutAdditionalRoles = ViewBindings.findChildViewById(rootView, id);
      if (profileLinLayoutAdditionalRoles == null) {
        break missingId;
      }

      id = R.id.profile_lin_layout_role_container;
      LinearLayout profileLinLayoutRoleContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileLinLayoutRoleContainer == null) {
        break missingId;
      }

      id = R.id.scroll_profile_container;
      ScrollView scrollProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollProfileContainer == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top-level view
      // is another type.
      return new ProfileFragmentBinding((FrameLayout) rootView, profileBtnLogout,
          profileFragmentProgressIndicatorCircle, profileLinLayoutAdditionalRoles,
          profileLinLayoutRoleContainer, scrollProfileContainer);
    }
    // id still holds the failed lookup, because it is assigned before each search and never
    // changed after a miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
