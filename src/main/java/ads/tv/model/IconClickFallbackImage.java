/*
 * Abstract, parcelable description of one fallback image: its width, height, alt text, creative
 * type and static resource URI, with a builder that creates instances.
 */
package ads.tv.model;

import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepForSdk;

public abstract class IconClickFallbackImage implements Parcelable {
    @KeepForSdk
    public abstract String getAltText();

    @KeepForSdk
    public abstract String getCreativeType();

    @KeepForSdk
    public abstract int getHeight();

    @KeepForSdk
    public abstract String getStaticResourceUri();

    @KeepForSdk
    public abstract int getWidth();

    /**
     * Presets width and height to 0 and each string to empty, so a caller need only set the fields
     * it knows before calling build.
     */
    @KeepForSdk
    public static IconClickFallbackImageBuilder builder() {
        IconClickFallbackImageBuilderImpl builder = new IconClickFallbackImageBuilderImpl();
        builder.setHeight(0);
        builder.setWidth(0);
        builder.setStaticResourceUri("");
        builder.setAltText("");
        builder.setCreativeType("");
        return builder;
    }

    /**
     * Each setter returns a builder, so calls can be chained; build produces the finished image.
     */
    public static abstract class IconClickFallbackImageBuilder {
        @KeepForSdk
        public abstract IconClickFallbackImage build();

        @KeepForSdk
        public abstract IconClickFallbackImageBuilder setAltText(String str);

        @KeepForSdk
        public abstract IconClickFallbackImageBuilder setCreativeType(String str);

        @KeepForSdk
        public abstract IconClickFallbackImageBuilder setHeight(int i);

        @KeepForSdk
        public abstract IconClickFallbackImageBuilder setStaticResourceUri(String str);

        @KeepForSdk
        public abstract IconClickFallbackImageBuilder setWidth(int i);
    }
}
