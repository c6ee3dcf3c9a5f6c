/*
 * Called when an alternative-billing broadcast arrives; it carries no data.
 */
package billing;

public interface AlternativeBillingListener {
    void onAlternativeBilling();
}
