/*
 * Glide view target that shows a loaded drawable, or switches to the error-message screen when
 * loading fails. On success and on clearing, the drawable goes to the image view the fragment
 * returns through its static getImageView, rather than to the view given to the constructor.
 */
package ads.tv.controls;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.tv.ads.controls.ErrorMessageFragment;
import com.google.android.tv.ads.controls.WhyThisAdFragment;

public final class WhyThisAdImageTarget extends CustomViewTarget<ImageView, Drawable> {
   public final WhyThisAdFragment fragment;

    public WhyThisAdImageTarget(WhyThisAdFragment whyThisAdFragment, ImageView imageView) {
        super(imageView);
        this.fragment = whyThisAdFragment;
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        WhyThisAdFragment.getImageView(this.fragment).setImageDrawable(drawable);
    }

    @Override
    public final void onResourceCleared(Drawable drawable) {
        WhyThisAdFragment.getImageView(this.fragment).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // Replaces whatever is in the activity's content container with a new
        // ErrorMessageFragment, passing no arguments, and allows reordering so the manager may
        // optimise the transaction.
        this.fragment.getParentFragmentManager().beginTransaction().setReorderingAllowed(true).replace(android.R.id.content, ErrorMessageFragment.class, null).commit();
    }
}
