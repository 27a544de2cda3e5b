/*
 * Wraps the views of the news_fragment layout in typed, final fields, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.news_fragment and hands its root to bind. bind finds seven child views by id and passes
 * them with the root to the private constructor. Because bind either returns a fully populated
 * binding or throws, every public field is non-null once an instance exists. The root must be a
 * RelativeLayout, since bind casts it to that type.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.EditTextCustomView;
import ru.quabevel.app.custom_views.xml.ExpandableSelectionAltView;

public final class NewsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditTextCustomView newsFragmentEditTextSearchField;

  @NonNull
  public final ExpandableSelectionAltView newsFragmentExpSelectionSortBy;

  @NonNull
  public final FrameLayout newsFragmentFrameLayoutRecyclerViewContainer;

  @NonNull
  public final FrameLayout newsFragmentFrameLayoutSelectorBackground;

  @NonNull
  public final CircularProgressIndicator newsFragmentProgressIndicatorSpinner;

  @NonNull
  public final RecyclerView newsFragmentRecyclerViewCardList;

  @NonNull
  public final TextView newsFragmentTextNewsNotFound;

  private NewsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditTextCustomView newsFragmentEditTextSearchField,
      @NonNull ExpandableSelectionAltView newsFragmentExpSelectionSortBy,
      @NonNull FrameLayout newsFragmentFrameLayoutRecyclerViewContainer,
      @NonNull FrameLayout newsFragmentFrameLayoutSelectorBackground,
      @NonNull CircularProgressIndicator newsFragmentProgressIndicatorSpinner,
      @NonNull RecyclerView newsFragmentRecyclerViewCardList,
      @NonNull TextView newsFragmentTextNewsNotFound) {
    this.rootView = rootView;
    this.newsFragmentEditTextSearchField = newsFragmentEditTextSearchField;
    this.newsFragmentExpSelectionSortBy = newsFragmentExpSelectionSortBy;
    this.newsFragmentFrameLayoutRecyclerViewContainer = newsFragmentFrameLayoutRecyclerViewContainer;
    this.newsFragmentFrameLayoutSelectorBackground = newsFragmentFrameLayoutSelectorBackground;
    this.newsFragmentProgressIndicatorSpinner = newsFragmentProgressIndicatorSpinner;
    this.newsFragmentRecyclerViewCardList = newsFragmentRecyclerViewCardList;
    this.newsFragmentTextNewsNotFound = newsFragmentTextNewsNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with false lets the inflater build layout params that suit parent, while the
    // check below decides whether to attach. bind receives the same root object in both cases.
    View root = inflater.inflate(R.layout.news_fragment, parent, false);
    if (attachToRoot) {
      // Runs only when attachToRoot is true. parent must then be non-null, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block gives the seven lookups one exit path. Any break skips the return and
    // falls through to the error report, with id still holding the resource id of the failed
    // lookup. For example, if the search field is found but the sort-by view is not, id equals
    // R.id.news_fragment_exp_selection_sort_by when control leaves the block.
    missingId: {
      id = R.id.news_fragment_edit_text_search_field;
      // The result is assigned to the declared type, so a view of another class under this id
      // fails with ClassCastException rather than yielding null.
      EditTextCustomView newsFragmentEditTextSearchField = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentEditTextSearchField == null) {
        break missingId;
      }

      id = R.id.news_fragment_exp_selection_sort_by;
      ExpandableSelectionAltView newsFragmentExpSelectionSortBy = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentExpSelectionSortBy == null) {
        break missingId;
      }

      id = R.id.news_fragment_frame_layout_recycler_view_container;
      FrameLayout newsFragmentFrameLayoutRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentFrameLayoutRecyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.news_fragment_frame_layout_selector_background;
      FrameLayout newsFragmentFrameLayoutSelectorBackground = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentFrameLayoutSelectorBackground == null) {
        break missingId;
      }

      id = R.id.news_fragment_progress_indicator_spinner;
      CircularProgressIndicator newsFragmentProgressIndicatorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentProgressIndicatorSpinner == null) {
        break missingId;
      }

      id = R.id.news_fragment_recycler_view_card_list;
      RecyclerView newsFragmentRecyclerViewCardList = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentRecyclerViewCardList == null) {
        break missingId;
      }

      id = R.id.news_fragment_text_news_not_found;
      TextView newsFragmentTextNewsNotFound = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentTextNewsNotFound == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views. The cast requires the
      // inflated root to be a RelativeLayout.
      return new NewsFragmentBinding((RelativeLayout) rootView, newsFragmentEditTextSearchField,
          newsFragmentExpSelectionSortBy, newsFragmentFrameLayoutRecyclerViewContainer,
          newsFragmentFrameLayoutSelectorBackground, newsFragmentProgressIndicatorSpinner,
          newsFragmentRecyclerViewCardList, newsFragmentTextNewsNotFound);
    }
    // getResourceName gives the full package:type/entry name, so the message names the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
