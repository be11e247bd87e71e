/*
 * Exposes only the RelativeLayout root of layout_permissions_sync_tips, which getRoot returns
 * unchanged.
 */
package com.norroria.wallPaper.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout: layout/layout_permissions_sync_tips.xml.
 */
public final class LayoutPermissionsSyncTipsBinding implements ViewBinding {
    /**
     * Nothing in this class assigns the field, so callers must set it before calling getRoot.
     */
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
