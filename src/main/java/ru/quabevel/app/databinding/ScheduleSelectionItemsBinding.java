/*
 * Binds a list item layout whose root is its only view, a TextView for a group entry. bind needs
 * no id lookups: it casts the root and stores it twice.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quabevel.app.R;

/**
 * General class responsible for binding view to element layout
 */
public final class ScheduleSelectionItemsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView scheduleSelectionItemTextGroup;

  private ScheduleSelectionItemsBinding(@NonNull TextView rootView,
      @NonNull TextView scheduleSelectionItemTextGroup) {
    this.rootView = rootView;
    this.scheduleSelectionItemTextGroup = scheduleSelectionItemTextGroup;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSelectionItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSelectionItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_selection_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSelectionItemsBinding bind(@NonNull View rootView) {
    // The annotation alone cannot keep a null out. Without this check, casting null would quietly
    // produce a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView scheduleSelectionItemTextGroup = (TextView) rootView;

    // Both fields hold one object, so getRoot() and scheduleSelectionItemTextGroup return the same
    // view.
    return new ScheduleSelectionItemsBinding((TextView) rootView,
        scheduleSelectionItemTextGroup);
  }
}
