/*
 * Exposes a RelativeLayout root through the view-binding interface; getRoot returns the current
 * value of the public, mutable rootView field.
 */
package com.norroria.wallPaper.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MyHeaderSpaceBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
