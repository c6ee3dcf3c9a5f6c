/*
 * Runnable that, when run, reports ERROR with a new empty ArrayList to the ConsumeResponseListener
 * given at construction.
 */
package billing;

import java.util.ArrayList;

public final class EmptyListNotifier implements Runnable {
  private final ConsumeResponseListener owner;

  public EmptyListNotifier(ConsumeResponseListener consumeResponseListener) {
    owner = consumeResponseListener;
  }

  @Override
  public final void run() {
    this.owner.onResult(BillingResponseCode.ERROR, new ArrayList<>());
  }
}
