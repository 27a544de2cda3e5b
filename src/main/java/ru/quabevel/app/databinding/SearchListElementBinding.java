/*
 * Binds one search result row: a RelativeLayout root holding a MaterialButton, an icon, a primary
 * label and a secondary label. inflate builds the row from R.layout.search_list_element and bind
 * fetches the four views by id, reporting the first one missing. bind searches only under the root
 * it is given, so a binding made for one row never reaches the views of another row inflated from
 * the same layout.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.quabevel.app.R;

/**
 * General class responsible for binding view to element layout
 */
public final class SearchListElementBinding implements ViewBinding {
  /**
   * The row root that getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton searchListElementButtonButton;

  @NonNull
  public final ImageView searchListElementImageIcon;

  @NonNull
  public final TextView searchListElementPrimaryLabel;

  @NonNull
  public final TextView searchListElementSecondaryLabel;

  private SearchListElementBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton searchListElementButtonButton,
      @NonNull ImageView searchListElementImageIcon,
      @NonNull TextView searchListElementPrimaryLabel,
      @NonNull TextView searchListElementSecondaryLabel) {
    this.rootView = rootView;
    this.searchListElementButtonButton = searchListElementButtonButton;
    this.searchListElementImageIcon = searchListElementImageIcon;
    this.searchListElementPrimaryLabel = searchListElementPrimaryLabel;
    this.searchListElementSecondaryLabel = searchListElementSecondaryLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the row itself. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.search_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListElementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The four lookups run in field order. The first one missing stops the block, and id keeps its
    // value for the message.
    missingId: {
      id = R.id.search_list_element_button_button;
      // A view that has this id but a different class throws ClassCastException here.
      MaterialButton searchListElementButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (searchListElementButtonButton == null) {
        break missingId;
      }

      id = R.id.search_list_element_image_icon;
      ImageView searchListElementImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchListElementImageIcon == null) {
        break missingId;
      }

      id = R.id.search_list_element_primary_label;
      TextView searchListElementPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchListElementPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.search_list_element_secondary_label;
      TextView searchListElementSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchListElementSecondaryLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this cast checks it only after all four views are
      // found.
      return new SearchListElementBinding((RelativeLayout) rootView, searchListElementButtonButton,
          searchListElementImageIcon, searchListElementPrimaryLabel,
          searchListElementSecondaryLabel);
    }
    // The message names the missing id, for example ending in id/search_list_element_image_icon
    // when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
