/*
 * Exposes a ConstraintLayout as this binding's root view by returning whatever value the public
 * rootView field currently holds.
 */
package com.teldalio.framework.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
