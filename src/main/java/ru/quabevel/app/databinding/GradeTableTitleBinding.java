/*
 * Binds the grade_table_title layout and exposes only its root TableRow; no child views are looked
 * up or kept. inflate builds the row and may add it to a parent, and bind only checks for null and
 * casts.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quabevel.app.R;

public final class GradeTableTitleBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  private GradeTableTitleBinding(@NonNull TableRow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeTableTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeTableTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.grade_table_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeTableTitleBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root out of the NonNull field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TableRow fails here with ClassCastException.
    return new GradeTableTitleBinding((TableRow) rootView);
  }
}
