package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

/** Stand-in for the billing library's immutable-list helper. */
public final class zzu {

    /** An empty immutable list. */
    public static <E> List<E> zzl() {
        return Collections.emptyList();
    }
}
