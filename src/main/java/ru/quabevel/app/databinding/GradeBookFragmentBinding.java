/*
 * Binds the grade_book_fragment layout, a FrameLayout root with a progress indicator, a scroll
 * view, two linear layouts and two nested layouts. The app bar and the table are found as plain
 * views and then passed to GradeBookAppBarBinding.bind and GradeBookTableBinding.bind, so their
 * children are reached through those nested bindings. Lookups run in a fixed order, and the first
 * missing view throws NullPointerException naming its ID. A nested bind can also throw for a view
 * missing inside its own layout.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.quabevel.app.R;

public final class GradeBookFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator gradeBookFragmentProgressIndicatorCircle;

  /**
   * Nested binding whose getRoot is the view found under grade_book_lin_layout_app_bar; its
   * buttons and term text are reached through its fields.
   */
  @NonNull
  public final GradeBookAppBarBinding gradeBookLinLayoutAppBar;

  @NonNull
  public final LinearLayout gradeBookLinLayoutGrades;

  @NonNull
  public final LinearLayout gradeBookLinLayoutNoData;

  @NonNull
  public final ScrollView gradeBookScroll;

  /**
   * Nested binding; because GradeBookTableBinding.bind only casts, its root and its table field
   * are the view found under grade_book_table.
   */
  @NonNull
  public final GradeBookTableBinding gradeBookTable;

  private GradeBookFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator gradeBookFragmentProgressIndicatorCircle,
      @NonNull GradeBookAppBarBinding gradeBookLinLayoutAppBar,
      @NonNull LinearLayout gradeBookLinLayoutGrades,
      @NonNull LinearLayout gradeBookLinLayoutNoData, @NonNull ScrollView gradeBookScroll,
      @NonNull GradeBookTableBinding gradeBookTable) {
    this.rootView = rootView;
    this.gradeBookFragmentProgressIndicatorCircle = gradeBookFragmentProgressIndicatorCircle;
    this.gradeBookLinLayoutAppBar = gradeBookLinLayoutAppBar;
    this.gradeBookLinLayoutGrades = gradeBookLinLayoutGrades;
    this.gradeBookLinLayoutNoData = gradeBookLinLayoutNoData;
    this.gradeBookScroll = gradeBookScroll;
    this.gradeBookTable = gradeBookTable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only shapes layout params here; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.grade_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeBookFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.grade_book_fragment_progress_indicator_circle;
      CircularProgressIndicator gradeBookFragmentProgressIndicatorCircle = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookFragmentProgressIndicatorCircle == null) {
        break missingId;
      }

      id = R.id.grade_book_lin_layout_app_bar;
      // Found as a plain View, because only the nested binding needs the concrete root type.
      View gradeBookLinLayoutAppBar = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookLinLayoutAppBar == null) {
        break missingId;
      }
      // If a button or the term text is missing inside the app bar, this call throws with that
      // child's name before the grades, no-data, scroll and table views are looked up.
      GradeBookAppBarBinding binding_gradeBookLinLayoutAppBar = GradeBookAppBarBinding.bind(gradeBookLinLayoutAppBar);

      id = R.id.grade_book_lin_layout_grades;
      LinearLayout gradeBookLinLayoutGrades = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookLinLayoutGrades == null) {
        break missingId;
      }

      id = R.id.grade_book_lin_layout_no_data;
      LinearLayout gradeBookLinLayoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookLinLayoutNoData == null) {
        break missingId;
      }

      id = R.id.grade_book_scroll;
      ScrollView gradeBookScroll = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookScroll == null) {
        break missingId;
      }

      id = R.id.grade_book_table;
      View gradeBookTable = ViewBindings.findChildViewById(rootView, id);
      if (gradeBookTable == null) {
        break missingId;
      }
      // A view under this ID whose type is not TableLayout fails in this call with
      // ClassCastException.
      GradeBookTableBinding binding_gradeBookTable = GradeBookTableBinding.bind(gradeBookTable);

      // The cast of the root to FrameLayout runs last, after every lookup and both nested binds
      // have succeeded.
      return new GradeBookFragmentBinding((FrameLayout) rootView,
          gradeBookFragmentProgressIndicatorCircle, binding_gradeBookLinLayoutAppBar,
          gradeBookLinLayoutGrades, gradeBookLinLayoutNoData, gradeBookScroll,
          binding_gradeBookTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
