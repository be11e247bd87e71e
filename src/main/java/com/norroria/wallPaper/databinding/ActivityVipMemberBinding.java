/*
 * Binds a LinearLayout root holding a WaveToolBar and one TextView. bind finds both by id after
 * inflate loads R.layout.activity_vip_member. A missing child makes bind throw rather than return
 * a partly filled binding.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;

/**
 * Binds the member agreement layout: toolbar and the agreement text.
 */
public final class ActivityVipMemberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by R.id.memberText, the first of the two checks in bind.
   */
  @NonNull
  public final TextView memberText;

  @NonNull
  public final WaveToolBar toolBar;

  public ActivityVipMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView memberText,
      @NonNull WaveToolBar toolBar) {
    this.rootView = rootView;
    this.memberText = memberText;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root passed to bind. Attaching
    // to parent is a separate step.
    View root = inflater.inflate(R.layout.activity_vip_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipMemberBinding bind(@NonNull View rootView) {
    int id;
    // memberText is checked before toolBar, so if both are absent the error names memberText.
    missingId: {
      id = R.id.memberText;
      TextView memberText = ViewBindings.findChildViewById(rootView, id);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must be a LinearLayout for this cast to
      // pass.
      return new ActivityVipMemberBinding((LinearLayout) rootView, memberText, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
