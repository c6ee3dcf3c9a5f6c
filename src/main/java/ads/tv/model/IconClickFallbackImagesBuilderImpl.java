/*
 * Builder that turns the stored image list into a parcelable IconClickFallbackImagesParcel.
 */
package ads.tv.model;

import java.util.List;
import java.util.Objects;

public final class IconClickFallbackImagesBuilderImpl extends IconClickFallbackImages.IconClickFallbackImagesBuilder {
  public List<IconClickFallbackImage> images;

  @Override
  public final IconClickFallbackImages build() {
    // If setImages was never called, build fails with IllegalStateException instead of creating an
    // instance with no list.
    if (images != null) {
      return new IconClickFallbackImagesParcel(images);
    }
    throw new IllegalStateException("Missing required properties: iconClickFallbackImageList");
  }

  public final IconClickFallbackImages.IconClickFallbackImagesBuilder setImages(List<IconClickFallbackImage> images) {
    this.images = Objects.requireNonNull(images, "Null iconClickFallbackImageList");
    return this;
  }
}
