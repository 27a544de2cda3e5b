/*
 * Wraps profile_role_info_layout and exposes a toggle Button, two LinearLayouts and two TextViews
 * beneath a RelativeLayout root. Either inflate overload builds the tree and passes its root to
 * bind. bind resolves the five ids in order and returns a binding only if all are present. A
 * binding therefore never holds a null view field, and getRoot returns the same RelativeLayout
 * that was bound.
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

public final class ProfileRoleInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button profileBtnToggleExpand;

  @NonNull
  public final LinearLayout profileLinLayoutInfoBottom;

  @NonNull
  public final LinearLayout profileLinLayoutInfoTop;

  @NonNull
  public final TextView profileTextFullName;

  @NonNull
  public final TextView profileTextRole;

  /**
   * Private, so every instance comes from bind, which is where the five views are checked for
   * presence.
   */
  private ProfileRoleInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button profileBtnToggleExpand,
      @NonNull LinearLayout profileLinLayoutInfoBottom,
      @NonNull LinearLayout profileLinLayoutInfoTop, @NonNull TextView profileTextFullName,
      @NonNull TextView profileTextRole) {
    this.rootView = rootView;
    this.profileBtnToggleExpand = profileBtnToggleExpand;
    this.profileLinLayoutInfoBottom = profileLinLayoutInfoBottom;
    this.profileLinLayoutInfoTop = profileLinLayoutInfoTop;
    this.profileTextFullName = profileTextFullName;
    this.profileTextRole = profileTextRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRoleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRoleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with false yields layout params suited to parent without attaching.
    // Attachment is done below when attachToRoot is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.profile_role_info_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRoleInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each miss leaves the block by break, skipping the constructor call, with id set to that
    // view's resource id. For example, a missing full-name TextView leaves id equal to
    // R.id.profile_text_full_name.
    missingId: {
      id = R.id.profile_btn_toggle_expand;
      Button profileBtnToggleExpand = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnToggleExpand == null) {
        break missingId;
      }

      id = R.id.profile_lin_layout_info_bottom;
      LinearLayout profileLinLayoutInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (profileLinLayoutInfoBottom == null) {
        break missingId;
      }

      id = R.id.profile_lin_layout_info_top;
      LinearLayout profileLinLayoutInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (profileLinLayoutInfoTop == null) {
        break missingId;
      }

      id = R.id.profile_text_full_name;
      TextView profileTextFullName = ViewBindings.findChildViewById(rootView, id);
      if (profileTextFullName == null) {
        break missingId;
      }

      id = R.id.profile_text_role;
      TextView profileTextRole = ViewBindings.findChildViewById(rootView, id);
      if (profileTextRole == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a RelativeLayout or the
      // cast throws.
      return new ProfileRoleInfoLayoutBinding((RelativeLayout) rootView, profileBtnToggleExpand,
          profileLinLayoutInfoBottom, profileLinLayoutInfoTop, profileTextFullName,
          profileTextRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
