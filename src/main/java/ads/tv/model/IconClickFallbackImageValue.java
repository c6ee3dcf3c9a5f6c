/*
 * Immutable holder behind the fallback image type: it stores width, height and three required
 * strings, and derives equality, hash and text form from all five fields.
 */
package ads.tv.model;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Objects;

public abstract class IconClickFallbackImageValue extends IconClickFallbackImage {
  public final String altText;
  public final String creativeType;
  public final int height;
  public final String staticResourceUri;
  public final int width;

  public IconClickFallbackImageValue(int width, int height, String altText, String creativeType, String staticResourceUri) {
    this.width = width;
    this.height = height;
    // The three strings are checked for null here, so their getters never return null; width and
    // height are taken as given, negative values included.
    this.altText = Objects.requireNonNull(altText, "Null altText");
    this.creativeType = Objects.requireNonNull(creativeType, "Null creativeType");
    this.staticResourceUri = Objects.requireNonNull(staticResourceUri, "Null staticResourceUri");
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    // Compares against any IconClickFallbackImage through its getters, so an instance of another
    // subclass with the same five values counts as equal.
    if (!(object instanceof IconClickFallbackImage)) {
      return false;
    }
    IconClickFallbackImage icon = (IconClickFallbackImage)object;
    return (width == icon.getWidth() && height == icon.getHeight() && altText.equals(icon.getAltText()) && creativeType.equals(icon.getCreativeType()) && staticResourceUri.equals(icon.getStaticResourceUri()));
  }

  @Override
  public final int hashCode() {
    // Each field is XORed in and the running value is multiplied by 1000003 with int wraparound;
    // for example, width 0 starts the chain at 0 ^ 1000003 = 1000003 before height is mixed in.
    return ((((width ^ 1_000_003)
       * 1_000_003
       ^ height)
       * 1_000_003
       ^ altText.hashCode())
       * 1_000_003
       ^ creativeType.hashCode())
       * 1_000_003
       ^ staticResourceUri.hashCode();
  }

  @Override
  public final String toString() {
    return "IconClickFallbackImage{width=" + String.valueOf(width) + ", height=" + String.valueOf(height) + ", altText=" + altText + ", creativeType=" + creativeType + ", staticResourceUri=" + staticResourceUri + "}";
  }

  @Override
  @KeepForSdk
  public String getAltText() {
    return altText;
  }

  @Override
  @KeepForSdk
  public String getCreativeType() {
    return creativeType;
  }

  @Override
  @KeepForSdk
  public int getHeight() {
    return height;
  }

  @Override
  @KeepForSdk
  public String getStaticResourceUri() {
    return staticResourceUri;
  }

  @Override
  @KeepForSdk
  public int getWidth() {
    return width;
  }
}
