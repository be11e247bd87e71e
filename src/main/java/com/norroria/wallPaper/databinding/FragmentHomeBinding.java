/*
 * Binds R.layout.fragment_home, whose root is a NestedScrollView and whose single bound child is a
 * LinearLayout found by id. inflate inflates and optionally attaches the root, then bind checks
 * that child and throws if it is missing.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;

/**
 * Binds the home layout: a scroll view whose LinearLayout receives one row per category.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * This is the one child bind requires; the scroll view root is held separately as rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the NestedScrollView root reaches bind. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the exception below can only ever name R.id.contentLayout.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so getRoot returns that type rather than a plain
      // View.
      return new FragmentHomeBinding((NestedScrollView) rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
