/*
 * Exposes only the RelativeLayout root of item_vip_pay_layout, which getRoot returns unchanged.
 */
package com.norroria.wallPaper.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout: layout/item_vip_pay_layout.xml.
 */
public final class ItemVipPayLayoutBinding implements ViewBinding {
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
