/*
 * Binds the row of search filter buttons: a LinearLayout holding six MaterialButtons for date,
 * discipline, group, location, student and teacher. inflate builds the tree from
 * R.layout.search_filters, and bind fetches each button by id, failing on the first one it cannot
 * find. SearchFragmentBinding also calls this bind on its included filters root, so renaming an id
 * here breaks that binding as well.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.quabevel.app.R;

/**
 * General class responsible for binding view to element layout
 */
public final class SearchFiltersBinding implements ViewBinding {
  /**
   * The root LinearLayout, which getRoot returns unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton searchBtnDate;

  @NonNull
  public final MaterialButton searchBtnDiscipline;

  @NonNull
  public final MaterialButton searchBtnGroup;

  @NonNull
  public final MaterialButton searchBtnLocation;

  @NonNull
  public final MaterialButton searchBtnStudent;

  @NonNull
  public final MaterialButton searchBtnTeacher;

  /**
   * Private, so each argument arrives from bind already checked against null.
   */
  private SearchFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton searchBtnDate, @NonNull MaterialButton searchBtnDiscipline,
      @NonNull MaterialButton searchBtnGroup, @NonNull MaterialButton searchBtnLocation,
      @NonNull MaterialButton searchBtnStudent, @NonNull MaterialButton searchBtnTeacher) {
    this.rootView = rootView;
    this.searchBtnDate = searchBtnDate;
    this.searchBtnDiscipline = searchBtnDiscipline;
    this.searchBtnGroup = searchBtnGroup;
    this.searchBtnLocation = searchBtnLocation;
    this.searchBtnStudent = searchBtnStudent;
    this.searchBtnTeacher = searchBtnTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the filters root and not the parent.
    View root = inflater.inflate(R.layout.search_filters, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Buttons are looked up in alphabetical order of their field names. The first one missing
    // breaks out, and the others are left unchecked.
    missingId: {
      id = R.id.search_btn_date;
      MaterialButton searchBtnDate = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnDate == null) {
        break missingId;
      }

      id = R.id.search_btn_discipline;
      MaterialButton searchBtnDiscipline = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnDiscipline == null) {
        break missingId;
      }

      id = R.id.search_btn_group;
      MaterialButton searchBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnGroup == null) {
        break missingId;
      }

      id = R.id.search_btn_location;
      MaterialButton searchBtnLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnLocation == null) {
        break missingId;
      }

      id = R.id.search_btn_student;
      MaterialButton searchBtnStudent = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnStudent == null) {
        break missingId;
      }

      id = R.id.search_btn_teacher;
      MaterialButton searchBtnTeacher = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnTeacher == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and this cast checks it only after all six buttons are
      // found.
      return new SearchFiltersBinding((LinearLayout) rootView, searchBtnDate, searchBtnDiscipline,
          searchBtnGroup, searchBtnLocation, searchBtnStudent, searchBtnTeacher);
    }
    // The message names the id, for example ending in id/search_btn_teacher when the teacher
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
