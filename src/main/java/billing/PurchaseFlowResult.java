/*
 * Immutable result that carries only a response code, read back through getResponseCode.
 */
package billing;

public final class PurchaseFlowResult {
    private final int responseCode;

    public PurchaseFlowResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
