/*
 * Runnable that completes a task source with the signal map zzd.zzb builds from the stored
 * context, run on the executor that PlatformSignalCollectorImpl submits it to.
 */
package ads.tv.model;

import android.content.Context;

import com.google.android.gms.internal.atv_ads_framework.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class CollectSignalsTask implements Runnable {
  public final PlatformSignalCollectorImpl collector;
  public final Context context;
  public final TaskCompletionSource<Map<String, String>> source;

  public CollectSignalsTask(PlatformSignalCollectorImpl collector, TaskCompletionSource<Map<String, String>> source, Context context) {
    this.collector = collector;
    this.source = source;
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      source.setResult(zzd.zzb(context));
    } catch (IllegalStateException e) {
      source.setException(e);
    }
  }
}
