/*
 * Exposes the VIP screen's views as final fields: three CheckBoxes, an ImageView, two
 * LinearLayouts, a RecyclerView, a TextView and a Button. inflate loads R.layout.activity_vip and
 * passes the root to bind. bind looks up all nine children by id and either returns a fully
 * populated binding or throws. The class holds no state beyond these references and sets no
 * listeners, so callers read and wire the views through the fields.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;

/**
 * Binds the VIP layout: back image, title, plan list, the two pay ways with their check boxes,
 * the agreement check box and the pay button.
 */
public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * agreeCheckBox and agreementCheckBox are separate views under separate ids. bind checks both,
   * so the layout must declare both.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final CheckBox autoRenewCheckBox;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout benefitLayout;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView benefitList;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final Button payButton;

  @NonNull
  public final LinearLayout priceLayout;

  public ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeCheckBox,
      @NonNull CheckBox agreementCheckBox, @NonNull CheckBox autoRenewCheckBox,
      @NonNull ImageView badgeImage, @NonNull LinearLayout benefitLayout,
      @NonNull RecyclerView benefitList, @NonNull TextView expireText, @NonNull Button payButton,
      @NonNull LinearLayout priceLayout) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.agreementCheckBox = agreementCheckBox;
    this.autoRenewCheckBox = autoRenewCheckBox;
    this.badgeImage = badgeImage;
    this.benefitLayout = benefitLayout;
    this.benefitList = benefitList;
    this.expireText = expireText;
    this.payButton = payButton;
    this.priceLayout = priceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root to parent only on request. Passing attachToParent
    // true with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields are declared. For example, if both benefitList
    // and priceLayout were missing, the block would stop at benefitList, and only that name would
    // appear in the exception.
    missingId: {
      id = R.id.agreeCheckBox;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.agreementCheckBox;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.autoRenewCheckBox;
      CheckBox autoRenewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewCheckBox == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.benefitLayout;
      LinearLayout benefitLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout == null) {
        break missingId;
      }

      id = R.id.benefitList;
      RecyclerView benefitList = ViewBindings.findChildViewById(rootView, id);
      if (benefitList == null) {
        break missingId;
      }

      id = R.id.expireText;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast to LinearLayout is the last check
      // and throws ClassCastException for any other root type.
      return new ActivityVipBinding((LinearLayout) rootView, agreeCheckBox, agreementCheckBox,
          autoRenewCheckBox, badgeImage, benefitLayout, benefitList, expireText, payButton,
          priceLayout);
    }
    // This is the shared failure path for every break above. id identifies the single view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
