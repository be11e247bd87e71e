/*
 * Declares a chainable builder for refresh animations: every configuring method returns
 * AnimationBuilder so calls can be strung together, createAnimator yields a ValueAnimator from a
 * start value, and build ends the chain with a non-null RefreshLayout.
 */
package ui.gesture;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface AnimationBuilder {

    ValueAnimator createAnimator(int start);

    AnimationBuilder addAnimator(Animator animator, boolean isEvaluator);

    AnimationBuilder addStepIfEnabled(@NonNull RefreshComponent gesture, boolean enabled);

    AnimationBuilder addStep(@NonNull RefreshComponent gesture, int height);

    AnimationBuilder addListener(@NonNull RefreshState listener);

    AnimationBuilder setDuration(int duration, boolean isEvaluator);

    AnimationBuilder reset();

    @NonNull
    RefreshLayout build();
}
