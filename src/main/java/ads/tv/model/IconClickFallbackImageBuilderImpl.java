/*
 * Builds an IconClickFallbackImage from five required properties set through chained setters, then
 * build checks that all five were set and passes them to a new IconClickFallbackImageParcel. The
 * string setters reject null at once, while the int setters box their values.
 */
package ads.tv.model;

import java.util.Objects;

public final class IconClickFallbackImageBuilderImpl extends IconClickFallbackImage.IconClickFallbackImageBuilder {
  /**
   * Width and height are boxed so that null can mean never set; any int, including zero or a
   * negative value, counts as set.
   */
  public Integer width;
  public Integer height;
  public String altText;
  public String creativeType;
  public String staticResourceUri;

  @Override
  public final IconClickFallbackImage build() {
    // The names of unset properties are appended, each with a leading space, so one exception
    // lists them all; with only width unset the message reads "Missing required properties:
    // width".
    String missing = "";
    if (width == null) {
      missing += " width";
    }
    if (height == null) {
      missing += " height";
    }
    if (altText == null) {
      missing += " altText";
    }
    if (creativeType == null) {
      missing += " creativeType";
    }
    if (staticResourceUri == null) {
      missing += " staticResourceUri";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new IconClickFallbackImageParcel(width, height, altText, creativeType, staticResourceUri);
  }

  @Override
  public final IconClickFallbackImage.IconClickFallbackImageBuilder setAltText(String altText) {
    this.altText = Objects.requireNonNull(altText, "Null altText");
    return this;
  }

  @Override
  public final IconClickFallbackImage.IconClickFallbackImageBuilder setCreativeType(String creativeType) {
    this.creativeType = Objects.requireNonNull(creativeType, "Null creativeType");
    return this;
  }

  @Override
  public final IconClickFallbackImage.IconClickFallbackImageBuilder setHeight(int height) {
    this.height = height;
    return this;
  }

  @Override
  public final IconClickFallbackImage.IconClickFallbackImageBuilder setStaticResourceUri(String staticResourceUri) {
    this.staticResourceUri = Objects.requireNonNull(staticResourceUri, "Null staticResourceUri");
    return this;
  }

  @Override
  public final IconClickFallbackImage.IconClickFallbackImageBuilder setWidth(int width) {
    this.width = width;
    return this;
  }
}
