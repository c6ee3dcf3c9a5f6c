/*
 * Puts an adaptive anchored banner into a given FrameLayout and empties that container again.
 * loadBanner clears the container, makes it visible, adds a fresh AdView, sizes the ad from the
 * display width in density-independent pixels and then requests an ad. clearBanner only removes
 * the container's child views. Any exception in either method is printed and swallowed, so callers
 * get no failure signal.
 */
package ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import strings.StringLookup;

/**
 * Helper para carregar banners de anúncio em qualquer tela.
 */
public class AdBannerLoader {

    public static final String TAG = StringLookup.decode(-4880977532893893238L);

    public static void loadBanner(Activity activity, FrameLayout adContainer) {
        // A null container makes the call a no-op; the activity is not checked.
        if (adContainer == null) return;

        try {
            // Removing the old views first keeps repeated calls from stacking several AdViews in
            // one container.
            adContainer.removeAllViews();
            adContainer.setVisibility(View.VISIBLE);

            AdView adView = new AdView(activity);
            adView.setAdUnitId(StringLookup.decode(-4880977708987552374L));
            adContainer.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            // Ajusta tamanho adaptativo para a largura do dispositivo
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Adaptive sizes take the width in dp, so pixels are divided by density: a
            // 1080-pixel-wide screen at density 2.75 gives (int) 392.7, which is 392.
            int adWidth = (int) (adWidthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

            // The size is set before loadAd, because an AdView needs its size before a request is
            // made.
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearBanner(FrameLayout adContainer) {
        if (adContainer != null) {
            try {
                adContainer.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
