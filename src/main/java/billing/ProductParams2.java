/*
 * Holds a product type and is built only through its Builder, which copies the type into a new
 * instance when build() is called.
 */
package billing;

public final class ProductParams2 {

  private final String productType;

  private ProductParams2(Builder builder) {
    this.productType = builder.productType;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /** @see Builder#setProductType(String) */
  public final String getProductType() {
    return productType;
  }

  /** Builder for {@link ProductParams2}s. */
  public static class Builder {
    private String productType;

    private Builder() {}

    /** Sets the product type; it is required by {@link #build()}. */
    public Builder setProductType(String productType) {
      this.productType = productType;
      return this;
    }

    public ProductParams2 build() {
      // A null type fails here, so getProductType never returns null on a built instance, though
      // an empty string still passes.
      if (productType == null) {
        throw new IllegalArgumentException("Product type must be set");
      }
      return new ProductParams2(this);
    }
  }
}
