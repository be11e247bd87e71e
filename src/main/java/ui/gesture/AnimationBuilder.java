package ui.gesture;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import mb.AnimationListener;

/**
 * Fluent builder: every adder returns the builder for chaining, and build() never returns null.
 */
public interface AnimationBuilder {

    ValueAnimator createAnimator(int start);

    /**
     * The same isEvaluator flag also appears on setDuration.
     */
    AnimationBuilder addAnimator(Animator animator, boolean isEvaluator);

    AnimationBuilder addStepIfEnabled(@NonNull Gesture gesture, boolean enabled);

    AnimationBuilder addStep(@NonNull Gesture gesture, int height);

    AnimationBuilder addListener(@NonNull AnimationListener listener);

    AnimationBuilder setDuration(int duration, boolean isEvaluator);

    AnimationBuilder reset();

    @NonNull
    RefreshLayout build();
}
