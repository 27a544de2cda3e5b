/*
 * Binds the expandable_selector_layout layout: a RelativeLayout root with an expand button, a
 * header row with its text, a content container and an items container. The two inflate overloads
 * funnel into bind, which verifies each of the five children by id and only then builds the
 * binding, so every public field is non-null once construction succeeds. Callers with a view
 * inflated elsewhere can go straight to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class ExpandableSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button expandableSelectorBtnExpand;

  @NonNull
  public final LinearLayout expandableSelectorLinLayoutHeader;

  @NonNull
  public final LinearLayout expandableSelectorLinLayoutItemsContainer;

  @NonNull
  public final RelativeLayout expandableSelectorRelLayoutContentContainer;

  @NonNull
  public final TextView expandableSelectorTextHeaderText;

  private ExpandableSelectorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button expandableSelectorBtnExpand,
      @NonNull LinearLayout expandableSelectorLinLayoutHeader,
      @NonNull LinearLayout expandableSelectorLinLayoutItemsContainer,
      @NonNull RelativeLayout expandableSelectorRelLayoutContentContainer,
      @NonNull TextView expandableSelectorTextHeaderText) {
    this.rootView = rootView;
    this.expandableSelectorBtnExpand = expandableSelectorBtnExpand;
    this.expandableSelectorLinLayoutHeader = expandableSelectorLinLayoutHeader;
    this.expandableSelectorLinLayoutItemsContainer = expandableSelectorLinLayoutItemsContainer;
    this.expandableSelectorRelLayoutContentContainer = expandableSelectorRelLayoutContentContainer;
    this.expandableSelectorTextHeaderText = expandableSelectorTextHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the manual addView below is the only attach path.
    View root = inflater.inflate(R.layout.expandable_selector_layout, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableSelectorLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    missingId: {
      id = R.id.expandable_selector_btn_expand;
      // Lookups go button, header, items container, content container, header text; if the header
      // and the text are both missing, the error reports the header.
      Button expandableSelectorBtnExpand = ViewBindings.findChildViewById(rootView, id);
      if (expandableSelectorBtnExpand == null) {
        break missingId;
      }

      id = R.id.expandable_selector_lin_layout_header;
      LinearLayout expandableSelectorLinLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (expandableSelectorLinLayoutHeader == null) {
        break missingId;
      }

      id = R.id.expandable_selector_lin_layout_items_container;
      LinearLayout expandableSelectorLinLayoutItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableSelectorLinLayoutItemsContainer == null) {
        break missingId;
      }

      id = R.id.expandable_selector_rel_layout_content_container;
      RelativeLayout expandableSelectorRelLayoutContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableSelectorRelLayoutContentContainer == null) {
        break missingId;
      }

      id = R.id.expandable_selector_text_header_text;
      // This header is a TextView, while the alt layout's binding holds an EditText at the same
      // id.
      TextView expandableSelectorTextHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (expandableSelectorTextHeaderText == null) {
        break missingId;
      }

      // Reached once all five children are found; a root that is not a RelativeLayout fails this
      // cast.
      return new ExpandableSelectorLayoutBinding((RelativeLayout) rootView,
          expandableSelectorBtnExpand, expandableSelectorLinLayoutHeader,
          expandableSelectorLinLayoutItemsContainer, expandableSelectorRelLayoutContentContainer,
          expandableSelectorTextHeaderText);
    }
    // The exception names the resource of the first missing view instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
