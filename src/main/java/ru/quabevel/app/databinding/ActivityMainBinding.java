/*
 * Binds the main activity layout, combining plain views with nested bindings for the two included
 * sections. bind finds each section's root by id and passes it at once to that section's own bind.
 * As a result, a missing child inside the bottom navigation or the app bar is reported by the
 * nested binding before this one checks its later ids. The finished object exposes those sections
 * as BottomNavigationBinding and AppBarBinding fields, while the fragments container and the
 * shadow stay raw views.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding, not the included view itself; the view is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final BottomNavigationBinding activityMainConstrLayoutBottomNavig;

  @NonNull
  public final AppBarBinding activityMainFrameLayoutAppBar;

  @NonNull
  public final FrameLayout activityMainFrameLayoutFragmentsContainer;

  @NonNull
  public final View activityMainViewShadow;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationBinding activityMainConstrLayoutBottomNavig,
      @NonNull AppBarBinding activityMainFrameLayoutAppBar,
      @NonNull FrameLayout activityMainFrameLayoutFragmentsContainer,
      @NonNull View activityMainViewShadow) {
    this.rootView = rootView;
    this.activityMainConstrLayoutBottomNavig = activityMainConstrLayoutBottomNavig;
    this.activityMainFrameLayoutAppBar = activityMainFrameLayoutAppBar;
    this.activityMainFrameLayoutFragmentsContainer = activityMainFrameLayoutFragmentsContainer;
    this.activityMainViewShadow = activityMainViewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens separately, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_main_constr_layout_bottom_navig;
      // Looked up as a plain View because typed access to its children comes from the nested
      // binding built right after.
      View activityMainConstrLayoutBottomNavig = ViewBindings.findChildViewById(rootView, id);
      if (activityMainConstrLayoutBottomNavig == null) {
        break missingId;
      }
      // Runs before the app bar lookup, so a fault inside the included navigation layout surfaces
      // as that binding's exception, naming its own child id rather than any id checked in this
      // method.
      BottomNavigationBinding binding_activityMainConstrLayoutBottomNavig = BottomNavigationBinding.bind(activityMainConstrLayoutBottomNavig);

      id = R.id.activity_main_frame_layout_app_bar;
      View activityMainFrameLayoutAppBar = ViewBindings.findChildViewById(rootView, id);
      if (activityMainFrameLayoutAppBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged. The fragments container and the
      // shadow are then never looked up.
      AppBarBinding binding_activityMainFrameLayoutAppBar = AppBarBinding.bind(activityMainFrameLayoutAppBar);

      id = R.id.activity_main_frame_layout_fragments_container;
      FrameLayout activityMainFrameLayoutFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityMainFrameLayoutFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.activity_main_view_shadow;
      View activityMainViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (activityMainViewShadow == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root of the layout is of
      // another type.
      return new ActivityMainBinding((RelativeLayout) rootView, binding_activityMainConstrLayoutBottomNavig, binding_activityMainFrameLayoutAppBar, activityMainFrameLayoutFragmentsContainer, activityMainViewShadow);
    }
    // The id held here is whichever lookup failed last. For example, a missing shadow view gives a
    // message ending in id/activity_main_view_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
