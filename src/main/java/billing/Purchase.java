package billing;

/** Holds a purchase token; instances are created through {@link Builder}. */
public final class Purchase {

  /**
   * Written only by Builder.build(), and only after its null check.
   */
  private String purchaseToken;

  /** Returns the purchase token. */
  public String getPurchaseToken() {
    return purchaseToken;
  }

  /** Builder for {@link Purchase}s. */
  public static final class Builder {
    private String purchaseToken;

    private Builder() {}

    /**
     * Sets the purchase token; this is the value returned by {@link Purchase#getPurchaseToken()}.
     */
    public Builder setPurchaseToken(String purchaseToken) {
      this.purchaseToken = purchaseToken;
      return this;
    }

    public Purchase build() {
      if (purchaseToken == null) {
        throw new IllegalArgumentException("Purchase token must be set");
      }
      // Every built Purchase has a non-null token because the check above throws first.
      Purchase purchase = new Purchase();
      purchase.purchaseToken = purchaseToken;
      return purchase;
    }
  }

  /**
   * Private so that instances come only from Builder, which enforces the token check.
   */
  private Purchase() {}

  public static Builder newBuilder() {
    return new Builder();
  }
}
