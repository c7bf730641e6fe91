/*
 * Made per moved view with its x and y offsets; Android calls onAnimationEnd after a cancel too,
 * so a finished or a cancelled move both leave ListItemAnimator's running set.
 */
package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/** Ends one item's move: a cancelled move drops its offset, and the holder leaves the running moves. */
public class MoveAnimationListener extends AnimatorListenerAdapter {
    public final ListItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animation;

    public MoveAnimationListener(ListItemAnimator animator, RecyclerView.ViewHolder holder, int deltaX, View view,
                                 int deltaY, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only an axis that moved is reset, putting the view back at its laid-out place on that
        // axis.
        if (deltaX != 0) {
            view.setTranslationX(0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Detaching the listener keeps this view's animator, which the view reuses, from calling
        // it again for a later animation.
        animation.setListener(null);
        this.animator.moveAnimations.remove(holder);
    }
}
