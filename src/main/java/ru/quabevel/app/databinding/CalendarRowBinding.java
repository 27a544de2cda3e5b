/*
 * Binds the calendar_row layout: a TableRow root with one required text view,
 * calendarRowTextWeekNum, which bind finds after either inflate overload has built the tree.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class CalendarRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView calendarRowTextWeekNum;

  private CalendarRowBinding(@NonNull TableRow rootView,
      @NonNull TextView calendarRowTextWeekNum) {
    this.rootView = rootView;
    this.calendarRowTextWeekNum = calendarRowTextWeekNum;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build params from, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_row_text_week_num;
      // The search covers the views below the root; if this text view is missing, the break below
      // reports calendar_row_text_week_num by resource name.
      TextView calendarRowTextWeekNum = ViewBindings.findChildViewById(rootView, id);
      if (calendarRowTextWeekNum == null) {
        break missingId;
      }

      // The cast requires the root to be a TableRow, otherwise a ClassCastException is thrown.
      return new CalendarRowBinding((TableRow) rootView, calendarRowTextWeekNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
