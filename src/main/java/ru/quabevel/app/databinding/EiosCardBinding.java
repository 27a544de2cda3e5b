/*
 * Binds the eios_card layout, a RelativeLayout holding a button, a shapeable image, three linear
 * layouts and two text views. Both inflate overloads build the tree and end in bind. bind looks up
 * the seven children in a fixed order, takes the root itself as eiosCardRelLayoutCard, and passes
 * all eight views with the root to the private constructor. Instances are made only by bind, so
 * every public final field is non-null once the binding exists.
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

import com.google.android.material.imageview.ShapeableImageView;

import ru.quabevel.app.R;

public final class EiosCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button eiosCardButtonLink;

  @NonNull
  public final ShapeableImageView eiosCardImageContainer;

  @NonNull
  public final LinearLayout eiosCardLinLayoutAdditional;

  @NonNull
  public final LinearLayout eiosCardLinLayoutFooter;

  @NonNull
  public final LinearLayout eiosCardLinLayoutTitleContainer;

  /**
   * This is the same RelativeLayout object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout eiosCardRelLayoutCard;

  @NonNull
  public final TextView eiosCardTextCardTitle;

  @NonNull
  public final TextView textView;

  private EiosCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button eiosCardButtonLink, @NonNull ShapeableImageView eiosCardImageContainer,
      @NonNull LinearLayout eiosCardLinLayoutAdditional,
      @NonNull LinearLayout eiosCardLinLayoutFooter,
      @NonNull LinearLayout eiosCardLinLayoutTitleContainer,
      @NonNull RelativeLayout eiosCardRelLayoutCard, @NonNull TextView eiosCardTextCardTitle,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.eiosCardButtonLink = eiosCardButtonLink;
    this.eiosCardImageContainer = eiosCardImageContainer;
    this.eiosCardLinLayoutAdditional = eiosCardLinLayoutAdditional;
    this.eiosCardLinLayoutFooter = eiosCardLinLayoutFooter;
    this.eiosCardLinLayoutTitleContainer = eiosCardLinLayoutTitleContainer;
    this.eiosCardRelLayoutCard = eiosCardRelLayoutCard;
    this.eiosCardTextCardTitle = eiosCardTextCardTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EiosCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EiosCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.eios_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EiosCardBinding bind(@NonNull View rootView) {
    // Holds the id of the view being searched; after a break it names the first one missing, and
    // later lookups never run.
    int id;
    missingId: {
      id = R.id.eios_card_button_link;
      Button eiosCardButtonLink = ViewBindings.findChildViewById(rootView, id);
      if (eiosCardButtonLink == null) {
        break missingId;
      }

      id = R.id.eios_card_image_container;
      ShapeableImageView eiosCardImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (eiosCardImageContainer == null) {
        break missingId;
      }

      id = R.id.eios_card_lin_layout_additional;
      LinearLayout eiosCardLinLayoutAdditional = ViewBindings.findChildViewById(rootView, id);
      if (eiosCardLinLayoutAdditional == null) {
        break missingId;
      }

      id = R.id.eios_card_lin_layout_footer;
      LinearLayout eiosCardLinLayoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (eiosCardLinLayoutFooter == null) {
        break missingId;
      }

      id = R.id.eios_card_lin_layout_title_container;
      LinearLayout eiosCardLinLayoutTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (eiosCardLinLayoutTitleContainer == null) {
        break missingId;
      }

      // The root carries this id, and ViewBindings searches only the root's children, so the view
      // is obtained by cast. This cast runs in the middle of the sequence: a root that is not a
      // RelativeLayout throws ClassCastException before the title and textView lookups, even if
      // one of those is missing too.
      RelativeLayout eiosCardRelLayoutCard = (RelativeLayout) rootView;

      id = R.id.eios_card_text_card_title;
      TextView eiosCardTextCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (eiosCardTextCardTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new EiosCardBinding((RelativeLayout) rootView, eiosCardButtonLink,
          eiosCardImageContainer, eiosCardLinLayoutAdditional, eiosCardLinLayoutFooter,
          eiosCardLinLayoutTitleContainer, eiosCardRelLayoutCard, eiosCardTextCardTitle, textView);
    }
    // getResourceName gives the full name of the id left over from the break; for example, a
    // missing textView is reported under the textView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
