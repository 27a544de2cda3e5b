/*
 * Binds one alphabet list row: a letter heading, a divider and a LinearLayout container, wrapped
 * in a ConstraintLayout root. The inflate overloads build the row and pass it to bind, which
 * resolves the three children in order and builds the final-field holder. If a child is missing,
 * bind throws, naming the id. getRoot returns the root typed as ConstraintLayout.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class ByNameAlphabetListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView facesAlphabetListItemLetter;

  /**
   * Typed as LinearLayout, so callers can add child views to it directly.
   */
  @NonNull
  public final LinearLayout tableLayoutEmployees;

  private ByNameAlphabetListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull TextView facesAlphabetListItemLetter,
      @NonNull LinearLayout tableLayoutEmployees) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.facesAlphabetListItemLetter = facesAlphabetListItemLetter;
    this.tableLayoutEmployees = tableLayoutEmployees;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ByNameAlphabetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByNameAlphabetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.by_name_alphabet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByNameAlphabetListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The divider is checked first, then the letter, then the container. Only the first one that
      // is absent is reported.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.faces_alphabet_list_item_letter;
      TextView facesAlphabetListItemLetter = ViewBindings.findChildViewById(rootView, id);
      if (facesAlphabetListItemLetter == null) {
        break missingId;
      }

      id = R.id.table_layout_employees;
      LinearLayout tableLayoutEmployees = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutEmployees == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new ByNameAlphabetListItemBinding((ConstraintLayout) rootView, dividerView,
          facesAlphabetListItemLetter, tableLayoutEmployees);
    }
    // The message carries the full resource name of the failed id, for example one ending in
    // id/table_layout_employees.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
