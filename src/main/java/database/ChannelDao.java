/*
 * Writes channel rows over a database the caller supplies. One method clears the EPG link of every
 * channel of a source. The other sets a channel's visible flag, stored as 1 or 0, which the
 * programme query filters on.
 */
package database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class ChannelDao {
    public final SQLiteDatabase db;

    public ChannelDao(SQLiteDatabase db) {
        this.db = db;
    }

    /** Clears the EPG link of the channels tied to that source. */
    public void resetEpgChannel(long sourceId) {
        ContentValues values = new ContentValues();
        values.putNull("id_epgchannel");
        db.update("channels", values, "id_source = ?", new String[]{String.valueOf(sourceId)});
    }

    public void setVisibility(long channelId, boolean visible) {
        ContentValues values = new ContentValues();
        values.put("visible", visible ? 1 : 0);
        db.update("channels", values, "uid = ?", new String[]{String.valueOf(channelId)});
    }
}
