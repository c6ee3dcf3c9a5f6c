/*
 * Pairs a response code with a purchase list; PurchasesFallbackResult subclasses it.
 */
package billing;

import java.util.List;

public class PurchasesResult {
    private final int responseCode;
    private final List<Purchase> purchasesList;

    public PurchasesResult(int responseCode, List<Purchase> purchasesList) {
        this.responseCode = responseCode;
        // The list reference is kept uncopied, so null or later edits show through the getter.
        this.purchasesList = purchasesList;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public List<Purchase> getPurchasesList() {
        return purchasesList;
    }
}
