package billing;

import android.content.Context;
import android.content.IntentFilter;

public final class BillingBroadcastManager {

  private final Context context;
  private final BillingBroadcastReceiver receiver;

  // The listener argument is not used; the receiver is created without listeners.
  public BillingBroadcastManager(Context context, EventHandlerListener listener) {
    this.context = context;
    this.receiver = new BillingBroadcastReceiver(this, null);
  }

  public BillingBroadcastManager(
      Context context, PurchasesUpdatedListener listener, AlternativeBillingListener eventListener) {
    this.context = context;
    // Both listeners go to the receiver; getListener reads the purchases listener back from it.
    this.receiver = new BillingBroadcastReceiver(this, listener, eventListener);
  }

  public final PurchasesUpdatedListener getListener() {
    return BillingBroadcastReceiver.getListener(receiver);
  }

  /** Always returns null after touching the receiver's event handler listener. */
  public final EventHandlerListener getEventHandlerListener() {
    BillingBroadcastReceiver.getEventHandlerListener(receiver);
    return null;
  }

  /** Unregisters the receiver. */
  public final void unregister() {
    receiver.unregister(context);
  }

  /** Registers the receiver for purchase updates and alternative billing broadcasts. */
  public final void register() {
    // One filter carries both actions, so a single register call covers both broadcasts;
    // unregister undoes it.
    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
    filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
    receiver.register(context, filter);
  }

  /**
   * Static accessor that lets code holding only the manager reach its receiver.
   */
  public static BillingBroadcastReceiver getReceiver(BillingBroadcastManager manager) {
    return manager.receiver;
  }
}
