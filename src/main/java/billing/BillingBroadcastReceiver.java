/*
 * Registers itself with a context and dispatches two broadcast actions to listeners fixed at
 * construction. One constructor sets the purchase and alternative-billing listeners, the other
 * only an EventHandlerListener; the listeners left unset stay null, and their broadcasts are
 * dropped. register and unregister share the registered flag under this object's lock, so a
 * repeated call of either does nothing.
 */
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;

/**
 * Hands the store's purchase-update broadcasts (a response code and purchase tokens) to the
 * PurchasesUpdatedListener, and its alternative-billing broadcasts to the AlternativeBillingListener.
 */
public final class BillingBroadcastReceiver extends BroadcastReceiver {
    /**
     * These are the extra keys read from purchase-update intents.
     */
    public static final String EXTRA_RESPONSE_CODE = "response_code";
    public static final String EXTRA_PURCHASE_TOKENS = "purchase_tokens";

    private final BillingBroadcastManager manager;
    private final PurchasesUpdatedListener listener;
    private final AlternativeBillingListener alternativeListener;
    private final EventHandlerListener eventHandlerListener;
    /**
     * Guarded by this object's monitor, this flag keeps registerReceiver from running twice and
     * unregisterReceiver from running while unregistered, which throws.
     */
    private boolean registered;

    public BillingBroadcastReceiver(BillingBroadcastManager manager, EventHandlerListener eventHandlerListener) {
        this.manager = manager;
        this.listener = null;
        this.alternativeListener = null;
        this.eventHandlerListener = eventHandlerListener;
    }

    public BillingBroadcastReceiver(BillingBroadcastManager manager, PurchasesUpdatedListener listener,
                                    AlternativeBillingListener alternativeListener) {
        this.manager = manager;
        this.listener = listener;
        this.alternativeListener = alternativeListener;
        this.eventHandlerListener = null;
    }

    public static PurchasesUpdatedListener getListener(BillingBroadcastReceiver receiver) {
        return receiver.listener;
    }

    public static EventHandlerListener getEventHandlerListener(BillingBroadcastReceiver receiver) {
        return receiver.eventHandlerListener;
    }

    public synchronized void register(Context context, IntentFilter filter) {
        if (registered) {
            return;
        }
        // From API 33 registerReceiver takes an export flag; RECEIVER_EXPORTED lets broadcasts
        // sent by other apps reach this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    public synchronized void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            // A receiver built with the EventHandlerListener constructor has no purchase listener,
            // so updates are ignored.
            if (listener == null) {
                return;
            }
            // A missing token list becomes an empty one and a missing response code becomes ERROR,
            // so the listener always gets a code and a non-null list.
            ArrayList<String> tokens = intent.getStringArrayListExtra(EXTRA_PURCHASE_TOKENS);
            listener.onPurchasesUpdated(intent.getIntExtra(EXTRA_RESPONSE_CODE, BillingResponseCode.ERROR),
                    BillingClientImpl.toPurchases(tokens != null ? tokens : new ArrayList<>()));
        } else if ("com.android.vending.billing.ALTERNATIVE_BILLING".equals(intent.getAction()) && alternativeListener != null) {
            alternativeListener.onAlternativeBilling();
        }
    }
}
