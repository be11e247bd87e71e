/*
 * Wraps an item layout inside the inflated shimmer container so the skeleton item shows with the
 * shimmer effect and the item's own size.
 */
package com.teldalio.framework.components.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldalio.framework.R;

public class ShimmerViewHolder extends RecyclerView.ViewHolder {

    public ShimmerViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int layout) {
        super(inflater.inflate(R.layout.layout_shimmer, viewGroup, false));

        ViewGroup container = (ViewGroup) itemView;

        View child = inflater.inflate(layout, container, false);
        // The child was inflated against the container, so its params are copied onto the wrapper
        // to make the shimmer area match the item's size.
        ViewGroup.LayoutParams params = child.getLayoutParams();

        if (params != null) {
            container.setLayoutParams(params);
        }

//        父容器的width和height决定了shimmer view的宽度和高度
        container.addView(child);
    }
}
