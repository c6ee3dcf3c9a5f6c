/*
 * Runs the client's purchase query for one SKU type and forwards the response code and purchase
 * list to a ProductDetailsListener; the Callable itself returns null.
 */
package billing;

import java.util.concurrent.Callable;

public final class PurchaseQueryCallable implements Callable {
  private final BillingClientImpl client;
  private final String skuType;
  private final ProductDetailsListener callback;

  public PurchaseQueryCallable(
      BillingClientImpl billingClientImpl, String str, ProductDetailsListener productDetailsListener) {
    this.client = billingClientImpl;
    this.skuType = str;
    this.callback = productDetailsListener;
  }

  @Override
  public final Object call() throws Exception {
    PurchasesResult purchasesQueryResult = BillingClientImpl.queryPurchases(this.client, this.skuType);
    // The list is forwarded without a null check, unlike the fallback query's callable, which
    // substitutes an empty list.
    callback.onResult(purchasesQueryResult.getResponseCode(), purchasesQueryResult.getPurchasesList());
    return null;
  }
}
