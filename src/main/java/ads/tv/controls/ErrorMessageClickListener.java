package ads.tv.controls;

import android.animation.AnimatorSet;
import android.view.View;

import com.google.android.tv.ads.controls.ErrorMessageFragment;

public final class ErrorMessageClickListener implements View.OnClickListener {
  public final AnimatorSet animator;

  public ErrorMessageClickListener(AnimatorSet animator) {
    this.animator = animator;
  }

  @Override
  public final void onClick(View view) {
    AnimatorSet set = animator;
    // the value is unused
    int i = ErrorMessageFragment.OooO0oO;
    set.start();
  }
}
