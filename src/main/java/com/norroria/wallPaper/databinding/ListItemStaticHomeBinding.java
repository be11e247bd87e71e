/*
 * Exposes a CardView as a view-binding root; rootView is public and not final, so getRoot returns
 * whatever it currently holds.
 */
package com.norroria.wallPaper.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ListItemStaticHomeBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
