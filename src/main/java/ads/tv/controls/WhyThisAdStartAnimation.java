package ads.tv.controls;

import OooO00o.OooO_2;

import android.animation.AnimatorSet;

import com.google.android.tv.ads.controls.WhyThisAdFragment;

public final class WhyThisAdStartAnimation extends OooO_2 {
  public final AnimatorSet animator;

  public WhyThisAdStartAnimation(WhyThisAdFragment fragment, boolean isChainingAllowed, AnimatorSet animator) {
    // always enabled, whatever flag is passed
    super(true);
    this.animator = animator;
  }

  @Override
  public final void ʻ() {
    animator.start();
  }
}
