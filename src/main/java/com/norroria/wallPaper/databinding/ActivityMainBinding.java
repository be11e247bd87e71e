/*
 * Turns an inflated activity_main tree into typed references to the activity's pager and tab
 * controls. Both inflate overloads end in bind, which can also be called on a tree inflated
 * elsewhere. It returns a binding only when every child lookup succeeds and throws otherwise. Two
 * fields are named differently from their layout ids, so searching for a field name in the layout
 * finds nothing.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norroria.wallPaper.R;

/**
 * Binds the main layout: a ViewPager2, a RadioGroup tabLayout, the RadioButtons firstTabButton,
 * secondTabButton and thirdTabButton, and a plain View viewLine.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton firstTabButton;

  @NonNull
  public final RadioButton thirdTabButton;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final RadioButton secondTabButton;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final View viewLine;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton firstTabButton,
      @NonNull RadioButton thirdTabButton, @NonNull ViewPager2 homeViewPager,
      @NonNull RadioButton secondTabButton, @NonNull RadioGroup tabLayout, @NonNull View viewLine) {
    this.rootView = rootView;
    this.firstTabButton = firstTabButton;
    this.thirdTabButton = thirdTabButton;
    // homeViewPager is the layout id; the binding exposes the pager as mainViewPager.
    this.mainViewPager = homeViewPager;
    this.secondTabButton = secondTabButton;
    // The RadioGroup with id tabLayout is stored as tabGroup.
    this.tabGroup = tabLayout;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so no container-specific layout params are
    // generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run firstTabButton, thirdTabButton, homeViewPager, secondTabButton, tabLayout,
    // viewLine. The first absent one in this order is the one reported.
    missingId: {
      id = R.id.firstTabButton;
      RadioButton firstTabButton = ViewBindings.findChildViewById(rootView, id);
      if (firstTabButton == null) {
        break missingId;
      }

      id = R.id.thirdTabButton;
      RadioButton thirdTabButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdTabButton == null) {
        break missingId;
      }

      id = R.id.homeViewPager;
      ViewPager2 homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.secondTabButton;
      RadioButton secondTabButton = ViewBindings.findChildViewById(rootView, id);
      if (secondTabButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RadioGroup tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // viewLine is typed as a plain View, so a view of any class with this id satisfies the
      // lookup without a cast failure.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, so a root of the wrong type is reported by
      // ClassCastException, and only after every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, firstTabButton, thirdTabButton,
          homeViewPager, secondTabButton, tabLayout, viewLine);
    }
    // For a tree lacking only secondTabButton, id equals R.id.secondTabButton here, and the
    // message is the prefix followed by that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
