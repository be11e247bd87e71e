/*
 * Binds activity_login, a ConstraintLayout holding a QMUIRadiusImageView, two LinearLayouts, a
 * title TextView, a CheckBox, a TextView privacyLinkView and a WaveToolBar. bind resolves the
 * seven children in declaration order and exits to a shared error path at the first null, so no
 * partially filled binding is built. With or without a parent, inflate ends in bind, which casts
 * the root to ConstraintLayout only after every lookup succeeds.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView headerImage;

  @NonNull
  public final LinearLayout llFirstLogin;

  @NonNull
  public final LinearLayout llSecondLogin;

  @NonNull
  public final TextView loginTitleText;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView privacyLinkView;

  @NonNull
  public final WaveToolBar toolBar;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView headerImage, @NonNull LinearLayout llFirstLogin,
      @NonNull LinearLayout llSecondLogin, @NonNull TextView loginTitleText,
      @NonNull CheckBox privacyCheckBox, @NonNull TextView privacyLinkView,
      @NonNull WaveToolBar toolBar) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.llFirstLogin = llFirstLogin;
    this.llSecondLogin = llSecondLogin;
    this.loginTitleText = loginTitleText;
    // The layout id and constructor parameter are privacyCheckBox, while the field callers use is
    // agreementCheckBox.
    this.agreementCheckBox = privacyCheckBox;
    this.privacyLinkView = privacyLinkView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerImage;
      // The lookup yields null rather than throwing when the id is absent, and that null drives
      // the break below.
      QMUIRadiusImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.llFirstLogin;
      LinearLayout llFirstLogin = ViewBindings.findChildViewById(rootView, id);
      if (llFirstLogin == null) {
        break missingId;
      }

      id = R.id.llSecondLogin;
      LinearLayout llSecondLogin = ViewBindings.findChildViewById(rootView, id);
      if (llSecondLogin == null) {
        break missingId;
      }

      id = R.id.loginTitleText;
      TextView loginTitleText = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleText == null) {
        break missingId;
      }

      // If every view up to loginTitleText is found but this one is absent, id stays
      // R.id.privacyCheckBox and the thrown message names privacyCheckBox.
      id = R.id.privacyCheckBox;
      CheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.id.privacyLinkView;
      TextView privacyLinkView = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinkView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the arguments follow the constructor's
      // parameter order, so adding a view means changing both the lookup chain and this call.
      return new ActivityLoginBinding((ConstraintLayout) rootView, headerImage, llFirstLogin,
          llSecondLogin, loginTitleText, privacyCheckBox, privacyLinkView, toolBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
