package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the ad network SDK's rewarded ad. There is no ad network here: load answers on the
 * main thread with no fill, unless a test's own call to queueReward has queued a reward; then the
 * ad loads, and show() hands the queued reward to the listener. No run, setting or start queues one.
 */
public class RewardedAd {
    public static final Deque<RewardItem> queuedRewards = new ArrayDeque<>();

    /** For tests only. */
    public static void queueReward(RewardItem reward) {
        queuedRewards.add(reward);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (queuedRewards.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        RewardItem reward = queuedRewards.poll();
        if (reward != null) {
            listener.onUserEarnedReward(reward);
        }
    }
}
