/*
 * Concrete parcelable image that takes its storage, equality and getters from
 * IconClickFallbackImageValue.
 */
package ads.tv.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class IconClickFallbackImageParcel extends IconClickFallbackImageValue {
  public static final Parcelable.Creator<IconClickFallbackImageParcel> CREATOR = new IconClickFallbackImageCreator();

  public IconClickFallbackImageParcel(int width, int height, String altText, String creativeType, String staticResourceUri) {
    super(width, height, altText, creativeType, staticResourceUri);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Writes the two ints and then the three strings; the reading side must consume them in
    // exactly this order and with these types, or the fields shift.
    parcel.writeInt(getWidth());
    parcel.writeInt(getHeight());
    parcel.writeString(getAltText());
    parcel.writeString(getCreativeType());
    parcel.writeString(getStaticResourceUri());
  }
}
