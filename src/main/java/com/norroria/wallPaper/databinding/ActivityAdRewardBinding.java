/*
 * Holds a LinearLayoutCompat as the view-binding root; it has no constructor or factory, so
 * callers assign rootLayout before calling getRoot.
 */
package com.norroria.wallPaper.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ActivityAdRewardBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootLayout;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }
}
