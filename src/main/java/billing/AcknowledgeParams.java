/*
 * Carries the token of the purchase to acknowledge.
 */
package billing;

public final class AcknowledgeParams {
    public final String purchaseToken;

    public AcknowledgeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
