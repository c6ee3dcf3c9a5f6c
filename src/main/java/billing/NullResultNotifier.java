/*
 * Runnable that reports ERROR to its ProductDetailsListener, passing null rather than an empty
 * list as the result.
 */
package billing;

public final class NullResultNotifier implements Runnable {
  private final ProductDetailsListener owner;

  public NullResultNotifier(ProductDetailsListener productDetailsListener) {
    owner = productDetailsListener;
  }

  @Override
  public final void run() {
    owner.onResult(BillingResponseCode.ERROR, null);
  }
}
