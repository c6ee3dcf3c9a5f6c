package ads.tv.controls;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.tv.ads.controls.ErrorMessageFragment;
import com.google.android.tv.ads.controls.WhyThisAdFragment;

import o000o0O0.o00O0OO0_2;

import oooo00o.o0ooOOo_2;

/**
 * Puts a loaded or placeholder drawable into the fragment's image view, and switches to the error
 * screen on failure.
 */
public final class WhyThisAdImageTarget extends o0ooOOo_2 {
   public final WhyThisAdFragment fragment;

    public WhyThisAdImageTarget(WhyThisAdFragment whyThisAdFragment, ImageView imageView) {
        super(imageView);
        this.fragment = whyThisAdFragment;
    }

    @Override
    public final void OooO0O0(Object obj, o00O0OO0_2 transition) {
        // Throws ClassCastException if the loaded resource is not a Drawable.
        Drawable drawable = (Drawable) obj;
        WhyThisAdFragment.OooOo00(this.fragment).setImageDrawable(drawable);
    }

    @Override
    public final void OooOO0(Drawable drawable) {
        WhyThisAdFragment.OooOo00(this.fragment).setImageDrawable(drawable);
    }

    @Override
    public final void ʻ(Drawable drawable) {
        this.fragment.getParentFragmentManager().beginTransaction().setReorderingAllowed(true).replace(16908290, ErrorMessageFragment.class, null).commit();
    }
}
