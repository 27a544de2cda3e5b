/*
 * Binds the schedule_child_fragment layout, a FrameLayout root holding a LinearLayout, a
 * FrameLayout and a Material CircularProgressIndicator. The inflate overloads create the tree from
 * R.layout.schedule_child_fragment and pass its root to bind. bind resolves the three children by
 * id and throws a NullPointerException naming the first one that is missing.
 */
package ru.quabevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.quabevel.app.R;

public final class ScheduleChildFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linLayoutContainer;

  /**
   * Declared as FrameLayout, so the view with id lin_layout_no_events must be a FrameLayout or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout linLayoutNoEvents;

  @NonNull
  public final CircularProgressIndicator scheduleChildFragmentProgressIndicatorCircle;

  private ScheduleChildFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linLayoutContainer, @NonNull FrameLayout linLayoutNoEvents,
      @NonNull CircularProgressIndicator scheduleChildFragmentProgressIndicatorCircle) {
    this.rootView = rootView;
    this.linLayoutContainer = linLayoutContainer;
    this.linLayoutNoEvents = linLayoutNoEvents;
    this.scheduleChildFragmentProgressIndicatorCircle = scheduleChildFragmentProgressIndicatorCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; a non-null parent
    // still provides layout params, and one must be present when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleChildFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still held in `id`.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are missing: with both
      // lin_layout_container and the progress indicator absent, the message names
      // lin_layout_container.
      id = R.id.lin_layout_container;
      LinearLayout linLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutContainer == null) {
        break missingId;
      }

      id = R.id.lin_layout_no_events;
      FrameLayout linLayoutNoEvents = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutNoEvents == null) {
        break missingId;
      }

      id = R.id.schedule_child_fragment_progress_indicator_circle;
      CircularProgressIndicator scheduleChildFragmentProgressIndicatorCircle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleChildFragmentProgressIndicatorCircle == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new ScheduleChildFragmentBinding((FrameLayout) rootView, linLayoutContainer,
          linLayoutNoEvents, scheduleChildFragmentProgressIndicatorCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
