/*
 * Immutable holder of one purchase token, fixed at construction.
 */
package billing;

public final class ConsumeParams {
    public final String purchaseToken;

    public ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
