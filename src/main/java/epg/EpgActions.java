/*
 * Runs user-triggered EPG maintenance: deleting program rows by channel or by source, changing
 * channel visibility, starting parser work and building time slots over a past period. Most
 * database actions run on TaskRunner behind a progress dialog, report to an optional
 * ActionCallback and cancel the dialog on both success and error. The confirm variants first ask
 * the user through Dialogs.showConfirm. Actions that change what channels show also clear
 * EpgCache.
 */
package epg;

import android.app.ProgressDialog;
import android.content.Context;

import com.lcs.lazyiptvdeluxe.epg.EpgParserWork;

import app.tv.res.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.tv.results.Settings;

import database.AppDatabase;

import model.DebugLog;
import model.EpgProgram;

import tasks.TaskRunner;

import cache.EpgCache;

import files.FilePaths;

import util.Dialogs;
import util.TimeUtils;

import callbacks.ActionCallback;

public class EpgActions {


    /**
     * Deletes through epgDao().deleteEpgByChannel, while clearChannelPrograms calls
     * deleteProgramsForChannel; the DAO decides which rows each one removes.
     */
    public static void clearChannelEpg(Context context, long channelId, final ActionCallback callback){
        final ProgressDialog progress = Dialogs.showProgress(context, context.getString(R.string.clear), context.getString(R.string.processing), true, false);
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                AppDatabase.getInstance().epgDao().deleteEpgByChannel(channelId);
                if(callback != null){
                    // The callback is invoked inside run, before the dialog is cancelled.
                    callback.onSuccess();
                }
                progress.cancel();
            }

            @Override
            public void onError() {
                if(callback != null){
                    callback.onFailure();
                }
                progress.cancel();
            }
        });
    }

    public static void clearEpgForSource(final Context context, final DebugLog source, final ActionCallback callback){
        final ProgressDialog progress = Dialogs.showProgress(context, context.getString(R.string.clear), context.getString(R.string.processing), true, false);
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                // The source's cached EPG file is deleted first; a missing file is skipped, and
                // the result of delete is ignored.
                File cacheFile = FilePaths.epgFile(source.fileInfo.fileName);
                if(cacheFile.exists()) {
                    cacheFile.delete();
                }

                AppDatabase.getInstance().epgDao().deleteProgramsForSource(source.getId());
                // Channels tied to the source are reset after its programs are removed, and
                // EpgCache is then cleared so cached lookups drop the deleted programs.
                AppDatabase.getInstance().channelDao().resetEpgChannel(source.getId());
                EpgCache.clear();
                if(callback != null){
                    callback.onSuccess();
                }
                progress.cancel();
            }

            @Override
            public void onError() {
                if(callback != null){
                    callback.onFailure();
                }
                progress.cancel();
            }
        });
    }

    /**
     * A confirmed dialog calls clearChannelPrograms, not clearChannelEpg; cancelling does nothing,
     * and the callback is not called.
     */
    public static void confirmClearEpg(final Context context, long channelId, final ActionCallback callback){
        Dialogs.showConfirm(context, R.string.dialog_clearepg_title, R.string.dialog_clearepg_description, R.string.yes, R.string.no, new Dialogs.ConfirmListener() {
            @Override
            public void onConfirm() {
                clearChannelPrograms(context, channelId, callback);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void confirmClearProgramEpg(final Context context, long programId, final ActionCallback callback){
        Dialogs.showConfirm(context, R.string.dialog_clearprogramepg_title, R.string.dialog_clearprogramepg_description, R.string.yes, R.string.no, new Dialogs.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The program's channel is looked up here, before the background task starts, and
                // then the whole channel is cleared through clearChannelEpg.
                clearChannelEpg(context, AppDatabase.getInstance().epgDao().channelOfProgram(programId), callback);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Same as parseEpg with background set to true; forceParseEpg uses a separate EpgParserWork
     * entry point.
     */
    public static void refreshEpg(Long sourceId){
        parseEpg(sourceId, true);
    }

    public static void parseEpg(Long sourceId, boolean background){
        EpgParserWork.parse(sourceId, background);
    }

    public static void forceParseEpg(Long sourceId){
        EpgParserWork.forceParse(sourceId);
    }


    /**
     * Runs without a progress dialog. EpgCache is cleared after the change so the next read sees
     * the new visibility.
     */
    public static void setChannelVisibility(final long channelId, final boolean visible, final ActionCallback callback){
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                AppDatabase.getInstance().channelDao().setVisibility(channelId, visible);
                EpgCache.clear();
                if(callback != null){
                    callback.onSuccess();
                }
            }

            @Override
            public void onError() {
                if(callback != null){
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Gera uma lista de programas virtuais (slots de tempo) no período especificado.
     *
     * @param currentTime Timestamp atual em millis (referência "agora")
     * @param totalDuration Duração total do período coberto pelos slots.
     * @return Lista de EpgProgram representando slots
     */
    public static List<EpgProgram> buildTimeSlices(long currentTime, long totalDuration) {

        // A zero or negative totalDuration returns this empty list, with no live slot either.
        List<EpgProgram> programs = new ArrayList<>();

        if(totalDuration > 0L) {
            // Slot minutes become milliseconds: 30 minutes gives 1,800,000.
            long slotMillis = Settings.getSlotMinutes() * 60000L;

            // Início do período
            long startTime = TimeUtils.startOfSlot(currentTime - totalDuration);

            long slotStart = startTime;

            // Gerar slots até o horário atual
            while (slotStart < currentTime) {
                long slotEnd = slotStart + slotMillis;

                // Evitar slot futuro
                if (slotEnd > currentTime) {
                    // Clipping keeps every past slot from ending after currentTime.
                    slotEnd = currentTime;
                }

                EpgProgram slot = EpgProgram.slot(slotStart, slotEnd);
                programs.add(slot);

                // Advancing from the possibly clipped end means slotStart equals currentTime after
                // the loop whenever the loop ran.
                slotStart = slotEnd;
            }

            // One live slot always closes a non-empty list. It starts where the past slots stopped
            // and lasts a full slot length, so it reaches past currentTime.
            programs.add(EpgProgram.liveSlot(slotStart, slotStart + slotMillis, R.string.live));
        }

        return programs;
    }

    /**
     * Same flow as clearChannelEpg but deletes through deleteProgramsForChannel; this is the
     * method that confirmClearEpg calls.
     */
    public static void clearChannelPrograms(final Context context, final long channelId, final ActionCallback callback) {
        final ProgressDialog progress = Dialogs.showProgress(context, context.getString(R.string.clear), context.getString(R.string.processing), true, false);
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                AppDatabase.getInstance().epgDao().deleteProgramsForChannel(channelId);
                if(callback != null){
                    callback.onSuccess();
                }
                progress.cancel();
            }

            @Override
            public void onError() {
                if(callback != null){
                    callback.onFailure();
                }
                progress.cancel();
            }
        });
    }
}
