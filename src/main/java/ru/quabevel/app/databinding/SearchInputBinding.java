/*
 * Binds the search input bar: a FrameLayout root holding a MaterialButton for cancel and an
 * EditTextCustomView for the query. bind looks up both by id, cancel first, and throws naming
 * whichever is missing first. The binding only keeps the references.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.EditTextCustomView;

/**
 * General class responsible for binding view to element layout
 */
public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final EditTextCustomView searchInputEditText;

  /**
   * Private, so bind supplies both views after checking them against null.
   */
  private SearchInputBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull EditTextCustomView searchInputEditText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.searchInputEditText = searchInputEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the bar's own root. The parent is
    // added to separately below.
    View root = inflater.inflate(R.layout.search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.search_input_edit_text;
      EditTextCustomView searchInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEditText == null) {
        break missingId;
      }

      // Requires a FrameLayout root. Any other root class throws ClassCastException here.
      return new SearchInputBinding((FrameLayout) rootView, cancelButton, searchInputEditText);
    }
    // For example, if the cancel button is absent, the message ends in id/cancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
