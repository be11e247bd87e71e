/*
 * Exposes only the root view of layout_home_category, through a public field that getRoot returns
 * unchanged.
 */
package com.norroria.wallPaper.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout: layout/layout_home_category.xml.
 */
public final class LayoutHomeCategoryBinding implements ViewBinding {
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
