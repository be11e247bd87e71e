/*
 * Exposes a ShimmerFrameLayout as this binding's root view by returning whatever value the public
 * rootView field currently holds.
 */
package com.teldalio.framework.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutShimmerBinding implements ViewBinding {
  @NonNull
  public ShimmerFrameLayout rootView;

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }
}
