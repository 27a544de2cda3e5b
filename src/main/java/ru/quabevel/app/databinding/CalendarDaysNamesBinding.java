/*
 * Wraps the calendar_days_names layout, whose root is a LinearLayout and which has no child views
 * to bind; inflate builds it and bind only checks and casts the root.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quabevel.app.R;

public final class CalendarDaysNamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CalendarDaysNamesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDaysNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDaysNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_days_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDaysNamesBinding bind(@NonNull View rootView) {
    // This is the only guard: a null cast would pass and leave the binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new CalendarDaysNamesBinding((LinearLayout) rootView);
  }
}
