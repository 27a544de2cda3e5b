/*
 * Binds the expandable_selector_alt_layout layout: a RelativeLayout root with an expand button, a
 * header row holding an editable header text, a content container, a MaxHeightScrollView and an
 * items container. It has the same ids as ExpandableSelectorLayoutBinding plus the scroller, with
 * an EditText header where that one has a TextView. inflate builds the tree, optionally attaches
 * it, and hands the root to bind, which looks up all six children in order and either returns a
 * complete binding or throws naming the first id it could not find.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.MaxHeightScrollView;

public final class ExpandableSelectorAltLayoutBinding implements ViewBinding {
  /**
   * The same View that getRoot returns; bind stores the object it was given, only cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button expandableSelectorBtnExpand;

  @NonNull
  public final LinearLayout expandableSelectorLinLayoutHeader;

  @NonNull
  public final LinearLayout expandableSelectorLinLayoutItemsContainer;

  @NonNull
  public final MaxHeightScrollView expandableSelectorMaxHeightScrollViewScroller;

  @NonNull
  public final RelativeLayout expandableSelectorRelLayoutContentContainer;

  @NonNull
  public final EditText expandableSelectorTextHeaderText;

  private ExpandableSelectorAltLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button expandableSelectorBtnExpand,
      @NonNull LinearLayout expandableSelectorLinLayoutHeader,
      @NonNull LinearLayout expandableSelectorLinLayoutItemsContainer,
      @NonNull MaxHeightScrollView expandableSelectorMaxHeightScrollViewScroller,
      @NonNull RelativeLayout expandableSelectorRelLayoutContentContainer,
      @NonNull EditText expandableSelectorTextHeaderText) {
    this.rootView = rootView;
    this.expandableSelectorBtnExpand = expandableSelectorBtnExpand;
    this.expandableSelectorLinLayoutHeader = expandableSelectorLinLayoutHeader;
    this.expandableSelectorLinLayoutItemsContainer = expandableSelectorLinLayoutItemsContainer;
    this.expandableSelectorMaxHeightScrollViewScroller = expandableSelectorMaxHeightScrollViewScroller;
    this.expandableSelectorRelLayoutContentContainer = expandableSelectorRelLayoutContentContainer;
    this.expandableSelectorTextHeaderText = expandableSelectorTextHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableSelectorAltLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the result must be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableSelectorAltLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent is passed only for layout
    // parameters.
    View root = inflater.inflate(R.layout.expandable_selector_alt_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableSelectorAltLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    missingId: {
      id = R.id.expandable_selector_btn_expand;
      // Checks run button, header, items container, scroller, content container, header text; with
      // several views missing, only the first in this order is reported.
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

      id = R.id.expandable_selector_maxHeightScrollView_scroller;
      // The scroller is the app's own MaxHeightScrollView class, so the layout entry with this id
      // must be of that type for the binding to hold it.
      MaxHeightScrollView expandableSelectorMaxHeightScrollViewScroller = ViewBindings.findChildViewById(rootView, id);
      if (expandableSelectorMaxHeightScrollViewScroller == null) {
        break missingId;
      }

      id = R.id.expandable_selector_rel_layout_content_container;
      RelativeLayout expandableSelectorRelLayoutContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableSelectorRelLayoutContentContainer == null) {
        break missingId;
      }

      id = R.id.expandable_selector_text_header_text;
      // The header text is held as an EditText here, unlike the TextView in the non-alt binding,
      // so a layout that swaps the widget type must keep this declaration in step.
      EditText expandableSelectorTextHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (expandableSelectorTextHeaderText == null) {
        break missingId;
      }

      // Runs only after all six lookups returned non-null; the root must be a RelativeLayout or
      // the cast throws.
      return new ExpandableSelectorAltLayoutBinding((RelativeLayout) rootView,
          expandableSelectorBtnExpand, expandableSelectorLinLayoutHeader,
          expandableSelectorLinLayoutItemsContainer, expandableSelectorMaxHeightScrollViewScroller,
          expandableSelectorRelLayoutContentContainer, expandableSelectorTextHeaderText);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
