/*
 * Binds the eios_fragment layout under a RelativeLayout root: an ExpandableSelectionView, two
 * FrameLayouts, a circular progress indicator and a RecyclerView. Either inflate overload builds
 * the tree and calls bind, which finds the five views in a fixed order and passes them to the
 * private constructor. A missing view ends the sequence with an exception naming it, so a returned
 * binding never has a null field. The binding does no later lookups, so its references stay those
 * found at bind time.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.ExpandableSelectionView;

public final class EiosFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ExpandableSelectionView, so the layout must declare that class for this id; otherwise
   * the generic lookup fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ExpandableSelectionView eiosFragmentExpSelectionSortBy;

  @NonNull
  public final FrameLayout eiosFragmentFrameLayoutRecyclerViewContainer;

  @NonNull
  public final FrameLayout eiosFragmentFrameLayoutSelectorBackground;

  @NonNull
  public final CircularProgressIndicator eiosFragmentProgressIndicatorSpinner;

  @NonNull
  public final RecyclerView eiosFragmentRecyclerViewCardList;

  private EiosFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableSelectionView eiosFragmentExpSelectionSortBy,
      @NonNull FrameLayout eiosFragmentFrameLayoutRecyclerViewContainer,
      @NonNull FrameLayout eiosFragmentFrameLayoutSelectorBackground,
      @NonNull CircularProgressIndicator eiosFragmentProgressIndicatorSpinner,
      @NonNull RecyclerView eiosFragmentRecyclerViewCardList) {
    this.rootView = rootView;
    this.eiosFragmentExpSelectionSortBy = eiosFragmentExpSelectionSortBy;
    this.eiosFragmentFrameLayoutRecyclerViewContainer = eiosFragmentFrameLayoutRecyclerViewContainer;
    this.eiosFragmentFrameLayoutSelectorBackground = eiosFragmentFrameLayoutSelectorBackground;
    this.eiosFragmentProgressIndicatorSpinner = eiosFragmentProgressIndicatorSpinner;
    this.eiosFragmentRecyclerViewCardList = eiosFragmentRecyclerViewCardList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EiosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EiosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.eios_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EiosFragmentBinding bind(@NonNull View rootView) {
    // Written before each search and read only after a break, so it names the first missing view.
    // For example, if the spinner is absent, the recycler view lookup is skipped and the message
    // names eios_fragment_progress_indicator_spinner.
    int id;
    missingId: {
      id = R.id.eios_fragment_exp_selection_sort_by;
      ExpandableSelectionView eiosFragmentExpSelectionSortBy = ViewBindings.findChildViewById(rootView, id);
      if (eiosFragmentExpSelectionSortBy == null) {
        break missingId;
      }

      id = R.id.eios_fragment_frame_layout_recycler_view_container;
      FrameLayout eiosFragmentFrameLayoutRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (eiosFragmentFrameLayoutRecyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.eios_fragment_frame_layout_selector_background;
      FrameLayout eiosFragmentFrameLayoutSelectorBackground = ViewBindings.findChildViewById(rootView, id);
      if (eiosFragmentFrameLayoutSelectorBackground == null) {
        break missingId;
      }

      id = R.id.eios_fragment_progress_indicator_spinner;
      CircularProgressIndicator eiosFragmentProgressIndicatorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (eiosFragmentProgressIndicatorSpinner == null) {
        break missingId;
      }

      id = R.id.eios_fragment_recycler_view_card_list;
      RecyclerView eiosFragmentRecyclerViewCardList = ViewBindings.findChildViewById(rootView, id);
      if (eiosFragmentRecyclerViewCardList == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast then requires the root to be a
      // RelativeLayout.
      return new EiosFragmentBinding((RelativeLayout) rootView, eiosFragmentExpSelectionSortBy,
          eiosFragmentFrameLayoutRecyclerViewContainer, eiosFragmentFrameLayoutSelectorBackground,
          eiosFragmentProgressIndicatorSpinner, eiosFragmentRecyclerViewCardList);
    }
    // The resource name of the missing id is appended to a fixed message for the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
