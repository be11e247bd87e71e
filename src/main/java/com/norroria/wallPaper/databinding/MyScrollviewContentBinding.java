/*
 * Binds a MyCustomNestedScrollView whose content is a nested FragmentMineBinding plus a footer
 * view. bind first finds the mine_content child and binds it through FragmentMineBinding. It then
 * finds content_footer and finally treats the given view itself as both root and scrollView. The
 * first lookup that returns null ends the sequence with an exception naming that id.
 */
package com.norroria.wallPaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.norroria.wallPaper.view.MyCustomNestedScrollView;

public final class MyScrollviewContentBinding implements ViewBinding {
  @NonNull
  public final MyCustomNestedScrollView rootView;

  /**
   * Holds a binding object rather than a view: the mine_content child wrapped by
   * FragmentMineBinding.bind, which gives typed access to that nested layout.
   */
  @NonNull
  public final FragmentMineBinding header;

  @NonNull
  public final View contentFooter;

  @NonNull
  public final MyCustomNestedScrollView scrollView;

  public MyScrollviewContentBinding(@NonNull MyCustomNestedScrollView rootView,
      @NonNull FragmentMineBinding mineContent, @NonNull View contentFooter,
      @NonNull MyCustomNestedScrollView scrollView) {
    this.rootView = rootView;
    this.header = mineContent;
    this.contentFooter = contentFooter;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public MyCustomNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyScrollviewContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mine_content;
      View mineContent = ViewBindings.findChildViewById(rootView, id);
      if (mineContent == null) {
        break missingId;
      }
      // The nested bind runs before content_footer is checked, so any exception it throws
      // propagates before a missing footer could be reported.
      FragmentMineBinding binding_mineContent = FragmentMineBinding.bind(mineContent);

      id = R.id.content_footer;
      View contentFooter = ViewBindings.findChildViewById(rootView, id);
      if (contentFooter == null) {
        break missingId;
      }

      // scrollView and rootView refer to the same object; both casts require the view passed to
      // bind to be a MyCustomNestedScrollView.
      MyCustomNestedScrollView scrollView = (MyCustomNestedScrollView) rootView;

      return new MyScrollviewContentBinding((MyCustomNestedScrollView) rootView,
          binding_mineContent, contentFooter, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
