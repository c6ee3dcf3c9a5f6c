/*
 * Loads rewarded ads through the Google Mobile Ads API in two independent ways. The static
 * showRewardedAd loads a new ad on each call and shows it once the load succeeds. A load failure
 * goes to listener.onFailure and an earned reward goes to listener.onSuccess. The instance path,
 * started by the constructor, only preloads an ad into loadedAd and never shows it. The two paths
 * share no state, and each load decodes its ad unit id when it is made.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import strings.StringLookup;

import callbacks.AdResultListener;

public class RewardedAdHelper {

    public static final String adUnitId = StringLookup.decode(-4880978104124543606L);
    /**
     * Holds the last preloaded ad. It is null until a load completes, and null again after a
     * failed load; it is set from the load callback, not by the time the constructor returns.
     */
    public RewardedAd loadedAd;

    public RewardedAdHelper(Context context) {
        loadRewardedAd(context);
    }

    public static void showRewardedAd(final Activity activity, final AdResultListener listener) {

        final AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous, so this method returns at once and the listener is called
        // later from the load or reward callbacks.
        RewardedAd.load(activity, StringLookup.decode(-4880978297398071926L), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        listener.onFailure();
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {

                        if (rewardedAd != null) {
                            // onSuccess is tied to the reward callback, not to the ad closing, so
                            // dismissing the ad before the reward calls neither listener method.
                            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    listener.onSuccess();
                                }
                            });
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Starts an asynchronous load and returns at once; loadedAd is filled or cleared later in the
     * callback.
     */
    public void loadRewardedAd(Context context) {

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(context, StringLookup.decode(-4880977373980103286L), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        loadedAd = ad;
                    }
                });
    }
}
