/*
 * Holds direct references to the settings screen's views: a toolbar, four RelativeLayout rows, a
 * TextView and a Button. inflate loads R.layout.activity_settings without attaching, optionally
 * adds the root to parent itself, then delegates to bind. bind resolves the seven children by id
 * in a fixed order. It builds the binding only when all are found and otherwise throws, naming the
 * first missing id.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;

/**
 * Binds the settings layout: four rows, the cache size text and the logout button.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * This is the inflated root itself and is not looked up by id. getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout relativeLayoutFirst;

  @NonNull
  public final RelativeLayout relativeLayoutFourth;

  @NonNull
  public final RelativeLayout relativeLayoutSecond;

  @NonNull
  public final RelativeLayout relativeLayoutThird;

  @NonNull
  public final TextView textView;

  @NonNull
  public final WaveToolBar toolBar;

  public ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull RelativeLayout relativeLayoutFirst, @NonNull RelativeLayout relativeLayoutFourth,
      @NonNull RelativeLayout relativeLayoutSecond, @NonNull RelativeLayout relativeLayoutThird,
      @NonNull TextView textView, @NonNull WaveToolBar toolBar) {
    this.rootView = rootView;
    this.button = button;
    this.relativeLayoutFirst = relativeLayoutFirst;
    this.relativeLayoutFourth = relativeLayoutFourth;
    this.relativeLayoutSecond = relativeLayoutSecond;
    this.relativeLayoutThird = relativeLayoutThird;
    this.textView = textView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes get no container to produce layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout root rather than parent.
    // Attaching is done by addView below, and only when asked.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here, which skips the constructor and falls through to the throw
    // with id still set to the missing view. For example, if relativeLayoutThird is absent, button
    // through relativeLayoutSecond are found, id is R.id.relativeLayoutThird at the break, and the
    // message names that resource.
    missingId: {
      id = R.id.button;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself. It
      // returns null when nothing matches.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.relativeLayoutFirst;
      RelativeLayout relativeLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFirst == null) {
        break missingId;
      }

      id = R.id.relativeLayoutFourth;
      RelativeLayout relativeLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFourth == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSecond;
      RelativeLayout relativeLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSecond == null) {
        break missingId;
      }

      id = R.id.relativeLayoutThird;
      RelativeLayout relativeLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutThird == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, button, relativeLayoutFirst,
          relativeLayoutFourth, relativeLayoutSecond, relativeLayoutThird, textView, toolBar);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    // NullPointerException is used because a required non-null field could not be filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
