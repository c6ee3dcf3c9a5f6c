/*
 * Value base for a list of fallback images: it holds the list, which must be non-null, and bases
 * equality, hash and text form on that list alone.
 */
package ads.tv.model;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Objects;

public abstract class AutoValueIconClickFallbackImages extends IconClickFallbackImages {
    public final List images;

    public AutoValueIconClickFallbackImages(List list) {
        Objects.requireNonNull(list, "Null iconClickFallbackImageList");
        this.images = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IconClickFallbackImages) {
            // Equality holds with any IconClickFallbackImages whose getImages list is equal,
            // whatever its concrete class.
            return this.images.equals(((IconClickFallbackImages) obj).getImages());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the list hash with 1000003, so two instances with equal lists get equal hashes.
        return this.images.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "IconClickFallbackImages{iconClickFallbackImageList=" + this.images.toString() + "}";
    }

    @Override
    @KeepForSdk
    public List<IconClickFallbackImage> getImages() {
        return this.images;
    }
}
