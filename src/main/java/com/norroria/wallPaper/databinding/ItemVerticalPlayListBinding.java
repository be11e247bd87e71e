/*
 * Exposes only the root view of item_vertical_play_list, through a public field that getRoot
 * returns unchanged.
 */
package com.norroria.wallPaper.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout: layout/item_vertical_play_list.xml.
 */
public final class ItemVerticalPlayListBinding implements ViewBinding {
    /**
     * Nothing in this class assigns the field, so callers must set it before calling getRoot.
     */
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
