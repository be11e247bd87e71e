/*
 * Implements the view-binding interface around a ConstraintLayout; rootView is public and mutable,
 * and getRoot returns its current value unchanged.
 */
package com.norroria.wallPaper.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListitemAdExpressBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
