/*
 * Exposes a plain View as this binding's root by returning whatever value the public rootView
 * field currently holds.
 */
package com.teldalio.framework.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SrlClassicsFooterBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
