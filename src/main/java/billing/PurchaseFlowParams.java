/*
 * Immutable holder of one product id, set at construction.
 */
package billing;

public final class PurchaseFlowParams {
    public final String productId;

    public PurchaseFlowParams(String productId) {
        this.productId = productId;
    }
}
