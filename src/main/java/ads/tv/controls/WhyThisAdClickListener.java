/*
 * Starts the given animator set each time the view it listens to is clicked.
 */
package ads.tv.controls;

import android.animation.AnimatorSet;
import android.view.View;

public final class WhyThisAdClickListener implements View.OnClickListener {
  public final AnimatorSet animator;

  public WhyThisAdClickListener(AnimatorSet animator) {
    this.animator = animator;
  }

  @Override
  public final void onClick(View view) {
    animator.start();
  }
}
