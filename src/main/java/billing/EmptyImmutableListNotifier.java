package billing;

import com.google.common.collect.ImmutableList;

public final class EmptyImmutableListNotifier implements Runnable {
  private final AcknowledgeResponseListener owner;

  public EmptyImmutableListNotifier(AcknowledgeResponseListener acknowledgeResponseListener) {
    owner = acknowledgeResponseListener;
  }

  @Override
  public final void run() {
    // Reports ERROR with an empty ImmutableList, the same value the fallback query sends when its
    // list is null.
    this.owner.onResult(BillingResponseCode.ERROR, ImmutableList.of());
  }
}
