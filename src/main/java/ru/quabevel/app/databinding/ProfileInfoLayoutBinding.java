/*
 * Wraps profile_info_layout and gives typed access to its description and title TextViews under a
 * LinearLayout root. Inflation delegates to bind, which finds both views by id. bind returns a
 * binding only when both exist; otherwise it throws, naming the missing id.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quabevel.app.R;

public final class ProfileInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileInfoTextDescription;

  @NonNull
  public final TextView profileInfoTextTitle;

  private ProfileInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileInfoTextDescription, @NonNull TextView profileInfoTextTitle) {
    this.rootView = rootView;
    this.profileInfoTextDescription = profileInfoTextDescription;
    this.profileInfoTextTitle = profileInfoTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching, so attachment stays under the attachToRoot check below. parent
    // must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.profile_info_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The description is searched first, so if both TextViews are absent the error reports
    // R.id.profile_info_text_description.
    missingId: {
      id = R.id.profile_info_text_description;
      TextView profileInfoTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoTextDescription == null) {
        break missingId;
      }

      id = R.id.profile_info_text_title;
      TextView profileInfoTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoTextTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new ProfileInfoLayoutBinding((LinearLayout) rootView, profileInfoTextDescription,
          profileInfoTextTitle);
    }
    // The exception message is the full resource name of the unmatched id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
