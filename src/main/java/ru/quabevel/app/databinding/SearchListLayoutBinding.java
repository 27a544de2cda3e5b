/*
 * Binds the search list layout: it inflates the layout resource, looks up four required child
 * views by id and keeps them in final fields next to the RelativeLayout root. Both inflate
 * overloads end in bind, so every instance goes through the same lookup. A missing child stops
 * construction with a NullPointerException naming its id, and a root that is not a RelativeLayout
 * fails the cast.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class SearchListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button searchListBtnClear;

  @NonNull
  public final LinearLayout searchListLinLayoutTop;

  @NonNull
  public final RecyclerView searchListRecyclerViewList;

  @NonNull
  public final TextView searchListTextLabel;

  private SearchListLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final Button searchListBtnClear, @NonNull final LinearLayout searchListLinLayoutTop,
      @NonNull final RecyclerView searchListRecyclerViewList,
      @NonNull final TextView searchListTextLabel) {
    this.rootView = rootView;
    this.searchListBtnClear = searchListBtnClear;
    this.searchListLinLayoutTop = searchListLinLayoutTop;
    this.searchListRecyclerViewList = searchListRecyclerViewList;
    this.searchListTextLabel = searchListTextLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by hand afterwards,
    // so the binding always wraps the layout's own root rather than the parent; with
    // attachToParent true, parent must be non-null because addView is called on it.
    final View root = inflater.inflate(R.layout.search_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListLayoutBinding bind(@NonNull final View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in a fixed order and the first missing view wins: if both the clear button and
    // the list are absent, only the clear button's id is reported, because id still holds it when
    // the block is left.
    missingId: {
      id = R.id.search_list_btn_clear;
      final Button searchListBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (searchListBtnClear == null) {
        break missingId;
      }

      id = R.id.search_list_lin_layout_top;
      final LinearLayout searchListLinLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (searchListLinLayoutTop == null) {
        break missingId;
      }

      id = R.id.search_list_recycler_view_list;
      final RecyclerView searchListRecyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (searchListRecyclerViewList == null) {
        break missingId;
      }

      id = R.id.search_list_text_label;
      final TextView searchListTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchListTextLabel == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's RelativeLayout root; any other view type
      // throws ClassCastException here.
      return new SearchListLayoutBinding((RelativeLayout) rootView, searchListBtnClear,
          searchListLinLayoutTop, searchListRecyclerViewList, searchListTextLabel);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
