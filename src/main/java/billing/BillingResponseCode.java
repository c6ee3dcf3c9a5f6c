package billing;

/** The store's documented response codes that this package uses. */
public final class BillingResponseCode {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ERROR = 6;
    public static final int ITEM_NOT_OWNED = 8;
}
