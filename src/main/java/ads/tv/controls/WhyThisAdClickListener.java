package ads.tv.controls;

import android.animation.AnimatorSet;
import android.view.View;

import com.google.android.tv.ads.controls.WhyThisAdFragment;

public final class WhyThisAdClickListener implements View.OnClickListener {
  public final AnimatorSet animator;

  public WhyThisAdClickListener(AnimatorSet animator) {
    this.animator = animator;
  }

  @Override
  public final void onClick(View view) {
    AnimatorSet set = animator;
    // the value is unused
    int i = WhyThisAdFragment.OooO0oo;
    set.start();
  }
}
