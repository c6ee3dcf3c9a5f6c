/*
 * Finishes the activity that hosts the given why-this-ad fragment once the animation it listens to
 * ends, so the screen closes only after that animation has played.
 */
package ads.tv.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.tv.ads.controls.WhyThisAdFragment;

public final class WhyThisAdFinishListener extends AnimatorListenerAdapter {
  public final WhyThisAdFragment fragment;

  public WhyThisAdFinishListener(WhyThisAdFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    // requireActivity throws IllegalStateException if the fragment is detached by then.
    fragment.requireActivity().finish();
  }
}
