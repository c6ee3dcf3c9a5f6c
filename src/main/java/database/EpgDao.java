package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import model.DebugLog;
import model.EpgProgram;
import source.EpgSource;

public class EpgDao {
    public final SQLiteDatabase db;

    public EpgDao(SQLiteDatabase db) {
        this.db = db;
    }

    public DebugLog getSource(long id) {
        try (Cursor c = db.rawQuery("SELECT id, name, url, file_name FROM epg_sources WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? new DebugLog(c.getLong(0), c.getString(1), c.getString(2), c.getString(3)) : null;
        }
    }

    /**
     * The programmes of that source on visible channels that have not ended by now, by channel and
     * start time.
     */
    public Cursor queryEpg(EpgSource epgSource, int sourceId, long now) {
        return db.rawQuery("SELECT c.uid AS uid_channel, p.id, p.sid_epg, p.id_channel, p.time_start, p.time_end,"
                + " p.title, p.category_tags FROM programs p JOIN channels c"
                + " ON c.id_source = p.sid_epg AND c.id_epgchannel = p.id_channel"
                + " WHERE p.sid_epg = ? AND c.visible = 1 AND p.time_end > ? ORDER BY c.uid, p.time_start",
                new String[]{String.valueOf(sourceId), String.valueOf(now)});
    }

    /** Removes every programme of the EPG source with that id. */
    public void deleteProgramsForSource(long id) {
        db.delete("programs", "sid_epg = ?", new String[]{String.valueOf(id)});
    }

    /** Removes the programmes of the channel with that uid. */
    public void deleteProgramsForChannel(long id) {
        deleteEpgByChannel(id);
    }

    /** The uid of the channel the programme with that id belongs to, or -1 when there is none. */
    public long channelOfProgram(long programId) {
        try (Cursor c = db.rawQuery("SELECT c.uid FROM programs p JOIN channels c ON c.id_source = p.sid_epg"
                + " AND c.id_epgchannel = p.id_channel WHERE p.id = ?", new String[]{String.valueOf(programId)})) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    /** Removes the programmes of the channel with that uid. */
    public void deleteEpgByChannel(long id) {
        db.execSQL("DELETE FROM programs WHERE EXISTS (SELECT 1 FROM channels c WHERE c.uid = ?"
                + " AND c.id_source = programs.sid_epg AND c.id_epgchannel = programs.id_channel)", new Object[]{id});
    }

    /** Programmes whose title holds the text, by start time. */
    public List<EpgProgram> searchPrograms(String text) {
        List<EpgProgram> programs = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT id, sid_epg, id_channel, time_start, time_end, title FROM programs"
                + " WHERE title LIKE ? ORDER BY time_start", new String[]{"%" + text + "%"})) {
            while (c.moveToNext()) {
                EpgProgram program = new EpgProgram(c.getLong(0));
                program.serviceId = c.getLong(1);
                program.channelId = c.getString(2);
                program.startTime = c.getLong(3);
                program.endTime = c.getLong(4);
                program.title = c.getString(5);
                programs.add(program);
            }
        }
        return programs;
    }

    /**
     * Replaces the source's programmes with the given ones, and links its channels (by name) to
     * their EPG ids, adding the channels it lacks. channels holds {EPG id, name} pairs.
     */
    public void replaceEpg(long sourceId, List<String[]> channels, List<EpgProgram> programs) {
        String source = String.valueOf(sourceId);
        db.beginTransaction();
        try {
            for (String[] channel : channels) {
                ContentValues values = new ContentValues();
                values.put("id_epgchannel", channel[0]);
                if (db.update("channels", values, "id_source = ? AND name = ?", new String[]{source, channel[1]}) == 0) {
                    values.put("name", channel[1]);
                    values.put("id_source", sourceId);
                    db.insert("channels", null, values);
                }
            }
            deleteProgramsForSource(sourceId);
            for (EpgProgram program : programs) {
                ContentValues values = new ContentValues();
                values.put("sid_epg", sourceId);
                values.put("id_channel", program.channelId);
                values.put("time_start", program.startTime);
                values.put("time_end", program.endTime);
                values.put("title", program.title);
                values.put("category_tags", program.details.categoryTags);
                db.insert("programs", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
