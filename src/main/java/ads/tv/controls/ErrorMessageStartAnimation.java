package ads.tv.controls;

import android.animation.AnimatorSet;

import androidx.activity.OnBackPressedCallback;

import com.google.android.tv.ads.controls.ErrorMessageFragment;

/**
 * Starts its animator when Back is pressed; the fragment and flag passed to the constructor are
 * not kept.
 */
public final class ErrorMessageStartAnimation extends OnBackPressedCallback {
  public final AnimatorSet animator;

  public ErrorMessageStartAnimation(ErrorMessageFragment fragment, boolean isChainingAllowed, AnimatorSet animator) {
    // always enabled, whatever flag is passed
    super(true);
    this.animator = animator;
  }

  @Override
  public final void handleOnBackPressed() {
    animator.start();
  }
}
