/*
 * A single callback that receives a response code with a list of purchases.
 */
package billing;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
