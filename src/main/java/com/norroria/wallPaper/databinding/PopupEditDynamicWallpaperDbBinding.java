/*
 * Wraps a LinearLayout for the view-binding interface; getRoot returns the current value of the
 * public, mutable rootView field.
 */
package com.norroria.wallPaper.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupEditDynamicWallpaperDbBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
