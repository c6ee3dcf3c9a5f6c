/*
 * Keeps one SQLite helper for the app database, built on demand from the application context, and
 * hands out data-access objects over its writable connection. onCreate builds the three tables and
 * the index once, when the database file is first created. Channels link to programmes by source
 * id plus EPG channel id, not by a foreign key.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lcs.lazyiptvdeluxe.BaseApplication;

/** The app's database: EPG sources, channels and programmes. */
public class AppDatabase extends SQLiteOpenHelper {

    public static AppDatabase instance;
    public final Context context;

    public AppDatabase(Context context) {
        super(context, "app.db", null, 1);
        this.context = context;
    }

    public static synchronized AppDatabase getInstance() {
        // Compares contexts by reference: when BaseApplication.getContext() returns a different
        // object from the one the helper was built with, a new helper replaces it.
        if (instance == null || instance.context != BaseApplication.getContext()) {
            instance = new AppDatabase(BaseApplication.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE epg_sources (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, file_name TEXT)");
        db.execSQL("CREATE TABLE channels (uid INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, id_epgchannel TEXT,"
                + " id_source INTEGER, visible INTEGER NOT NULL DEFAULT 1)");
        db.execSQL("CREATE TABLE programs (id INTEGER PRIMARY KEY AUTOINCREMENT, sid_epg INTEGER, id_channel TEXT,"
                + " time_start INTEGER, time_end INTEGER, title TEXT, category_tags TEXT)");
        // Serves lookups of one source's programmes per EPG channel in start order, as the channel
        // join and ORDER BY in EpgDao use.
        db.execSQL("CREATE INDEX programs_source_channel ON programs (sid_epg, id_channel, time_start)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each call builds a new DAO, but both DAOs work on the helper's one cached writable
     * connection.
     */
    public EpgDao epgDao() {
        return new EpgDao(getWritableDatabase());
    }

    public ChannelDao channelDao() {
        return new ChannelDao(getWritableDatabase());
    }
}
