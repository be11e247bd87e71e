/*
 * Binds activity_feedback_my, a LinearLayout root holding an AppCompatButton, an EditText and a
 * WaveToolBar. The inflate overloads hand the inflated tree to bind, which resolves againButton,
 * etFeedback and toolBar in that order. It builds the binding only when all three exist. Otherwise
 * it stops at the first null and throws a NullPointerException naming that id.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.WaveToolBar;

public final class ActivityFeedbackMyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton againButton;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final WaveToolBar toolBar;

  public ActivityFeedbackMyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton againButton, @NonNull EditText etFeedback,
      @NonNull WaveToolBar toolBar) {
    this.rootView = rootView;
    this.againButton = againButton;
    // The layout id and constructor parameter are etFeedback, but callers read the EditText
    // through the field feedbackInput.
    this.feedbackInput = etFeedback;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the explicit addView does the attaching and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.againButton;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the id; a view of another type makes this assignment throw
      // ClassCastException.
      AppCompatButton againButton = ViewBindings.findChildViewById(rootView, id);
      if (againButton == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.toolBar;
      WaveToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityFeedbackMyBinding((LinearLayout) rootView, againButton, etFeedback,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
