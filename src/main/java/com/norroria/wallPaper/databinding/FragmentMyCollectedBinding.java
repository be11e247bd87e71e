/*
 * Gives typed access to the refresh layout and list of fragment_my_collected. inflate creates the
 * layout with an optional parent and hands its root to bind. bind looks up both views by id and
 * returns a binding only when both exist; otherwise it throws with the first missing id.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout: layout/fragment_my_collected.xml.
 */
public final class FragmentMyCollectedBinding implements ViewBinding {
    /**
     * Top view returned by getRoot; bind fills it by casting the passed root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores both views as given; bind checks they exist before calling this.
     */
    public FragmentMyCollectedBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyCollectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root for bind, and parent is
        // still used for layout params.
        View root = inflater.inflate(R.layout.fragment_my_collected, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; the root is attached here because the
            // inflater did not attach it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose subtree holds mSmartRefreshLayout and rl_static.
     */
    @NonNull
    public static FragmentMyCollectedBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // id is set before each lookup, so the exception names the view that failed. With only
            // rl_static missing, it reports rl_static.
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

            // Reached only after both lookups succeed; a root of another type throws
            // ClassCastException.
            return new FragmentMyCollectedBinding((ConstraintLayout) rootView, refreshLayout,
                    recyclerView);
        }
        // The numeric id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
