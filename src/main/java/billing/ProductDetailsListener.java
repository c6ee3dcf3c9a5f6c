/*
 * A single callback taking a response code and a list of Purchase objects.
 */
package billing;

import java.util.List;

public interface ProductDetailsListener {
    void onResult(int responseCode, List<Purchase> purchases);
}
