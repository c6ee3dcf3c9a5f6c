/*
 * Concrete parcelable list of fallback images; writing stores only the list, which
 * IconClickFallbackImagesCreator reads back.
 */
package ads.tv.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IconClickFallbackImagesParcel extends AutoValueIconClickFallbackImages {
    public static final Parcelable.Creator<IconClickFallbackImagesParcel> CREATOR = new IconClickFallbackImagesCreator();

    public IconClickFallbackImagesParcel(List list) {
        super(list);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // writeList writes each element according to its own type, so each image must itself be
        // parcelable.
        parcel.writeList(getImages());
    }
}
