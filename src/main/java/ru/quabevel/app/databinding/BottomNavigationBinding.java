/*
 * Binds the bottom navigation layout, a row of four buttons, into typed final fields.
 * ActivityMainBinding calls bind on the included navigation view, and the inflate overloads let it
 * be built on its own. bind resolves the buttons in order and constructs the binding. The first
 * button that is not found ends the call with an exception naming its id. The root is reachable
 * only through getRoot, typed as LinearLayout.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class BottomNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomNavButtonNews;

  @NonNull
  public final Button bottomNavButtonSchedule;

  @NonNull
  public final Button bottomNavButtonSearch;

  @NonNull
  public final Button bottomNavButtonServices;

  private BottomNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomNavButtonNews, @NonNull Button bottomNavButtonSchedule,
      @NonNull Button bottomNavButtonSearch, @NonNull Button bottomNavButtonServices) {
    this.rootView = rootView;
    this.bottomNavButtonNews = bottomNavButtonNews;
    this.bottomNavButtonSchedule = bottomNavButtonSchedule;
    this.bottomNavButtonSearch = bottomNavButtonSearch;
    this.bottomNavButtonServices = bottomNavButtonServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching happens below, and a true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in the order news, schedule, search, services. Only the earliest missing button is
      // reported.
      id = R.id.bottom_nav_button_news;
      Button bottomNavButtonNews = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavButtonNews == null) {
        break missingId;
      }

      id = R.id.bottom_nav_button_schedule;
      Button bottomNavButtonSchedule = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavButtonSchedule == null) {
        break missingId;
      }

      id = R.id.bottom_nav_button_search;
      Button bottomNavButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavButtonSearch == null) {
        break missingId;
      }

      id = R.id.bottom_nav_button_services;
      Button bottomNavButtonServices = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavButtonServices == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even with all four
      // buttons present.
      return new BottomNavigationBinding((LinearLayout) rootView, bottomNavButtonNews,
          bottomNavButtonSchedule, bottomNavButtonSearch, bottomNavButtonServices);
    }
    // When reached through ActivityMainBinding, this exception stops that binding before its app
    // bar lookup. The message ends in the failed id, such as id/bottom_nav_button_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
