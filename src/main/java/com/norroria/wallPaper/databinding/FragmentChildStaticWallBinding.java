/*
 * Binds a FrameLayout root that contains a SmartRefreshLayout and a RecyclerView, loaded from
 * R.layout.fragment_child_static_wall. bind resolves both by id in order and throws, naming the
 * first that is absent. Refresh and list behaviour are configured by the code holding this
 * binding, not here.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the wallpaper list page: a RecyclerView inside a SmartRefreshLayout.
 */
public final class FragmentChildStaticWallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Only the container is bound; this class attaches no refresh or load-more listeners.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Searched under rootView as a whole, so it is found whether or not it sits inside
   * refreshLayout.
   */
  @NonNull
  public final RecyclerView wallList;

  public FragmentChildStaticWallBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView wallList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.wallList = wallList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildStaticWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildStaticWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_child_static_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildStaticWallBinding bind(@NonNull View rootView) {
    int id;
    // refreshLayout is checked before wallList, and the first one missing is the one named in the
    // exception.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.wallList;
      RecyclerView wallList = ViewBindings.findChildViewById(rootView, id);
      if (wallList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException here.
      return new FragmentChildStaticWallBinding((FrameLayout) rootView, refreshLayout, wallList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
