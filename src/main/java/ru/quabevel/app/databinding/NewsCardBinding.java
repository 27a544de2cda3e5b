/*
 * Binds the news_card layout: a RelativeLayout root with a link button, a shaped image, a date
 * text and a title text. inflate builds one card from the layout resource and may add it to a
 * parent. bind looks up the button, the image, the date and the title in that order, and stops
 * with a NullPointerException naming the first ID it cannot find. The root is cast and the binding
 * returned only when all four exist.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.quabevel.app.R;

public final class NewsCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button newsCardButtonLink;

  /**
   * A Material ShapeableImageView, so the lookup fails with ClassCastException if the view under
   * this ID is a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView newsCardImageContainer;

  @NonNull
  public final TextView newsCardTextDate;

  @NonNull
  public final TextView newsCardTextTitle;

  /**
   * Only bind calls this, with all four views found under the same root.
   */
  private NewsCardBinding(@NonNull RelativeLayout rootView, @NonNull Button newsCardButtonLink,
      @NonNull ShapeableImageView newsCardImageContainer, @NonNull TextView newsCardTextDate,
      @NonNull TextView newsCardTextTitle) {
    this.rootView = rootView;
    this.newsCardButtonLink = newsCardButtonLink;
    this.newsCardImageContainer = newsCardImageContainer;
    this.newsCardTextDate = newsCardTextDate;
    this.newsCardTextTitle = newsCardTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.news_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.news_card_button_link;
      Button newsCardButtonLink = ViewBindings.findChildViewById(rootView, id);
      if (newsCardButtonLink == null) {
        break missingId;
      }

      id = R.id.news_card_image_container;
      ShapeableImageView newsCardImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsCardImageContainer == null) {
        break missingId;
      }

      id = R.id.news_card_text_date;
      TextView newsCardTextDate = ViewBindings.findChildViewById(rootView, id);
      if (newsCardTextDate == null) {
        break missingId;
      }

      id = R.id.news_card_text_title;
      TextView newsCardTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsCardTextTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all four
      // lookups.
      return new NewsCardBinding((RelativeLayout) rootView, newsCardButtonLink,
          newsCardImageContainer, newsCardTextDate, newsCardTextTitle);
    }
    // For example, if the button and the image exist but the date text does not, id holds
    // R.id.news_card_text_date, the title is never searched for, and the message names the date
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
