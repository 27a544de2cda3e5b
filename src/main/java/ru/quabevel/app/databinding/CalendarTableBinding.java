/*
 * Wraps the calendar_table layout, whose TableLayout root is also exposed as
 * tableLayoutCalendarTable, so both fields refer to the same object.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quabevel.app.R;

public final class CalendarTableBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableLayout tableLayoutCalendarTable;

  private CalendarTableBinding(@NonNull TableLayout rootView,
      @NonNull TableLayout tableLayoutCalendarTable) {
    this.rootView = rootView;
    this.tableLayoutCalendarTable = tableLayoutCalendarTable;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTableBinding bind(@NonNull View rootView) {
    // This is the only null guard, since no child lookup runs before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view with this id is the root itself, and the ViewBindings child search looks only below
    // the root, so the view is taken by cast instead of a lookup.
    TableLayout tableLayoutCalendarTable = (TableLayout) rootView;

    // Both arguments are the same view, so changes made through one are visible through the other.
    return new CalendarTableBinding((TableLayout) rootView, tableLayoutCalendarTable);
  }
}
