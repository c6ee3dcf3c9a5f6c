/*
 * A single callback that receives a response code and a list of purchases.
 */
package billing;

import java.util.List;

public interface ConsumeResponseListener {
    void onResult(int responseCode, List<Purchase> purchases);
}
