/*
 * Receives an acknowledge result as a response code and the purchases.
 */
package billing;

import java.util.List;

public interface AcknowledgeResponseListener {
    void onResult(int responseCode, List<Purchase> purchases);
}
