/*
 * Feeds a RecyclerView a fixed number of placeholder rows, each built from a layout resource,
 * optionally wrapped in a shimmer container. When viewTypes is set, its entries are layout ids
 * repeated in a cycle by position. The layout id reaches onCreateViewHolder as the view type,
 * which stores it in layoutReference before inflating.
 */
package com.teldalio.framework.components.skeleton;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

public class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

     public String TAG = "SkeletonAdapter";

     public int itemCount;
     public int[] viewTypes;

     public int layoutReference;
     public boolean shimmerEnabled;


     public final boolean hasViewTypes() {
          return viewTypes != null && viewTypes.length != 0;
     }

     /**
      * Cycles through viewTypes by position; with three entries, position 4 maps to viewTypes[1].
      */
     public int getViewType(int position) {
          return hasViewTypes() ? viewTypes[position % viewTypes.length] : layoutReference;
     }

     @Override
     public int getItemCount() {
          return itemCount;
     }

     @Override
     public long getItemId(int i) {
          return i;
     }

     @Override
     public int getItemViewType(int i) {
          // Without viewTypes, every row takes the default type from the superclass, and
          // onCreateViewHolder then uses layoutReference as the layout.
          return hasViewTypes() ? getViewType(i) : super.getItemViewType(i);
     }

     @Override
     public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
          if(shimmerEnabled) {
               // Assumes the holder's root is a ShimmerFrameLayout, which holds when
               // shimmerEnabled made onCreateViewHolder build a ShimmerViewHolder.
               ShimmerFrameLayout container = (ShimmerFrameLayout) viewHolder.itemView;

               // Reset the shimmer configuration on the bound container
               container.setShimmer(new Shimmer.AlphaHighlightBuilder().build());
          }
     }

     @NonNull
     @Override
     public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
          LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

          if(hasViewTypes()) {
               // The view type is itself a layout resource id, so it overwrites the shared
               // layoutReference used for inflation below.
               layoutReference = viewType;
          }
          if(shimmerEnabled) {
               return new ShimmerViewHolder(inflater, viewGroup, layoutReference);
          } else {
               return new RecyclerView.ViewHolder(inflater.inflate(layoutReference, viewGroup, false)) {
               };
          }
     }

}
