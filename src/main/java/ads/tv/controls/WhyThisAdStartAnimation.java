/*
 * Back-press callback that starts the given animator set in place of the default back handling;
 * the fragment and flag passed in are not stored.
 */
package ads.tv.controls;

import android.animation.AnimatorSet;

import androidx.activity.OnBackPressedCallback;

import com.google.android.tv.ads.controls.WhyThisAdFragment;

public final class WhyThisAdStartAnimation extends OnBackPressedCallback {
  public final AnimatorSet animator;

  public WhyThisAdStartAnimation(WhyThisAdFragment fragment, boolean isChainingAllowed, AnimatorSet animator) {
    // always enabled, whatever flag is passed
    super(true);
    this.animator = animator;
  }

  @Override
  public final void handleOnBackPressed() {
    animator.start();
  }
}
