/*
 * Binds the calendar_card layout, whose FrameLayout root holds one required text view. inflate
 * builds the tree and bind finds that view, failing with the view's resource name when it is
 * absent.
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

public final class CalendarCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calendarMonthName;

  private CalendarCardBinding(@NonNull FrameLayout rootView, @NonNull TextView calendarMonthName) {
    this.rootView = rootView;
    this.calendarMonthName = calendarMonthName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards has the same result as attaching during
    // inflation, but with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.calendar_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only hold calendar_month_name when the exception below is
      // built.
      id = R.id.calendar_month_name;
      TextView calendarMonthName = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthName == null) {
        break missingId;
      }

      // Reaching this line means the child was found; the cast still requires the root to be a
      // FrameLayout.
      return new CalendarCardBinding((FrameLayout) rootView, calendarMonthName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
