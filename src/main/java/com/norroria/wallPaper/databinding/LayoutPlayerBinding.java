/*
 * Binds the player controls of the layout_player layout to typed final fields. inflate builds the
 * view tree and passes its root to bind. bind looks up ten required children by id, stops at the
 * first one that is absent, and otherwise passes them all with the root to the constructor. The
 * resulting object only holds these references, and getRoot returns the same ConstraintLayout that
 * was bound.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;

public final class LayoutPlayerBinding implements ViewBinding {
  /**
   * This is the root view itself, cast from the view given to bind; the layout field below is a
   * separate child found by R.id.layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView modeButton;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Stores the eleven views exactly as passed; bind supplies them by position, so any change to
   * the parameter order must be matched in bind's constructor call.
   */
  public LayoutPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView prevButton,
      @NonNull ImageView playButton, @NonNull ImageView nextButton,
      @NonNull ImageView modeButton, @NonNull SeekBar progressSeekBar,
      @NonNull FrameLayout coverContainer, @NonNull ProgressBar loadingBar,
      @NonNull TextView currentTimeText, @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.layout = layout;
    this.prevButton = prevButton;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.modeButton = modeButton;
    this.progressSeekBar = progressSeekBar;
    this.coverContainer = coverContainer;
    this.loadingBar = loadingBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than the
    // parent; the parent still supplies layout params, and the root is added by hand below.
    View root = inflater.inflate(R.layout.layout_player, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block with id still set to the failing view's id,
    // which skips the return. Lookups run in this order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.prevButton;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.modeButton;
      ImageView modeButton = ViewBindings.findChildViewById(rootView, id);
      if (modeButton == null) {
        break missingId;
      }

      id = R.id.progressSeekBar;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.coverContainer;
      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.currentTimeText;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.totalTimeText;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after every lookup has succeeded.
      return new LayoutPlayerBinding((ConstraintLayout) rootView, layout, prevButton, playButton,
          nextButton, modeButton, progressSeekBar, coverContainer, loadingBar, currentTimeText,
          totalTimeText);
    }
    // Example: if playButton is absent, id holds R.id.playButton, and the message ends with its
    // full package:id/entry resource name, ending in id/playButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
