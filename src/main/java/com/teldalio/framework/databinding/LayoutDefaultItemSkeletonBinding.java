/*
 * Exposes a LinearLayout as this binding's root view by returning whatever value the public
 * rootView field currently holds.
 */
package com.teldalio.framework.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutDefaultItemSkeletonBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
