/*
 * Binds the toolbar_wave_left layout's avatar, icon buttons and title texts to typed final fields.
 * Both inflate overloads end in bind. bind finds seven required children by id in a fixed order,
 * casts the given view to the root ConstraintLayout, and passes everything to the constructor. The
 * same root object is stored in two fields, and getRoot returns it.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ToolbarWaveLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind, this holds the same object as rootView, because bind passes its root cast
   * for both parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final QMUIRadiusImageView2 avatarImage;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final QMUIRadiusImageView2 leftButton;

  @NonNull
  public final QMUIRadiusImageView2 rightIcon;

  @NonNull
  public final QMUIRadiusImageView2 rightIcon2;

  @NonNull
  public final TextView waveTitle;

  @NonNull
  public final TextView subtitleText;

  /**
   * The parameter order differs from the field order, and several names differ: leftIcon is stored
   * as leftButton and titleText as waveTitle. bind passes arguments by position, so reordering the
   * parameters requires changing that call as well.
   */
  public ToolbarWaveLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 avatarImage, @NonNull ConstraintLayout avatarLayout,
      @NonNull QMUIRadiusImageView2 leftIcon, @NonNull QMUIRadiusImageView2 rightIcon,
      @NonNull TextView titleText, @NonNull ConstraintLayout root,
      @NonNull TextView subtitleText, @NonNull QMUIRadiusImageView2 rightIcon2) {
    this.rootView = rootView;
    this.root = root;
    this.avatarImage = avatarImage;
    this.avatarLayout = avatarLayout;
    this.leftButton = leftIcon;
    this.rightIcon = rightIcon;
    this.waveTitle = titleText;
    this.subtitleText = subtitleText;
    this.rightIcon2 = rightIcon2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWaveLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWaveLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that the call returns the layout's own root; when requested,
    // attaching to the parent is done separately below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_wave_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWaveLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still naming the failed view, so the code after this block
    // reports only the first missing one in this order.
    missingId: {
      id = R.id.avatar_image;
      QMUIRadiusImageView2 avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.left_icon;
      QMUIRadiusImageView2 leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      QMUIRadiusImageView2 rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast sits between two lookups and throws ClassCastException if the root is not a
      // ConstraintLayout, before the subtitle and rightIcon2 lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rightIcon2;
      QMUIRadiusImageView2 rightIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon2 == null) {
        break missingId;
      }

      // root appears twice, as the rootView argument and as the root argument, which makes both
      // fields refer to the same view.
      return new ToolbarWaveLeftBinding(root, avatarImage, avatarLayout, leftIcon, rightIcon,
          titleText, root, subtitleText, rightIcon2);
    }
    // For example, if rightIcon2 is absent, id holds R.id.rightIcon2, and the message ends with
    // that full resource name, ending in id/rightIcon2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
