/*
 * Abstract parcelable wrapper around a list of fallback images.
 */
package ads.tv.model;

import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

public abstract class IconClickFallbackImages implements Parcelable {
    @KeepForSdk
    public abstract List<IconClickFallbackImage> getImages();

    @KeepForSdk
    public static IconClickFallbackImagesBuilder of(List<IconClickFallbackImage> list) {
        Objects.requireNonNull(list);
        IconClickFallbackImagesBuilderImpl iconClickFallbackImagesBuilder = new IconClickFallbackImagesBuilderImpl();
        iconClickFallbackImagesBuilder.setImages(ImmutableList.copyOf(list));
        return iconClickFallbackImagesBuilder;
    }

    public static abstract class IconClickFallbackImagesBuilder {
        @KeepForSdk
        public abstract IconClickFallbackImages build();
    }
}
