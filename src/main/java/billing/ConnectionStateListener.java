/*
 * Two callbacks: setup finishing with a response code, and service disconnection.
 */
package billing;

public interface ConnectionStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
