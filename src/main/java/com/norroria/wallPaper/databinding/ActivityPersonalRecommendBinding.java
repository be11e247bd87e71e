/*
 * Gives typed access to the switch and toolbar of the personalised-recommendation layout. inflate
 * creates the layout and forwards its root to bind, which finds both views by id and then builds
 * the binding. A missing view makes bind throw a NullPointerException with that view's resource
 * name.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;

/**
 * Binds the personalised-recommendation switch layout.
 */
public final class ActivityPersonalRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final WaveToolBar toolBar;

  /**
   * Holds the views as passed; bind is what ensures they exist.
   */
  public ActivityPersonalRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchCompat, @NonNull WaveToolBar toolBar) {
    this.rootView = rootView;
    this.switchCompat = switchCompat;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is this layout's root, even when a parent is given for its
    // layout params.
    View root = inflater.inflate(R.layout.activity_personal_recommend, parent, false);
    // A parent is needed whenever this is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Order is switchCompat then toolBar; a null breaks out at once, and id holds the view that
    // was not found.
    missingId: {
      id = R.id.switchCompat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; the root has to be a LinearLayout for this cast.
      return new ActivityPersonalRecommendBinding((LinearLayout) rootView, switchCompat, toolBar);
    }
    // Names the missing view in the error by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
