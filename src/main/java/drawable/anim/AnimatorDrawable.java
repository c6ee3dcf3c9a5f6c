/*
 * Base for drawables animated by a list of ValueAnimators that subclasses build in createAnimators
 * and paint in drawFrame. The animator list is built lazily on the first start. Update listeners
 * registered through putListener are attached to their animators each time start runs them. stop
 * ends started animators and strips their listeners, so a later start re-attaches them from the
 * map. Bounds changes are copied into a Rect that drawFrame can read through getWidth and
 * getHeight.
 */
package drawable.anim;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AnimatorDrawable extends Drawable implements Animatable {
    public static final Rect emptyBounds = new Rect();
    /**
     * Keyed by animator instance; an animator with no entry is started without a listener, so
     * entries must be put before start.
     */
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners = new HashMap<>();
    public Paint paint;
    public ArrayList<ValueAnimator> animators;
    public int alpha = 255;
    /**
     * Starts as the shared empty Rect, so getWidth and getHeight return 0 until bounds are set;
     * setDrawBounds replaces the reference rather than writing into it.
     */
    public Rect bounds = emptyBounds;
    public boolean initialized;

    public AnimatorDrawable() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public abstract ArrayList<ValueAnimator> createAnimators();

    public void updateBounds(Rect bounds) {
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public abstract void drawFrame(Canvas canvas, Paint paint);

    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, paint);
    }

    /**
     * Runs createAnimators at most once; if it returns null the flag still stays set, so start
     * keeps returning early.
     */
    public final void ensureAnimators() {
        if (!initialized) {
            animators = createAnimators();
            initialized = true;
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    public int getHeight() {
        return bounds.height();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public int getWidth() {
        return bounds.width();
    }

    // Only the first animator is consulted.
    public final boolean isAnimatorStarted() {
        // An empty list skips the loop and yields false.
        for (ValueAnimator a : animators) {
            return a.isStarted();
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator a : animators) {
            return a.isRunning();
        }
        return false;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    public void refresh() {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
    }

    @Override
    public void start() {
        ensureAnimators();
        if (animators == null) {
            return;
        }
        if (isAnimatorStarted()) {
            return;
        }
        // Reaching here means the first animator was not started; invalidateSelf asks for a redraw
        // so drawFrame sees the running values.
        startAnimators();
        invalidateSelf();
    }

    public final void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator a = animators.get(i);
            ValueAnimator.AnimatorUpdateListener l = listeners.get(a);
            if (l != null) {
                a.addUpdateListener(l);
            }
            a.start();
        }
    }

    @Override
    public void stop() {
        stopAnimators();
    }

    public final void stopAnimators() {
        if (animators == null) {
            return;
        }
        for (ValueAnimator a : animators) {
            if (a != null && a.isStarted()) {
                // Listeners are removed before end, so the final value that end pushes is not
                // delivered to them.
                a.removeAllUpdateListeners();
                a.end();
            }
        }
    }

    public void putListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        listeners.put(animator, listener);
    }
}
