package billing;

import java.util.List;

public final class PurchasesFallbackResult {
    private final int responseCode;
    private final List<Purchase> purchasesList;

    public PurchasesFallbackResult(int responseCode, List<Purchase> purchasesList) {
        this.responseCode = responseCode;
        this.purchasesList = purchasesList;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public List<Purchase> getPurchasesList() {
        return purchasesList;
    }
}
