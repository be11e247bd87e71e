/*
 * Binds the cover, action buttons, text and player container of the layout_vertical_player_cover
 * layout to typed final fields. inflate creates the tree and hands the root to bind. bind resolves
 * twelve required children by id in a fixed order and builds the binding only if all are found.
 * Otherwise it throws with the resource name of the first missing view. The object keeps no other
 * state, and getRoot returns the bound ConstraintLayout.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.PlayerContainerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class LayoutVerticalPlayerCoverBinding implements ViewBinding {
  /**
   * This is the bound root itself; container is a distinct child found through R.id.container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView setButton;

  @NonNull
  public final QMUIRadiusImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PlayerContainerView playerContainer;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView durationText;

  /**
   * Assigns each of the thirteen views as passed; bind calls this by position, so the parameter
   * order here and the argument order there must stay in step.
   */
  public LayoutVerticalPlayerCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView titleText,
      @NonNull ImageView likeButton, @NonNull ImageView downloadButton,
      @NonNull ImageView shareButton, @NonNull ImageView setButton,
      @NonNull QMUIRadiusImageView coverImage, @NonNull ImageView playIcon,
      @NonNull TextView nameText, @NonNull PlayerContainerView playerContainer,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView durationText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.likeButton = likeButton;
    this.downloadButton = downloadButton;
    this.shareButton = shareButton;
    this.setButton = setButton;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.nameText = nameText;
    this.playerContainer = playerContainer;
    this.infoLayout = infoLayout;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalPlayerCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return this layout's root instead of the parent,
    // while the parent still provides layout params; attaching happens manually below.
    View root = inflater.inflate(R.layout.layout_vertical_player_cover, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalPlayerCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id naming that view, so the exception after
    // the block reports the first missing view in this order and skips the remaining lookups.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.setButton;
      ImageView setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.coverImage;
      // The generic lookup casts to the declared type at this assignment, so a view of another
      // class under coverImage throws ClassCastException rather than reaching the null check.
      QMUIRadiusImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // The id uses the snake_case name name_text while the field is nameText; renaming the id in
      // the layout requires changing this reference.
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // This custom view is looked up like the rest, and is mapped from the snake_case id
      // player_container to the field playerContainer.
      id = R.id.player_container;
      PlayerContainerView playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; it runs only after all twelve children have been
      // found.
      return new LayoutVerticalPlayerCoverBinding((ConstraintLayout) rootView, container, titleText,
          likeButton, downloadButton, shareButton, setButton, coverImage, playIcon, nameText,
          playerContainer, infoLayout, durationText);
    }
    // For example, a missing durationText leaves id at R.id.durationText, and the thrown message
    // carries its full resource name, ending in id/durationText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
