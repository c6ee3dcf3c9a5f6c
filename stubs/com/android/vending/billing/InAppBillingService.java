package com.android.vending.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.BillingResponseCode;

/**
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid: the
 * connection succeeds, no product is for sale, there are no purchases, and acknowledge and consume
 * find nothing owned. Only a test's own call to addOwnedPurchase adds a purchase.
 */
public final class InAppBillingService {
    /** Owned purchase tokens by product type. */
    public static final Map<String, List<String>> ownedPurchases = new HashMap<>();

    /** For tests only. */
    public static synchronized void addOwnedPurchase(String productType, String purchaseToken) {
        ownedPurchases.computeIfAbsent(productType, type -> new ArrayList<>()).add(purchaseToken);
    }

    public static int connect() {
        return BillingResponseCode.OK;
    }

    public static synchronized List<String> getPurchases(String productType) {
        List<String> tokens = ownedPurchases.get(productType);
        return tokens == null ? new ArrayList<>() : new ArrayList<>(tokens);
    }

    /** No product is for sale here. */
    public static int launchBillingFlow(String productId) {
        return BillingResponseCode.BILLING_UNAVAILABLE;
    }

    public static synchronized int acknowledge(String purchaseToken) {
        return isOwned(purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
    }

    public static synchronized int consume(String purchaseToken) {
        for (List<String> tokens : ownedPurchases.values()) {
            if (tokens.remove(purchaseToken)) {
                return BillingResponseCode.OK;
            }
        }
        return BillingResponseCode.ITEM_NOT_OWNED;
    }

    public static boolean isOwned(String purchaseToken) {
        for (List<String> tokens : ownedPurchases.values()) {
            if (tokens.contains(purchaseToken)) {
                return true;
            }
        }
        return false;
    }
}
