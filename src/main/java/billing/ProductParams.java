/*
 * Carries a product type string from a mutable builder into an immutable parameter object. build()
 * refuses to proceed until setProductType has supplied a non-null value, and the constructor reads
 * that value back through the builder's static accessor.
 */
package billing;

public final class ProductParams {

    public final String productType;

    public ProductParams(Builder builder, ProductConfig config) {
        this.productType = Builder.getProductType(builder);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public final String getProductType() {
        return this.productType;
    }

    public static class Builder {
        public String productType;
        public Builder(BuilderOptions options) {
        }

        public static String getProductType(Builder builder) {
            return builder.productType;
        }

        public Builder setProductType(String pType) {
            this.productType = pType;
            return this;
        }

        /**
         * Only null is rejected here, so an empty string passes and becomes the product type.
         */
        public ProductParams build() {
            if (this.productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            } else {
                return new ProductParams(this, null);
            }
        }
    }
}
