/*
 * Draws an arc whose length, turn and colour live in a shared RingState; a caller drives each
 * cycle by passing its fraction from 0 to 1 to updateColor and applyProgress, and draw only reads
 * the state.
 */
package app.ads;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A spinning progress ring: each animation cycle grows the arc, turns it, and in its last quarter
 * blends its colour into the next one.
 */
public class ProgressRingDrawable extends Drawable {
    public final RingState ring;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressRingDrawable(int... colors) {
        ring = new RingState(colors);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
    }

    public static class RingState {
        public final int[] colors;
        public int colorIndex;
        public int color;
        public float startTrim;
        public float endTrim;
        public float rotation;

        public RingState(int[] colors) {
            this.colors = colors;
            // The colour array needs at least one entry, or this throws.
            this.color = colors[0];
        }

        public int nextColor() {
            // Wraps around: with three colours, index 2 gives the first.
            return colors[(colorIndex + 1) % colors.length];
        }
    }

    public void updateColor(float fraction, RingState state) {
        int from = state.colors[state.colorIndex];
        // Past 0.75 the blend weight runs from 0 to 1 over the last quarter; a fraction of 0.875
        // gives a colour halfway to the next.
        state.color = fraction > 0.75f
                ? (Integer) new ArgbEvaluator().evaluate((fraction - 0.75f) / 0.25f, from, state.nextColor())
                : from;
    }

    /** The arc runs from the start trim to the fraction of the cycle; the last frame moves to the next colour. */
    public void applyProgress(float fraction, RingState state, boolean lastFrame) {
        state.startTrim = 0f;
        state.endTrim = fraction;
        state.rotation = 360f * fraction;
        if (lastFrame) {
            state.colorIndex = (state.colorIndex + 1) % state.colors.length;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // Insetting by the stroke width keeps the stroke, which straddles the arc's path, inside
        // the bounds.
        bounds.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
        paint.setColor(ring.color);
        // Canvas angles start at three o'clock, so -90 starts the arc at the top; at fraction 0.5
        // the arc starts at 90, the bottom, and sweeps 180.
        canvas.drawArc(bounds, ring.rotation - 90f + 360f * ring.startTrim, 360f * (ring.endTrim - ring.startTrim), false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
