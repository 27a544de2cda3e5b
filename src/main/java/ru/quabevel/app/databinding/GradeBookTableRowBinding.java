/*
 * Binds the grade_book_table_row layout: a TableRow holding three text views for the mark, subject
 * and teacher. inflate builds the row from the layout resource and can add it to a parent such as
 * a table. bind looks up mark, subject and teacher in that order, and only when all three exist
 * does it cast the root to TableRow and return the binding.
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

public final class GradeBookTableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView gradeBookRowTextMark;

  @NonNull
  public final TextView gradeBookRowTextSubject;

  @NonNull
  public final TextView gradeBookRowTextTeacher;

  /**
   * Only bind calls this, so all three text views come from the same row.
   */
  private GradeBookTableRowBinding(@NonNull TableRow rootView,
      @NonNull TextView gradeBookRowTextMark, @NonNull TextView gradeBookRowTextSubject,
      @NonNull TextView gradeBookRowTextTeacher) {
    this.rootView = rootView;
    this.gradeBookRowTextMark = gradeBookRowTextMark;
    this.gradeBookRowTextSubject = gradeBookRowTextSubject;
    this.gradeBookRowTextTeacher = gradeBookRowTextTeacher;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeBookTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeBookTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException;
    // each call inflates a new row.
    View root = inflater.inflate(R.layout.grade_book_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeBookTableRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.grade_book_row_text_mark;
      TextView gradeBookRowTextMark = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookRowTextMark == null) {
        break missingId;
      }

      id = R.id.grade_book_row_text_subject;
      TextView gradeBookRowTextSubject = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookRowTextSubject == null) {
        break missingId;
      }

      id = R.id.grade_book_row_text_teacher;
      TextView gradeBookRowTextTeacher = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookRowTextTeacher == null) {
        break missingId;
      }

      // A root that is not a TableRow fails with ClassCastException here, after all three lookups
      // succeed.
      return new GradeBookTableRowBinding((TableRow) rootView, gradeBookRowTextMark,
          gradeBookRowTextSubject, gradeBookRowTextTeacher);
    }
    // For example, if the mark and subject texts exist but the teacher text does not, id holds
    // R.id.grade_book_row_text_teacher and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
