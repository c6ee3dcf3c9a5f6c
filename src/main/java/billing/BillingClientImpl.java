/*
 * Implements PurchaseClient by calling the static InAppBillingService and wrapping its codes and
 * tokens in result objects. startConnection registers the broadcast manager and sets the ready
 * flag only when connect returns OK, and endConnection undoes both. The async calls check ready
 * first: when not ready they post a notifier to the main thread. Otherwise queries, acknowledges
 * and consumes go to one background thread, so they run one at a time in submission order.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The PurchaseClient over the store's billing service. */
public final class BillingClientImpl extends PurchaseClient {
    private final Context context;
    private final BillingBroadcastManager broadcastManager;
    /**
     * The single worker keeps tasks in submission order; consumeAsync's listener is called on this
     * thread, not the main one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The field is volatile, so a change made by startConnection or endConnection is seen by
     * threads that later read it.
     */
    private volatile boolean ready;

    public BillingClientImpl(ClientOptions options, boolean pendingPurchasesEnabled, Context context,
                             PurchasesUpdatedListener listener, AlternativeBillingListener alternativeListener) {
        // Only the application context is kept, so the client holds no Activity.
        this.context = context.getApplicationContext();
        this.broadcastManager = new BillingBroadcastManager(this.context, listener, alternativeListener);
    }

    public BillingClientImpl(ClientOptions options, boolean pendingPurchasesEnabled, Context context,
                             EventHandlerListener eventHandlerListener) {
        this.context = context.getApplicationContext();
        this.broadcastManager = new BillingBroadcastManager(this.context, eventHandlerListener);
    }

    /**
     * Wraps each token, in order, in a Purchase holding only that token; duplicates give duplicate
     * purchases, and an empty list gives an empty result.
     */
    public static List<Purchase> toPurchases(List<String> tokens) {
        List<Purchase> purchases = new ArrayList<>();
        for (String token : tokens) {
            purchases.add(Purchase.newBuilder().setPurchaseToken(token).build());
        }
        return purchases;
    }

    /**
     * The response code is always OK; only the token list comes from the service.
     */
    public static PurchasesResult queryPurchases(BillingClientImpl client, String productType) {
        return new PurchasesResult(BillingResponseCode.OK, toPurchases(InAppBillingService.getPurchases(productType)));
    }

    /** Acknowledges the purchase with that token: OK with it when owned, else the code and no list. */
    public static PurchasesFallbackResult queryPurchasesWithFallback(BillingClientImpl client, String purchaseToken) {
        // If acknowledge returns ITEM_NOT_OWNED (8), the result is code 8 with a null list; on OK
        // (0) it is a one-element list holding that token.
        int code = InAppBillingService.acknowledge(purchaseToken);
        return new PurchasesFallbackResult(code, code == BillingResponseCode.OK ? toPurchases(Collections.singletonList(purchaseToken)) : null);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public PurchaseFlowResult launchPurchaseFlow(Activity activity, PurchaseFlowParams params) {
        // Without a connection the service is not called, and ERROR (6) is returned.
        if (!ready) {
            return new PurchaseFlowResult(BillingResponseCode.ERROR);
        }
        return new PurchaseFlowResult(InAppBillingService.launchBillingFlow(params.productId));
    }

    @Override
    public void startConnection(ConnectionStateListener listener) {
        // The listener is called on the caller's thread with whatever code connect returned, OK or
        // not.
        int code = InAppBillingService.connect();
        if (code == BillingResponseCode.OK) {
            // The broadcast manager is registered before ready is set, so any thread that sees
            // ready true finds it already listening.
            broadcastManager.register();
            ready = true;
        }
        listener.onBillingSetupFinished(code);
    }

    @Override
    public void endConnection() {
        broadcastManager.unregister();
        ready = false;
    }

    @Override
    public void queryProductDetailsAsync(ProductParams params, ProductDetailsListener listener) {
        if (!ready) {
            // Even with no work done, the listener is told later through the main looper, never
            // during this call.
            mainHandler.post(new NullResultNotifier(listener));
            return;
        }
        executor.submit(new PurchaseQueryCallable(this, params.getProductType(), listener));
    }

    @Override
    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeResponseListener listener) {
        if (!ready) {
            mainHandler.post(new EmptyImmutableListNotifier(listener));
            return;
        }
        executor.submit(new PurchaseQueryWithFallbackCallable(this, params.purchaseToken, listener));
    }

    @Override
    public void initialize(InitializeParams params, ServiceConnectionListener listener) {
        if (!ready) {
            mainHandler.post(new ResultNotifier(listener));
            return;
        }
        // When ready, the listener gets OK at once on the caller's thread, unlike the posted
        // not-ready path.
        listener.onResult(BillingResponseCode.OK);
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        if (!ready) {
            mainHandler.post(new EmptyListNotifier(listener));
            return;
        }
        // On OK the listener gets one purchase with the consumed token; on any other code it gets
        // that code and an empty list.
        executor.execute(() -> {
            int code = InAppBillingService.consume(params.purchaseToken);
            listener.onResult(code, toPurchases(code == BillingResponseCode.OK
                    ? Collections.singletonList(params.purchaseToken) : Collections.emptyList()));
        });
    }
}
