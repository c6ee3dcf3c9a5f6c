/*
 * Keeps a LiveData snapshot of the program currently airing on each channel and refreshes it on a
 * schedule. startRefresh replaces any earlier single-thread scheduler and runs refreshTask at
 * once, then again every intervalMinutes. Each run queries the database through queryPrograms and
 * posts the resulting ProgramMap. start schedules only when an EPG source is set, and setEpgSource
 * goes through refreshAsync, which schedules only once the source reports ready. stop shuts the
 * scheduler down and leaves the LiveData holding its last value.
 */
package epg;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.lcs.lazyiptvdeluxe.BaseApplication;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import livedata.ResultLiveData;

import app.tv.results.Settings;

import source.EpgSource;

import database.AppDatabase;

import model.EpgProgram;

import util.ChannelInfo;

public class EpgRefresher {

    public int intervalMinutes;
    public EpgSource epgSource;
    public ResultLiveData<ProgramMap> resultData;
    /**
     * Handle of the current scheduled refresh; startRefresh cancels it and replaces it.
     */
    public ScheduledFuture refreshFuture;
    public ChannelInfo logger;

    // Configuração
    public int sourceId;

    // Executor
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            logger.log("Start runnable");
            ProgramMap result = queryPrograms();
            resultData.postResult(result);
            logger.log("End runnable, size: " + (result != null ? result.size() : "empty"));
        }
    };

    public ScheduledExecutorService executor;

    public EpgRefresher() {
        this(Settings.getRefreshIntervalMinutes());
    }

    public EpgRefresher(int intervalMinutes) {
        executor = null;
        this.intervalMinutes = intervalMinutes;
        this.epgSource = null;
        this.resultData = new ResultLiveData<>();
        this.logger = new ChannelInfo("~~SNAPSHOT");
        this.sourceId = Settings.getSourceId();
    }

    public LiveData<ProgramMap> getLiveData() {
        return resultData;
    }

    /**
     * Consulta o programa atual de cada canal.
     *
     * @return Map de uid_channel -> EpgProgram (current)
     */
    public ProgramMap queryPrograms() {
        logger.log("start query");
        // map stays null when the query returns no cursor, so observers receive null rather than
        // an empty map.
        ProgramMap map = null;
        long currentTime = BaseApplication.getCurrentTime();
        Cursor cursor = AppDatabase.getInstance().epgDao().queryEpg(epgSource, sourceId, currentTime );
        logger.log("end query");
        logger.log("start hash");
        if(cursor != null) {
            map = new ProgramMap();
            int uid_channel = cursor.getColumnIndex("uid_channel");
            int id = cursor.getColumnIndex("id");
            int sid_epg = cursor.getColumnIndex("sid_epg");
            int id_channel = cursor.getColumnIndex("id_channel");
            int time_start = cursor.getColumnIndex("time_start");
            int time_end = cursor.getColumnIndex("time_end");
            int program_title = cursor.getColumnIndex("title");
            int category_tags = cursor.getColumnIndex("category_tags");
            boolean allowPrograms = false;
            String lastChannelId = "";
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Long uid = cursor.getLong(uid_channel);
                long startTime = cursor.getLong(time_start);
                long endTime = cursor.getLong(time_end);
                String channelId = cursor.getString(id_channel);

                // The first row of each channel decides for all of that channel's rows: they are
                // kept only if currentTime lies strictly between that row's start and end. For
                // example, a first row of 10:00–11:00 at 10:30 keeps the channel, and one ending
                // at 10:00 skips it. Only the previous row is compared, so rows must come grouped
                // by channel.
                if(!channelId.equals(lastChannelId)){
                    allowPrograms = currentTime > startTime && currentTime  < endTime;
                    lastChannelId = channelId;
                }

                if(allowPrograms) {
                    EpgProgram program = new EpgProgram(cursor.getLong(id));
                    program.serviceId = cursor.getLong(sid_epg);
                    program.channelId = channelId;
                    program.startTime = startTime;
                    program.endTime = endTime;
                    program.title = cursor.getString(program_title);
                    program.details.categoryTags = cursor.getString(category_tags);
                    // Programs are keyed by the numeric uid_channel, not by the string channel id.
                    map.addProgram(uid, program);
                }else{
                    logger.log(channelId + " - " + "skipped (not in time period)");
                }

                cursor.moveToNext();
            }
            cursor.close();
        }
        logger.log("end hash");
        return map;
    }

    public void refreshAsync() {
        if (epgSource.isReady()) {
            // A new cached pool is created on each call just to run startRefresh off the caller's
            // thread.
            Executors.newCachedThreadPool().submit(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    /**
     * Inicia ou reinicia o agendamento do refresh.
     */
    public void startRefresh() {
        // Cancelar task atual se existir
        if (refreshFuture != null && !refreshFuture.isDone()) {
            // cancel(true) also interrupts a run that is in progress.
            refreshFuture.cancel(true);
            refreshFuture = null;
        }

        if (executor != null) {
            // shutdownNow interrupts any running task; a new executor is built next because a
            // shut-down executor rejects new schedules.
            executor.shutdownNow();
        }

        // Criar novo executor e agendar
        executor = Executors.newSingleThreadScheduledExecutor();

        // With a fixed delay, the interval counts from the end of one run, so a slow query pushes
        // later runs back instead of overlapping them; with 5 minutes and a 20-second query, runs
        // start about 5m20s apart.
        refreshFuture = executor.scheduleWithFixedDelay(
                refreshTask,
                0,  // Executa imediatamente
                intervalMinutes,
                TimeUnit.MINUTES
        );
    }

    public LiveData<ProgramMap> observeData(){
        return start(true);
    }

    /**
     * Atualiza a fonte de EPG e reinicia o refresh.
     */
    public void setEpgSource(EpgSource epgSource) {
        this.epgSource = epgSource;
        refreshAsync();
    }

    /**
     * Inicia o refresh, se houver fonte, e retorna os dados.
     */
    public LiveData<ProgramMap> start(boolean refresh) {
        logger.log("Start SERVICE");

        // With refresh false, or no source yet, nothing is scheduled and the current LiveData is
        // returned.
        if(refresh && this.epgSource != null) {
            startRefresh();
        }
        return getLiveData();
    }

    /**
     * Para o refresh completamente.
     */
    public void stop() {
        logger.log("Stop SERVICE");

        // Shutting down cancels the scheduled future, so a later startRefresh can build a new
        // executor and restart.
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
