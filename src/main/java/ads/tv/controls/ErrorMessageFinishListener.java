/*
 * Finishes the activity that hosts the given error-message fragment once the animation it listens
 * to ends, so the screen closes only after that animation has played.
 */
package ads.tv.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.tv.ads.controls.ErrorMessageFragment;

public final class ErrorMessageFinishListener extends AnimatorListenerAdapter {
  public final ErrorMessageFragment fragment;

  public ErrorMessageFinishListener(ErrorMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    // requireActivity throws IllegalStateException if the fragment is no longer attached when the
    // animation ends.
    fragment.requireActivity().finish();
  }
}
