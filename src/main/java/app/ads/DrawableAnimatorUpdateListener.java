/*
 * Forwards each animation frame's value to a ProgressRingDrawable, which updates the ring's color
 * and then its progress before the drawable is redrawn.
 */
package app.ads;

import android.animation.ValueAnimator;

public class DrawableAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final ProgressRingDrawable drawable;
    public final ProgressRingDrawable.RingState state;

    /**
     * Instantiates the DrawableAnimatorUpdateListener.
     * @param drawable The drawable to animate.
     * @param state The drawable's state.
     */
    public DrawableAnimatorUpdateListener(ProgressRingDrawable drawable, ProgressRingDrawable.RingState state)
    {
        this.drawable = drawable;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The cast assumes the animator produces Float values; any other value type throws
        // ClassCastException.
        float elapsedPercentage = (float) animation.getAnimatedValue();
        drawable.updateColor(elapsedPercentage, state);
        drawable.applyProgress(elapsedPercentage, state, false);
        // Without invalidation, the new color and progress would not appear until something else
        // redraws the drawable.
        drawable.invalidateSelf();
    }
}
