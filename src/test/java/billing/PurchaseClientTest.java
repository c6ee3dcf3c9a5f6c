/*
 * Exercises PurchaseClient against the stub InAppBillingService. It checks the builder's
 * validation messages and the codes each call answers before and after startConnection. It also
 * checks how owned purchases added by the test show up, and that purchase-update broadcasts reach
 * the listener only while connected. Async callbacks append text to results, and next() waits for
 * and removes the oldest entry, so each async call is followed by one next().
 */
package billing;

import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.TestUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseClientTest {

    public final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the purchases-updated listener; results holds one line per async callback.
     */
    public final List<String> updates = new ArrayList<>();
    public final List<String> results = new ArrayList<>();

    /**
     * Formats a callback as code:null or code:[tokens]; for example, code 0 with one purchase
     * whose token is t1 gives 0:[t1].
     */
    public static String text(int code, List<Purchase> purchases) {
        if (purchases == null) {
            return code + ":null";
        }
        List<String> tokens = new ArrayList<>();
        for (Purchase purchase : purchases) {
            tokens.add(purchase.getPurchaseToken());
        }
        return code + ":" + tokens;
    }

    public String next() throws Exception {
        // Blocks in TestUtil.waitFor until a reply arrives, then removes from the front so replies
        // are read in arrival order.
        TestUtil.waitFor(() -> !results.isEmpty());
        return results.remove(0);
    }

    public void broadcast(String token) {
        // Sends the purchases-updated broadcast with code OK and a single token.
        context.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putExtra(BillingBroadcastReceiver.EXTRA_RESPONSE_CODE, BillingResponseCode.OK)
                .putStringArrayListExtra(BillingBroadcastReceiver.EXTRA_PURCHASE_TOKENS, new ArrayList<>(Arrays.asList(token))));
        // Idles the main looper so the receiver runs before the caller checks updates.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void assertRejected(PurchaseClient.Builder builder, String message) {
        try {
            builder.build();
            // Reached only if build succeeded, which must fail the test; the AssertionError is not
            // caught by the IllegalArgumentException handler.
            throw new AssertionError("built");
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void builderNamesWhatIsMissing() {
        // The builder checks the context first, then the listener, then pending purchases, so each
        // builder here omits exactly the next missing piece.
        assertRejected(PurchaseClient.newBuilder(null), "Please provide a valid Context.");
        assertRejected(PurchaseClient.newBuilder(context).enablePendingPurchases(), "Please provide a valid listener for purchases updates.");
        assertRejected(PurchaseClient.newBuilder(context).setPurchasesUpdatedListener((code, purchases) -> { }),
                "Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
        try {
            ProductParams.newBuilder().build();
            throw new AssertionError("built");
        } catch (IllegalArgumentException e) {
            assertEquals("Product type must be set", e.getMessage());
        }
    }

    @Test
    public void storeAnswersUnpaidUntilATestAddsAPurchase() throws Exception {
        PurchaseClient client = PurchaseClient.newBuilder(context)
                .setPurchasesUpdatedListener((code, purchases) -> updates.add(text(code, purchases)))
                .enablePendingPurchases().build();
        ProductParams inapp = ProductParams.newBuilder().setProductType("inapp").build();
        // A freshly built client is not connected.
        assertFalse(client.isReady());
        client.queryProductDetailsAsync(inapp, (code, list) -> results.add(text(code, list)));
        // Calls made before startConnection still answer: the query with code 6 and a null list,
        // consume with code 6 and an empty list.
        assertEquals("6:null", next());
        client.consumeAsync(new ConsumeParams("t1"), (code, list) -> results.add(text(code, list)));
        assertEquals("6:[]", next());

        client.startConnection(new ConnectionStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                results.add("setup:" + responseCode);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // The setup callback reports code 0, and only then is isReady true.
        assertEquals("setup:0", next());
        assertTrue(client.isReady());
        client.queryProductDetailsAsync(inapp, (code, list) -> results.add(text(code, list)));
        assertEquals("0:[]", next());
        // Launching a flow with a null activity returns BILLING_UNAVAILABLE directly rather than
        // through a callback.
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE,
                client.launchPurchaseFlow(null, new PurchaseFlowParams("premium")).getResponseCode());
        client.acknowledgePurchase(new AcknowledgeParams("t1"), (code, list) -> results.add(text(code, list)));
        // Acknowledging a token the store does not own answers 8 with no purchases.
        assertEquals("8:[]", next());

        // Test hook on the stub store; from here on the inapp query, acknowledge and consume all
        // answer 0 with t1.
        InAppBillingService.addOwnedPurchase("inapp", "t1");
        client.queryProductDetailsAsync(inapp, (code, list) -> results.add(text(code, list)));
        assertEquals("0:[t1]", next());
        client.acknowledgePurchase(new AcknowledgeParams("t1"), (code, list) -> results.add(text(code, list)));
        assertEquals("0:[t1]", next());
        client.consumeAsync(new ConsumeParams("t1"), (code, list) -> results.add(text(code, list)));
        assertEquals("0:[t1]", next());

        broadcast("t2");
        // While connected, the client forwards the broadcast to its listener.
        assertEquals("[0:[t2]]", updates.toString());
        client.endConnection();
        assertFalse(client.isReady());
        // After endConnection the same kind of broadcast no longer reaches the listener, so
        // updates is unchanged.
        broadcast("t3");
        assertEquals("[0:[t2]]", updates.toString());
    }
}
