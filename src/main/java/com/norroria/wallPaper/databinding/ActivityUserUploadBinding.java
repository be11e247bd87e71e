/*
 * Gives typed access to the user upload screen: a toolbar, an ImageView, a title TextView, a
 * QMUITabSegment2 and a ViewPager2. inflate creates the view tree from
 * R.layout.activity_user_upload, and bind pulls the five children out of it by id. bind can also
 * wrap a root inflated elsewhere, as long as that root is a LinearLayout holding all five ids.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

/**
 * Binds the user upload layout: toolbar, avatar and name, tab segment and pager.
 */
public final class ActivityUserUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * The tab strip from the QMUI library. The binding only holds it; nothing here links it to
   * viewPager.
   */
  @NonNull
  public final QMUITabSegment2 tabSegment;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WaveToolBar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityUserUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull QMUITabSegment2 tabSegment, @NonNull TextView titleText,
      @NonNull WaveToolBar toolBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.tabSegment = tabSegment;
    this.titleText = titleText;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout itself. It is added to parent
    // afterwards only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_user_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserUploadBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on the first null lookup skips the constructor. id then still
    // holds the id that failed, so the exception below names exactly one view even if several are
    // absent.
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tabSegment;
      QMUITabSegment2 tabSegment = ViewBindings.findChildViewById(rootView, id);
      if (tabSegment == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is the last of the five checks. A layout missing only this view still passes the
      // four lookups above before failing here.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityUserUploadBinding((LinearLayout) rootView, avatarImage, tabSegment,
          titleText, toolBar, viewPager);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
