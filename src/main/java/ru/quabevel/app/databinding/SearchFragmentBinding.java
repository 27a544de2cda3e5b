/*
 * Binds the search screen, a LinearLayout holding two included layouts and an empty-list text.
 * bind finds each include's root by id and wraps it with that layout's own bind. That builds and
 * checks the nested SearchListLayoutBinding and SearchFiltersBinding before this binding is
 * returned. Callers reach the inner views through the nested binding fields rather than through
 * fields of this class.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

/**
 * General class responsible for binding view to element layout
 */
public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included list layout. Its getRoot is the view found under
   * search_fragment_include_search_list.
   */
  @NonNull
  public final SearchListLayoutBinding searchFragmentIncludeSearchList;

  @NonNull
  public final SearchFiltersBinding searchFragmentLayoutFilters;

  @NonNull
  public final TextView searchFragmentTextListEmpty;

  private SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SearchListLayoutBinding searchFragmentIncludeSearchList,
      @NonNull SearchFiltersBinding searchFragmentLayoutFilters,
      @NonNull TextView searchFragmentTextListEmpty) {
    this.rootView = rootView;
    this.searchFragmentIncludeSearchList = searchFragmentIncludeSearchList;
    this.searchFragmentLayoutFilters = searchFragmentLayoutFilters;
    this.searchFragmentTextListEmpty = searchFragmentTextListEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.search_fragment_include_search_list;
      // Typed as View because the nested bind checks the included root's type itself.
      View searchFragmentIncludeSearchList = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentIncludeSearchList == null) {
        break missingId;
      }
      // If an inner view is missing, the nested bind throws its own exception, naming an id that
      // this class never declares. It runs before the filters and the empty text are looked up.
      SearchListLayoutBinding binding_searchFragmentIncludeSearchList = SearchListLayoutBinding.bind(searchFragmentIncludeSearchList);

      id = R.id.search_fragment_layout_filters;
      View searchFragmentLayoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentLayoutFilters == null) {
        break missingId;
      }
      SearchFiltersBinding binding_searchFragmentLayoutFilters = SearchFiltersBinding.bind(searchFragmentLayoutFilters);

      id = R.id.search_fragment_text_list_empty;
      TextView searchFragmentTextListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentTextListEmpty == null) {
        break missingId;
      }

      // Wraps the two nested bindings and casts the root, which must be a LinearLayout.
      return new SearchFragmentBinding((LinearLayout) rootView,
          binding_searchFragmentIncludeSearchList, binding_searchFragmentLayoutFilters,
          searchFragmentTextListEmpty);
    }
    // Reached only for the outer ids; failures inside the nested binds throw from those binds
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
