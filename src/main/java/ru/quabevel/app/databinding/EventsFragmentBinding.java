/*
 * Wraps the events_fragment layout, a RelativeLayout root with a FrameLayout container, a circular
 * progress spinner and a RecyclerView for the card list. inflate creates the tree, optionally adds
 * it to a parent, and passes the root to bind; bind resolves the three children in a fixed order
 * and builds the binding only when each is present, otherwise it throws with the first missing id.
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

public final class EventsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout eventsFragmentFrameLayoutRecyclerViewContainer;

  @NonNull
  public final CircularProgressIndicator eventsFragmentProgressIndicatorSpinner;

  @NonNull
  public final RecyclerView eventsFragmentRecyclerViewCardList;

  private EventsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout eventsFragmentFrameLayoutRecyclerViewContainer,
      @NonNull CircularProgressIndicator eventsFragmentProgressIndicatorSpinner,
      @NonNull RecyclerView eventsFragmentRecyclerViewCardList) {
    this.rootView = rootView;
    this.eventsFragmentFrameLayoutRecyclerViewContainer = eventsFragmentFrameLayoutRecyclerViewContainer;
    this.eventsFragmentProgressIndicatorSpinner = eventsFragmentProgressIndicatorSpinner;
    this.eventsFragmentRecyclerViewCardList = eventsFragmentRecyclerViewCardList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to resolve the root's layout attributes against, so
    // the caller's container decides the root's size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that attaching is done in one place, by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.events_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    missingId: {
      id = R.id.events_fragment_frame_layout_recycler_view_container;
      // Lookup order matters only for the error: the container is checked first, then the spinner,
      // then the list, and the first null ends the block.
      FrameLayout eventsFragmentFrameLayoutRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsFragmentFrameLayoutRecyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.events_fragment_progress_indicator_spinner;
      CircularProgressIndicator eventsFragmentProgressIndicatorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (eventsFragmentProgressIndicatorSpinner == null) {
        break missingId;
      }

      id = R.id.events_fragment_recycler_view_card_list;
      RecyclerView eventsFragmentRecyclerViewCardList = ViewBindings.findChildViewById(rootView, id);
      if (eventsFragmentRecyclerViewCardList == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout; if the layout's root type differs, this cast
      // throws ClassCastException after all three children were found.
      return new EventsFragmentBinding((RelativeLayout) rootView,
          eventsFragmentFrameLayoutRecyclerViewContainer, eventsFragmentProgressIndicatorSpinner,
          eventsFragmentRecyclerViewCardList);
    }
    // The message carries the resource name, not the raw number, of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
