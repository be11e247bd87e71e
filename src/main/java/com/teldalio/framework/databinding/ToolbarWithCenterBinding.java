/*
 * Exposes a Toolbar as this binding's root view by returning whatever value the public rootView
 * field currently holds.
 */
package com.teldalio.framework.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarWithCenterBinding implements ViewBinding {
  @NonNull
  public Toolbar rootView;

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }
}
