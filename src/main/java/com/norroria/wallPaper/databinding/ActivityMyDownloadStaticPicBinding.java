/*
 * Binds activity_my_download_static_pic, whose ConstraintLayout root holds a SmartRefreshLayout, a
 * RecyclerView and a WaveToolBar. bind finds them in that order and constructs the binding only
 * when all three exist; the first null ends the search, and the method throws instead. The lookup
 * ids match those of ActivityMoreStaticWallBinding, though the RecyclerView field is named
 * differently.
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

public final class ActivityMyDownloadStaticPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final WaveToolBar toolBar;

  public ActivityMyDownloadStaticPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView resourceList,
      @NonNull WaveToolBar toolBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    // resourceList is the layout id and constructor parameter; the field callers see is picList.
    this.picList = resourceList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDownloadStaticPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDownloadStaticPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the inflater build layout params for
    // the root from its layout_ attributes; attaching then depends on attachToParent alone and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_download_static_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDownloadStaticPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If this lookup returns null, the label exit skips the toolbar lookup, so only resourceList
      // is reported even when both views are absent.
      id = R.id.resourceList;
      RecyclerView resourceList = ViewBindings.findChildViewById(rootView, id);
      if (resourceList == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // All three children are non-null here, which upholds the @NonNull declarations on the
      // fields.
      return new ActivityMyDownloadStaticPicBinding((ConstraintLayout) rootView, refreshLayout,
          resourceList, toolBar);
    }
    // getResourceName converts the int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
