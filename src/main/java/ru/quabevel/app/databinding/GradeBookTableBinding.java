/*
 * Binds the grade_book_table layout, whose root TableLayout is the only view it exposes. bind
 * looks up nothing: it checks for null, casts the root, and stores it both as rootView and as
 * gradeBookListLinLayoutGrades.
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

public final class GradeBookTableBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * The same object as rootView, because the layout's root carries this field's ID.
   */
  @NonNull
  public final TableLayout gradeBookListLinLayoutGrades;

  private GradeBookTableBinding(@NonNull TableLayout rootView,
      @NonNull TableLayout gradeBookListLinLayoutGrades) {
    this.rootView = rootView;
    this.gradeBookListLinLayoutGrades = gradeBookListLinLayoutGrades;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeBookTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeBookTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grade_book_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeBookTableBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TableLayout fails here with ClassCastException.
    TableLayout gradeBookListLinLayoutGrades = (TableLayout) rootView;


    return new GradeBookTableBinding((TableLayout) rootView, gradeBookListLinLayoutGrades);
  }
}
