/*
 * Rebuilds an IconClickFallbackImageParcel from a Parcel by reading two ints and three strings,
 * and makes typed arrays for the Parcelable machinery.
 */
package ads.tv.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class IconClickFallbackImageCreator implements Parcelable.Creator<IconClickFallbackImageParcel> {
  @Override
  public final IconClickFallbackImageParcel createFromParcel(Parcel in) {
    // Reads in writeToParcel's order: width, height, altText, creativeType, staticResourceUri.
    int width = in.readInt();
    int height = in.readInt();
    String altText = in.readString();
    String creativeType = in.readString();
    // The fifth read, staticResourceUri, is done inline as the last constructor argument, so it
    // still comes after creativeType.
    return new IconClickFallbackImageParcel(width, height, altText, creativeType, in.readString());
  }

  @Override
  public final IconClickFallbackImageParcel[] newArray(int size) {
    return new IconClickFallbackImageParcel[size];
  }
}
