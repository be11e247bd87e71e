/*
 * Implements the view-binding interface over a QMUIConstraintLayout; getRoot returns whatever
 * value the public, reassignable rootView field holds.
 */
package com.norroria.wallPaper.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class PopUnlockAdBinding implements ViewBinding {
  @NonNull
  public QMUIConstraintLayout rootView;

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

}
