/*
 * Gives typed access to the views of the about-us layout. A caller either inflates the layout with
 * one of the inflate methods, which hand the new root to bind, or calls bind directly on a root
 * that is already inflated. bind looks up nine required views under that root and passes them,
 * with the root, to the constructor. getRoot returns the root so it can be set as content or added
 * to a parent.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;

/**
 * Binds the about-us layout: the logo tap area, the version text, the policy list rows, the
 * record number, the logout row and the toolbar.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView logoutView;

  @NonNull
  public final TextView permissionList;

  @NonNull
  public final TextView personalInfoList;

  @NonNull
  public final TextView privacyManage;

  @NonNull
  public final TextView recordNumber;

  @NonNull
  public final ImageView tapArea;

  @NonNull
  public final TextView thirdPartyList;

  @NonNull
  public final WaveToolBar toolBar;

  @NonNull
  public final TextView versionText;

  /**
   * Stores each view as given, with no null checks; bind is the path that finds them and fails
   * first if one is absent.
   */
  public ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView logoutView,
      @NonNull TextView permissionList, @NonNull TextView personalInfoList,
      @NonNull TextView privacyManage, @NonNull TextView recordNumber, @NonNull ImageView tapArea,
      @NonNull TextView thirdPartyList, @NonNull WaveToolBar toolBar,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.logoutView = logoutView;
    this.permissionList = permissionList;
    this.personalInfoList = personalInfoList;
    this.privacyManage = privacyManage;
    this.recordNumber = recordNumber;
    this.tapArea = tapArea;
    this.thirdPartyList = thirdPartyList;
    this.toolBar = toolBar;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the inflater returns this layout's own root rather
    // than the parent, while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // The first null lookup leaves this labelled block, so later ids are never searched; e.g. if
    // tapArea is absent, the five lookups before it succeed and id is R.id.tapArea at the break.
    missingId: {
      id = R.id.logoutView;
      TextView logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.permissionList;
      TextView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = R.id.personalInfoList;
      TextView personalInfoList = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoList == null) {
        break missingId;
      }

      id = R.id.privacyManage;
      TextView privacyManage = ViewBindings.findChildViewById(rootView, id);
      if (privacyManage == null) {
        break missingId;
      }

      id = R.id.recordNumber;
      TextView recordNumber = ViewBindings.findChildViewById(rootView, id);
      if (recordNumber == null) {
        break missingId;
      }

      id = R.id.tapArea;
      ImageView tapArea = ViewBindings.findChildViewById(rootView, id);
      if (tapArea == null) {
        break missingId;
      }

      id = R.id.thirdPartyList;
      TextView thirdPartyList = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyList == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, logoutView, permissionList,
          personalInfoList, privacyManage, recordNumber, tapArea, thirdPartyList, toolBar,
          versionText);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like ":id/tapArea".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
