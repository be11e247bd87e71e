/*
 * Gives typed access to the views of fragment_home_new. inflate builds the layout with an optional
 * parent and passes its root to bind. bind finds the refresh layout, the list and the text view by
 * id, and creates the binding only after all three are found. A lookup that fails throws with the
 * missing id's resource name. The fields are final, so a binding stays tied to the one view tree
 * it was made from.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout: layout/fragment_home_new.xml.
 */
public final class FragmentHomeNewBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind casts the passed root to ConstraintLayout
     * to fill it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView statusText;

    /**
     * Stores the views as given; bind is the path that checks each one exists before calling this.
     */
    public FragmentHomeNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself rather than the parent,
        // so bind receives the right view, while parent still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; the root is added by hand because the
            // inflater was told not to attach it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose subtree holds mSmartRefreshLayout, rl_static and
     * tv_title.
     */
    @NonNull
    public static FragmentHomeNewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it names the view that was
            // missing; with rl_static absent the message ends in the package:id/rl_static form.
            id = R.id.mSmartRefreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_static;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Reached only when all three views were found; a root of another type throws
            // ClassCastException here.
            return new FragmentHomeNewBinding((ConstraintLayout) rootView, refreshLayout,
                    recyclerView, statusText);
        }
        // getResourceName turns the numeric id into its package:type/name text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
