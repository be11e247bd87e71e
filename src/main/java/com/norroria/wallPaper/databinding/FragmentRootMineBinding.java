/*
 * Binds fragment_root_mine, a CoordinatorLayout holding an app bar, an image and an included
 * content layout. bind finds the included view by id and wraps it in its own
 * MyScrollviewContentBinding, so the nested views are reached through contentBinding rather than
 * directly. As in the other bindings, the first id that is missing stops the lookups and becomes
 * the exception message.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.norroria.wallPaper.R;

/**
 * A view binding class for the layout: layout/fragment_root_mine.xml.
 */
public final class FragmentRootMineBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Binding for the included ic_scrollView view, built by MyScrollviewContentBinding.bind on
     * that view rather than on this root.
     */
    @NonNull
    public final MyScrollviewContentBinding contentBinding;

    @NonNull
    public final ImageView settingImage;

    /**
     * The contentLayout parameter is already a binding, not a View, and is stored as
     * contentBinding.
     */
    public FragmentRootMineBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull MyScrollviewContentBinding contentLayout,
            @NonNull ImageView settingImage) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentBinding = contentLayout;
        this.settingImage = settingImage;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRootMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return this layout's CoordinatorLayout root,
        // which is what bind casts.
        View root = inflater.inflate(R.layout.fragment_root_mine, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout whose subtree holds appBar_userInfo, ic_scrollView and
     * iv_my_bg.
     */
    @NonNull
    public static FragmentRootMineBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it names the view that was not
            // found.
            id = R.id.appBar_userInfo;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.ic_scrollView;
            // Only the included root's presence is checked here; its inner views are left to the
            // nested bind below.
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // The nested binding is built as soon as ic_scrollView is found, before iv_my_bg is
            // looked up.
            MyScrollviewContentBinding binding_contentLayout = MyScrollviewContentBinding.bind(contentLayout);

            // iv_my_bg is stored in the settingImage field.
            id = R.id.iv_my_bg;
            ImageView settingImage = ViewBindings.findChildViewById(rootView, id);
            if (settingImage == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; a root that is not a CoordinatorLayout
            // throws ClassCastException.
            return new FragmentRootMineBinding((CoordinatorLayout) rootView, appBarLayout,
                    binding_contentLayout, settingImage);
        }
        // Turns the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
