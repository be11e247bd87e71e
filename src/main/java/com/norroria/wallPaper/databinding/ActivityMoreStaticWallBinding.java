/*
 * Binds activity_more_static_wall, a ConstraintLayout holding a SmartRefreshLayout, a RecyclerView
 * and a WaveToolBar. bind looks up the three in that order and builds the binding only if all are
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first absent
 * id.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMoreStaticWallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView wallpaperList;

  @NonNull
  public final WaveToolBar toolBar;

  public ActivityMoreStaticWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView staticWallpaperList,
      @NonNull WaveToolBar toolBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    // The RecyclerView is found under id resourceList, passed in as staticWallpaperList and stored
    // as wallpaperList.
    this.wallpaperList = staticWallpaperList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreStaticWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreStaticWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the root is attached afterwards through addView,
    // and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_more_static_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreStaticWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // ActivityMyDownloadStaticPicBinding looks up this same resourceList id, so each of the two
      // layouts must declare it for its own bind to succeed.
      id = R.id.resourceList;
      RecyclerView staticWallpaperList = ViewBindings.findChildViewById(rootView, id);
      if (staticWallpaperList == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityMoreStaticWallBinding((ConstraintLayout) rootView, refreshLayout,
          staticWallpaperList, toolBar);
    }
    // A layout whose RecyclerView lacks the resourceList id reaches here with id still
    // R.id.resourceList, even though refreshLayout was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
