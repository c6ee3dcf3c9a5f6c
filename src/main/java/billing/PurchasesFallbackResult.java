package billing;

import java.util.List;

/** A purchases result whose list may be null. */
public final class PurchasesFallbackResult extends PurchasesResult {

    public PurchasesFallbackResult(int responseCode, List<Purchase> purchasesList) {
        super(responseCode, purchasesList);
    }
}
