/*
 * Gives typed access to the root and three RelativeLayout children of the ad feed layout. inflate
 * creates the layout and hands its root to bind, which finds each child by id and builds the
 * binding. If a child is missing, bind throws a NullPointerException that names the id.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;

/**
 * Binds the ad test layout: three feed ad slots. The FrameLayout root also hosts the splash ad.
 */
public final class ActivityAdFeedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlFeed1;

  @NonNull
  public final RelativeLayout rlFeed2;

  @NonNull
  public final RelativeLayout rlFeed3;

  public ActivityAdFeedBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlFeed1,
      @NonNull RelativeLayout rlFeed2, @NonNull RelativeLayout rlFeed3) {
    this.rootView = rootView;
    this.rlFeed1 = rlFeed1;
    this.rlFeed2 = rlFeed2;
    this.rlFeed3 = rlFeed3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attaching is requested, so the returned view is the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_ad_feed, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdFeedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in rl_feed1, rl_feed2, rl_feed3 order, and a null breaks out at once, so id
    // names the first slot not found.
    missingId: {
      id = R.id.rl_feed1;
      RelativeLayout rlFeed1 = ViewBindings.findChildViewById(rootView, id);
      if (rlFeed1 == null) {
        break missingId;
      }

      id = R.id.rl_feed2;
      RelativeLayout rlFeed2 = ViewBindings.findChildViewById(rootView, id);
      if (rlFeed2 == null) {
        break missingId;
      }

      id = R.id.rl_feed3;
      RelativeLayout rlFeed3 = ViewBindings.findChildViewById(rootView, id);
      if (rlFeed3 == null) {
        break missingId;
      }

      // Reached only when all three slots were found; the root must really be a FrameLayout or
      // this cast throws.
      return new ActivityAdFeedBinding((FrameLayout) rootView, rlFeed1, rlFeed2, rlFeed3);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
