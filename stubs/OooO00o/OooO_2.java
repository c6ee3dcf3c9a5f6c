package OooO00o;

import androidx.activity.OnBackPressedCallback;

/**
 * Stand-in for an obfuscated library base class: a back-press callback whose abstract ʻ() runs on
 * Back. Bridges to androidx.activity's OnBackPressedCallback.
 */
public abstract class OooO_2 extends OnBackPressedCallback {

    public OooO_2(boolean enabled) {
        super(enabled);
    }

    public abstract void ʻ();

    @Override
    public final void handleOnBackPressed() {
        ʻ();
    }
}
