/*
 * Rebuilds IconClickFallbackImagesParcel objects from a parcel, the reverse of its writeList.
 */
package ads.tv.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IconClickFallbackImagesCreator implements Parcelable.Creator<IconClickFallbackImagesParcel> {
  @Override
  public final IconClickFallbackImagesParcel createFromParcel(Parcel in) {
    // The class loader lets the image elements be unparcelled; the cast is unchecked, so element
    // types are not verified.
    List<IconClickFallbackImage> images = (List<IconClickFallbackImage>) in.readArrayList(IconClickFallbackImages.class.getClassLoader());
    return new IconClickFallbackImagesParcel(images);
  }

  @Override
  public final IconClickFallbackImagesParcel[] newArray(int size) {
    return new IconClickFallbackImagesParcel[size];
  }
}
