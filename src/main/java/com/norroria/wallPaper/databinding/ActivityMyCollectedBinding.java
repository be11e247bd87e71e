/*
 * Binds activity_my_collected, a LinearLayoutCompat holding a QMUITabSegment2, a ViewPager2 and a
 * WaveToolBar. inflate delegates to bind, which resolves the tab segment, the pager and the
 * toolbar in that order. It returns a binding only when all three are present. The root is cast to
 * LinearLayoutCompat last, after every lookup.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

public final class ActivityMyCollectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITabSegment2 tabSegment;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final WaveToolBar waveToolBar;

  public ActivityMyCollectedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITabSegment2 tabSegment, @NonNull ViewPager2 viewPager,
      @NonNull WaveToolBar waveToolBar) {
    this.rootView = rootView;
    this.tabSegment = tabSegment;
    // The pager is looked up under id viewPager but exposed as contentPager.
    this.contentPager = viewPager;
    // Unlike the other bindings in this package, the toolbar field here is named waveToolBar,
    // though its id is still toolBar.
    this.waveToolBar = waveToolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_collected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabSegment;
      // A null here skips the pager and toolbar lookups entirely, so only tabSegment is reported,
      // even if the others are also absent.
      QMUITabSegment2 tabSegment = ViewBindings.findChildViewById(rootView, id);
      if (tabSegment == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If tabSegment and viewPager were found but this lookup fails, id is R.id.toolBar, and the
      // error names toolBar rather than waveToolBar.
      id = R.id.toolBar;
      WaveToolBar waveToolBar = ViewBindings.findChildViewById(rootView, id);
      if (waveToolBar == null) {
        break missingId;
      }

      return new ActivityMyCollectedBinding((LinearLayoutCompat) rootView, tabSegment, viewPager,
          waveToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
