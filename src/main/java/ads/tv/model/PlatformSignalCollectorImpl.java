/*
 * Asynchronous signal collector: collectSignals returns a task at once, and a CollectSignalsTask
 * run later on the given executor completes it, either with a map or with an
 * IllegalStateException.
 */
package ads.tv.model;

import android.content.Context;

import com.google.ads.interactivemedia.pal.PlatformSignalCollector;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.atv_ads_framework.zzd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class PlatformSignalCollectorImpl implements PlatformSignalCollector {
    public final zzd collector;

    @KeepForSdk
    public PlatformSignalCollectorImpl() {
        this.collector = new zzd();
    }

    @Override
    @KeepForSdk
    public Task<Map<String, String>> collectSignals(Context context, ExecutorService executorService) {
        TaskCompletionSource<Map<String, String>> taskCompletionSource = new TaskCompletionSource<>();
        // Both arguments are checked before anything is submitted, so a null fails this call
        // directly rather than the returned task.
        Objects.requireNonNull(context);
        Objects.requireNonNull(executorService);
        executorService.execute(new CollectSignalsTask(this, taskCompletionSource, context));
        return taskCompletionSource.getTask();
    }
}
