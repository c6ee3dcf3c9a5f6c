package billing;

import com.google.android.gms.internal.play_billing.zzu;

public final class EmptyImmutableListNotifier implements Runnable {
  private final AcknowledgeResponseListener owner;

  public EmptyImmutableListNotifier(AcknowledgeResponseListener acknowledgeResponseListener) {
    owner = acknowledgeResponseListener;
  }

  @Override
  public final void run() {
    // Reports ERROR with zzu.zzl(), the same value the fallback query sends when its list is null.
    this.owner.onResult(BillingResponseCode.ERROR, zzu.zzl());
  }
}
