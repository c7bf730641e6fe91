/*
 * Plays one batch of deferred item moves for a ListItemAnimator, which supplies the shared
 * moveAnimations collection, movesList and moveDuration. Each item view's translation is animated
 * to zero on the axes that moved. A MoveAnimationListener receives the animator, holder, deltas
 * and view to finish each move.
 */
package app.ads;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ItemAnimationRunner
    implements Runnable
{

    // starts the queued move animations, then drops the finished batch
    @Override
    public void run()
    {
        for (ListItemAnimator.PendingMove move : (ArrayList<ListItemAnimator.PendingMove>) pending)
        {
            ListItemAnimator itemAnimator = animator;
            RecyclerView.ViewHolder holder = move.holder;
            int fromX = move.fromX;
            int fromY = move.fromY;
            int toX = move.toX;
            int toY = move.toY;
            View view = holder.itemView;
            // Deltas are target minus source. For example, a move from (10, 40) to (10, 100) gives
            // 0 and 60, so only translationY is animated.
            int deltaX = toX - fromX;
            int deltaY = toY - fromY;
            if (deltaX != 0)
            {
                view.animate().translationX(0.0F);
            }
            if (deltaY != 0)
            {
                view.animate().translationY(0.0F);
            }
            // This same ViewPropertyAnimator is handed to the listener along with the view and
            // both deltas.
            ViewPropertyAnimator animation = view.animate();
            itemAnimator.moveAnimations.add(holder);
            animation.setDuration(itemAnimator.moveDuration).setListener(new MoveAnimationListener(itemAnimator, holder, deltaX, view, deltaY, animation)).start();
        }

        pending.clear();
        animator.movesList.remove(pending);
    }

    public final ListItemAnimator animator;
    public final ArrayList pending;

    public ItemAnimationRunner(ListItemAnimator listitemanimator, ArrayList arraylist)
    {
        animator = listitemanimator;
        pending = arraylist;
    }
}
