/*
 * Wraps the inflated privacy manager layout so callers reach its toolbar and two RelativeLayout
 * rows through final fields instead of repeated lookups. A caller gets an instance from inflate,
 * which inflates R.layout.activity_privacymanager and passes the root to bind, or calls bind
 * directly on a view inflated elsewhere. bind checks each required child in turn and either builds
 * the binding or throws, so a returned instance has every field set.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;

/**
 * Binds the privacy manager layout: two rows under the toolbar.
 */
public final class ActivityPrivacymanagerBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind casts the inflated root to LinearLayout, so a layout
   * with any other root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutFirst;

  @NonNull
  public final RelativeLayout relativeLayoutSecond;

  @NonNull
  public final WaveToolBar toolBar;

  public ActivityPrivacymanagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeLayoutFirst, @NonNull RelativeLayout relativeLayoutSecond,
      @NonNull WaveToolBar toolBar) {
    this.rootView = rootView;
    this.relativeLayoutFirst = relativeLayoutFirst;
    this.relativeLayoutSecond = relativeLayoutSecond;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacymanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent. The root therefore gets no layout parameters
    // from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacymanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters and inflate
    // returns the layout root rather than parent. Attaching happens separately below, which means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacymanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacymanagerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. When a lookup returns null and breaks out of this block,
    // id still names the view that was missing, and only the first absent view in this order is
    // reported.
    missingId: {
      id = R.id.relativeLayoutFirst;
      RelativeLayout relativeLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFirst == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSecond;
      RelativeLayout relativeLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSecond == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityPrivacymanagerBinding((LinearLayout) rootView, relativeLayoutFirst,
          relativeLayoutSecond, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
