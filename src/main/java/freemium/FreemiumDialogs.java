/*
 * Activates freemium after the user watches a rewarded ad. Only an earned reward calls
 * FreemiumStore.activate and shows the activation toast; a failed load shows a warning toast
 * instead.
 */
package freemium;

import android.app.Activity;

import com.lcs.lazyiptvdeluxe.utils.ToastExtended;

import app.tv.res.R;

import store.FreemiumStore;

import ads.RewardedAdHelper;

import callbacks.AdResultListener;

public class FreemiumDialogs {


    public static void showFreemiumDialog(final Activity activity) {

        // This preloading instance is discarded; the ad shown comes from the separate load made
        // inside showRewardedAd.
        new RewardedAdHelper(activity);

        RewardedAdHelper.showRewardedAd(activity, new AdResultListener() {
            @Override
            public void onFailure() {
                ToastExtended.showWarning(activity, R.string.freemium_failure);
            }

            @Override
            public void onSuccess() {
                FreemiumStore.activate();
                ToastExtended.showWarning(activity, R.string.freemium_activate);
            }
        });
    }
}
