/*
 * Runs the client's fallback purchase query for one SKU type and reports the response code and
 * purchase list to an AcknowledgeResponseListener.
 */
package billing;

import com.google.common.collect.ImmutableList;

import java.util.concurrent.Callable;

public final class PurchaseQueryWithFallbackCallable implements Callable {
  private final BillingClientImpl client;
  private final String skuType;
  private final AcknowledgeResponseListener callback;

  public PurchaseQueryWithFallbackCallable(BillingClientImpl billingClientImpl, String str, AcknowledgeResponseListener acknowledgeResponseListener) {
    this.client = billingClientImpl;
    this.skuType = str;
    this.callback = acknowledgeResponseListener;
  }

  @Override
  public final Object call() throws Exception {
    // If the query throws, the exception leaves call() before the listener is invoked, so the
    // callback gets no result at all.
    PurchasesFallbackResult purchasesQueryResult = BillingClientImpl.queryPurchasesWithFallback(this.client, this.skuType);
    // A null purchases list is replaced by an empty ImmutableList, so the callback never gets a null
    // list from this path.
    if (purchasesQueryResult.getPurchasesList() != null) {
      this.callback.onResult(purchasesQueryResult.getResponseCode(), purchasesQueryResult.getPurchasesList());
    } else {
      this.callback.onResult(purchasesQueryResult.getResponseCode(), ImmutableList.of());
    }
    // The result reaches the caller only through the listener; a Future wrapping this Callable
    // yields null.
    return null;
  }
}
