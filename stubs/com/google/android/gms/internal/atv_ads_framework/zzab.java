package com.google.android.gms.internal.atv_ads_framework;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Stand-in for the TV-ads framework's immutable-list helper. */
public final class zzab {

    /** An immutable copy of the given elements. */
    public static <E> List<E> zzk(Collection<? extends E> elements) {
        return Collections.unmodifiableList(new ArrayList<E>(elements));
    }
}
