/*
 * Gives typed access to the toolbar, the tab segment and the ViewPager2 of the settings layout.
 * Callers get an instance from inflate or from bind on an inflated root. bind finds the three
 * views by id and fails fast with a NullPointerException that names the first id it cannot find.
 * The binding only holds references; linking the tabs to the pager is left to the caller.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

/**
 * Binds the "wallpapers I set" layout: toolbar, tab segment and the pager below it.
 */
public final class ActivityMySettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QMUITabSegment2 tabSegment;

  @NonNull
  public final WaveToolBar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the found views as is; a binding built here, outside bind, has no check that they are
   * non-null.
   */
  public ActivityMySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull QMUITabSegment2 tabSegment, @NonNull WaveToolBar toolBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabSegment = tabSegment;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as this layout's own top view, and a given parent
    // still sizes it through its layout params.
    View root = inflater.inflate(R.layout.activity_my_settings, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a null breaks out of this block it still
    // identifies that view.
    missingId: {
      id = R.id.tabSegment;
      QMUITabSegment2 tabSegment = ViewBindings.findChildViewById(rootView, id);
      if (tabSegment == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three lookups return views; a root that is not a LinearLayout makes
      // this cast throw.
      return new ActivityMySettingsBinding((LinearLayout) rootView, tabSegment, toolBar, viewPager);
    }
    // The message carries the full resource name of the id that failed, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
