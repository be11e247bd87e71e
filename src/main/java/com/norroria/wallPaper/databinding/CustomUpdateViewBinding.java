/*
 * Collects the upgrade prompt's views: title and content TextViews, a close ImageView, two
 * Buttons, a FrameLayout and a ProgressBar. inflate builds the tree from
 * R.layout.custom_update_view. bind finds all seven children by id and fails fast on the first one
 * missing. The binding only stores references; showing, hiding or updating these views is up to
 * whoever holds it.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;

/**
 * Binds the upgrade prompt layout. progressBar is the frame around the progressIndicator bar.
 */
public final class CustomUpdateViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * actionButton and updateButton are distinct Buttons under distinct ids, and both must exist for
   * bind to succeed.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contentText;

  /**
   * This field is a FrameLayout, not a ProgressBar, despite its name. The ProgressBar widget is
   * progressIndicator.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button updateButton;

  public CustomUpdateViewBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView close, @NonNull TextView contentText, @NonNull FrameLayout progressBar,
      @NonNull ProgressBar progressIndicator, @NonNull TextView titleText,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.close = close;
    this.contentText = contentText;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the view returned is the layout root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.custom_update_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUpdateViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, every break shares one error path. For example,
    // a layout lacking only R.id.close finds actionButton, then fails on the second lookup, and
    // the message names close.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // Looked up by its own id, separately from the FrameLayout above. bind requires both to be
      // present.
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new CustomUpdateViewBinding((LinearLayout) rootView, actionButton, close, contentText,
          progressBar, progressIndicator, titleText, updateButton);
    }
    // The resource name of the first missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
