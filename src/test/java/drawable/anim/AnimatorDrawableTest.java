/*
 * Checks the AnimatorDrawable lifecycle with a subclass that counts calls. Animators are built
 * once, on the first start, and reused afterwards. Start is idempotent and stop halts them. draw
 * hands the canvas to drawFrame.
 */
package drawable.anim;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnimatorDrawableTest {

    public static class Pulse extends AnimatorDrawable {
        /**
         * created counts createAnimators calls; frames counts drawFrame calls.
         */
        int created;
        int frames;

        @Override
        public ArrayList<ValueAnimator> createAnimators() {
            created++;
            ArrayList<ValueAnimator> animators = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(1000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                putListener(animator, animation -> refresh());
                animators.add(animator);
            }
            return animators;
        }

        @Override
        public void drawFrame(Canvas canvas, Paint paint) {
            frames++;
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }

    @Test
    public void animatorsAreCreatedOnceStartedStoppedAndDrawn() {
        Pulse pulse = new Pulse();
        pulse.setBounds(0, 0, 40, 20);
        // The width comes from the bounds: 40 for bounds 0,0 to 40,20.
        assertEquals(40, pulse.getWidth());
        assertFalse(pulse.isRunning());
        pulse.start();
        // A second start while running must not build a new animator set, so created stays 1.
        pulse.start();
        assertEquals(1, pulse.created);
        assertTrue(pulse.isRunning());
        // Both animators start, not only the first.
        assertTrue(pulse.animators.get(1).isStarted());
        pulse.draw(new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(1, pulse.frames);
        pulse.stop();
        assertFalse(pulse.isRunning());
        pulse.start();
        // Restarting after stop reuses the stored animators, so created is still 1.
        assertEquals(1, pulse.created);
        assertTrue(pulse.isRunning());
    }
}
