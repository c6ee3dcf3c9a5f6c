/*
 * Declares the operations a billing client offers (connecting, querying product details, launching
 * purchases, acknowledging and consuming) and a builder that produces BillingClientImpl instances.
 * Callers get a Builder from newBuilder with a Context, then must set a purchases-updated listener
 * and call enablePendingPurchases before build. build checks these three requirements in order and
 * throws IllegalArgumentException at the first one missing.
 */
package billing;

import android.app.Activity;
import android.content.Context;

public abstract class PurchaseClient {

    public abstract boolean isReady();
    public abstract PurchaseFlowResult launchPurchaseFlow(Activity activity, PurchaseFlowParams params);

    public abstract void startConnection(ConnectionStateListener listener);
    public abstract void endConnection();
    public abstract void queryProductDetailsAsync(ProductParams params, ProductDetailsListener listener);
    public abstract void acknowledgePurchase(AcknowledgeParams params, AcknowledgeResponseListener listener);
    public abstract void initialize(InitializeParams params, ServiceConnectionListener listener);
    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public static Builder newBuilder(Context context) {
        return new Builder(context, null);
    }

    public static final class Builder {
        /**
         * Volatile, so a listener or flag set on one thread is visible to a build call made on
         * another.
         */
        public volatile PurchasesUpdatedListener purchasesUpdatedListener;
        public volatile boolean pendingPurchasesEnabled;
        public final Context context;

        public Builder setPurchasesUpdatedListener(PurchasesUpdatedListener listener) {
            this.purchasesUpdatedListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public Builder(Context context, ClientOptions options) {
            this.context = context;
        }

        public PurchaseClient build() {
            // With both a null context and no listener, the context message is the one reported,
            // because the checks run in this order.
            if (this.context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            } else if (this.purchasesUpdatedListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            } else if (!this.pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            } else {
                // The checks above guarantee a non-null listener at this point, so the first
                // constructor, which receives the listener, is the one used.
                return this.purchasesUpdatedListener != null ? new BillingClientImpl(
                                                                   null, this.pendingPurchasesEnabled, this.context, this.purchasesUpdatedListener, null) :
                       new BillingClientImpl(
                                                                   null, this.pendingPurchasesEnabled, this.context,  null);
            }
        }
    }
}
