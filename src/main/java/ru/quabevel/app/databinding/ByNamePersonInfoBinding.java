/*
 * Binds the by_name_person_info layout. bind finds an image view and three text views under the
 * ConstraintLayout root and passes them to the private constructor, and both inflate overloads
 * build the tree from the layout and then call bind. Every field is final and non-null once an
 * instance exists, since a failed lookup throws before construction.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.RapidLoadingShapeableImageView;

public final class ByNamePersonInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RapidLoadingShapeableImageView byNameImage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPatronymic;

  @NonNull
  public final TextView textSurname;

  private ByNamePersonInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RapidLoadingShapeableImageView byNameImage, @NonNull TextView textName,
      @NonNull TextView textPatronymic, @NonNull TextView textSurname) {
    this.rootView = rootView;
    this.byNameImage = byNameImage;
    this.textName = textName;
    this.textPatronymic = textPatronymic;
    this.textSurname = textSurname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ByNamePersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByNamePersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.by_name_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByNamePersonInfoBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order: byNameImage, textName, textPatronymic, textSurname. The first
    // that returns null breaks out with id still set to that view's id, so only that one is
    // reported.
    int id;
    missingId: {
      id = R.id.by_name_image;
      RapidLoadingShapeableImageView byNameImage = ViewBindings.findChildViewById(rootView, id);
      if (byNameImage == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_patronymic;
      TextView textPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (textPatronymic == null) {
        break missingId;
      }

      id = R.id.text_surname;
      TextView textSurname = ViewBindings.findChildViewById(rootView, id);
      if (textSurname == null) {
        break missingId;
      }

      return new ByNamePersonInfoBinding((ConstraintLayout) rootView, byNameImage, textName,
          textPatronymic, textSurname);
    }
    // Reached only by a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
