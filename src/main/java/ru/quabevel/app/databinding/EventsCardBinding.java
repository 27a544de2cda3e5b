/*
 * Binds the events_card layout, a CoordinatorLayout root with a link button and an image
 * container. Inflation and binding are separate steps: inflate builds the view tree and hands its
 * root to bind, which checks that both children exist before building the binding, and callers
 * holding an already inflated view can call bind directly.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import ru.quabevel.app.R;

public final class EventsCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton eventsCardButtonLink;

  @NonNull
  public final ShapeableImageView eventsCardImageContainer;

  private EventsCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton eventsCardButtonLink,
      @NonNull ShapeableImageView eventsCardImageContainer) {
    this.rootView = rootView;
    this.eventsCardButtonLink = eventsCardButtonLink;
    this.eventsCardImageContainer = eventsCardImageContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; it is always false there, and the attach
    // happens below by hand.
    View root = inflater.inflate(R.layout.events_card, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and then parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsCardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    missingId: {
      id = R.id.events_card_button_link;
      // The button is looked up first, so when both views are absent the error names the button's
      // id.
      MaterialButton eventsCardButtonLink = ViewBindings.findChildViewById(rootView, id);
      if (eventsCardButtonLink == null) {
        break missingId;
      }

      id = R.id.events_card_image_container;
      ShapeableImageView eventsCardImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsCardImageContainer == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; the cast is only reached after both children were
      // found.
      return new EventsCardBinding((CoordinatorLayout) rootView, eventsCardButtonLink,
          eventsCardImageContainer);
    }
    // getResourceName turns the stored numeric id into a readable name such as package:id/entry
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
