/*
 * Holds the state of item move animations: planned moves grouped in batches, and the holders whose
 * move is running, which MoveAnimationListener removes when a move ends.
 */
package app.ads;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Moves of list items, run in batches; each holder stays in moveAnimations while it moves. */
public class ListItemAnimator {
    public long moveDuration = 250;
    public final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    /**
     * Each inner list is one batch of moves planned together.
     */
    public final ArrayList<ArrayList<PendingMove>> movesList = new ArrayList<>();

    public static class PendingMove {
        public final RecyclerView.ViewHolder holder;
        public final int fromX;
        public final int fromY;
        public final int toX;
        public final int toY;

        public PendingMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }
}
