package com.google.android.gms.ads.rewarded;

/** Stand-in for the ad network SDK's reward. */
public class RewardItem {
    public final int amount;
    public final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
