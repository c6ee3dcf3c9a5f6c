/*
 * Runnable that reports ERROR, with no other data, to the ServiceConnectionListener given at
 * construction.
 */
package billing;

public final class ResultNotifier implements Runnable {
  private final ServiceConnectionListener owner;

  public ResultNotifier(ServiceConnectionListener payload) {
    owner = payload;
  }

  @Override
  public final void run() {
    owner.onResult(BillingResponseCode.ERROR);
  }
}
