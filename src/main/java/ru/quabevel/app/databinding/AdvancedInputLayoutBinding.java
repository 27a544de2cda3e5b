/*
 * Binds the input row layout, which has an edit field and three material buttons, into one object
 * with typed fields. inflate builds the tree and delegates to bind. bind resolves the four
 * children in order and passes them to the private constructor, or throws, naming the first id it
 * could not find. The fields are final and the root is exposed only through getRoot, typed as
 * LinearLayout.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.quabevel.app.R;

public final class AdvancedInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MaterialButton eraseButton;

  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final MaterialButton visibilityButton;

  private AdvancedInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull MaterialButton eraseButton, @NonNull MaterialButton filterButton,
      @NonNull MaterialButton visibilityButton) {
    this.rootView = rootView;
    this.editText = editText;
    this.eraseButton = eraseButton;
    this.filterButton = filterButton;
    this.visibilityButton = visibilityButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout parameters from the XML are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attaching is done
    // afterwards, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.advanced_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedInputLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in this order: editText, then the erase, filter and visibility buttons. With both
      // the filter and visibility buttons absent, only filterButton is named.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.eraseButton;
      MaterialButton eraseButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseButton == null) {
        break missingId;
      }

      id = R.id.filterButton;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.visibilityButton;
      MaterialButton visibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (visibilityButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when all
      // four children exist.
      return new AdvancedInputLayoutBinding((LinearLayout) rootView, editText, eraseButton,
          filterButton, visibilityButton);
    }
    // getResourceName yields the package:type/entry form of the failed id, for example one ending
    // in id/eraseButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
