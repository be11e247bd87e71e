/*
 * Wraps a ConstraintLayout for the view-binding interface; rootView is public and mutable, and
 * getRoot returns its value as is.
 */
package com.norroria.wallPaper.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
