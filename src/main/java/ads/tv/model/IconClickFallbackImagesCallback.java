package ads.tv.model;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Callback through which a finished IconClickFallbackImages value is delivered.
 */
public interface IconClickFallbackImagesCallback {
    @KeepForSdk
    void onImages(IconClickFallbackImages iconclickfallbackimages);
}
