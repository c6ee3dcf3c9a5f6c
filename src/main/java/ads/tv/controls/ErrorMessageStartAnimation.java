package ads.tv.controls;

import OooO00o.OooO_2;

import android.animation.AnimatorSet;

import com.google.android.tv.ads.controls.ErrorMessageFragment;

/**
 * Starts its animator when ʻ is invoked; the fragment and flag passed to the constructor are not
 * kept.
 */
public final class ErrorMessageStartAnimation extends OooO_2 {
  public final AnimatorSet animator;

  public ErrorMessageStartAnimation(ErrorMessageFragment fragment, boolean isChainingAllowed, AnimatorSet animator) {
    // always enabled, whatever flag is passed
    super(true);
    this.animator = animator;
  }

  @Override
  public final void ʻ() {
    animator.start();
  }
}
