/*
 * Declares what a refresh layout's gesture handler exposes: its view and content view, drag and
 * expanded state, motion-event input, locking, offset heights and a ScrollBoundaryDecider
 * callback. attachViews links it to an AnimationBuilder together with header and footer views.
 */
package ui.gesture;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface GestureHandler {

    @NonNull
    View getView();

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int start);

    void attachViews(AnimationBuilder builder, View heightHeaderView, View heightFooterView);

    void onMotionEvent(MotionEvent event);

    void setLocked(boolean locked);

    boolean isExpanded();

    @NonNull
    View getContentView();

    boolean isDragging();

    void setOffsets(int openHeight, int closeHeight, int secondHeight);

    void setCallback(ScrollBoundaryDecider callback);

}
