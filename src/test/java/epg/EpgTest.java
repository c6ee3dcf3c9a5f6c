/*
 * Runs the EPG pipeline against a generated XMLTV file. It covers parsing into the channels and
 * programs tables and the refresher's program map. It also covers hiding a channel and the three
 * clear actions behind confirmation dialogs. Further cases are loading over HTTP, a failed parse
 * of a missing file, and the time slices used for the guide. Tests share the app database
 * singleton and wait on background work with TestUtil.waitFor.
 */
package epg;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.DatabaseUtils;

import com.lcs.lazyiptvdeluxe.ui.touch.activities.ActivityTouchPreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.TestUtil;
import callbacks.ActionCallback;
import database.AppDatabase;
import files.FilePaths;
import model.DebugLog;
import model.EpgProgram;
import source.EpgSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EpgTest {

    /**
     * Fixed once per test so the generated programmes and the slice expectations use the same
     * instant.
     */
    public final long now = System.currentTimeMillis();
    public final Activity activity = Robolectric.setupActivity(ActivityTouchPreferences.class);

    /** Two channels, each with a programme before, around and after now. */
    public File xmltv() throws Exception {
        // XMLTV timestamp form with a numeric zone offset, formatted in the US locale so the
        // digits are ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        StringBuilder xml = new StringBuilder("<tv>");
        for (String channel : new String[]{"a", "b"}) {
            xml.append("<channel id=\"").append(channel).append("\"><display-name>").append(channel.toUpperCase())
                    .append("</display-name></channel>");
        }
        for (String channel : new String[]{"a", "b"}) {
            for (int hour = -1; hour <= 1; hour++) {
                // Hours -1, 0 and 1 give starts 90 and 30 minutes before now and 30 minutes after;
                // each lasts an hour, so the middle one runs across now. Titles are the channel
                // plus hour+1, so a0, a1 and a2 for channel a.
                long start = now + hour * 3600000L - 1800000L;
                xml.append("<programme channel=\"").append(channel).append("\" start=\"")
                        .append(format.format(new Date(start))).append("\" stop=\"")
                        .append(format.format(new Date(start + 3600000L))).append("\"><title>").append(channel)
                        .append(hour + 1).append("</title><category>News</category></programme>");
            }
        }
        // A temp file on disk, so a source can point at it with a file URI or serve its directory
        // over HTTP.
        File file = File.createTempFile("epg", ".xml");
        Files.write(file.toPath(), xml.append("</tv>").toString().getBytes("UTF-8"));
        return file;
    }

    public static long addSource(String url) {
        // file_name is derived from the URL's hash; the returned id is the largest in the table,
        // which is the row just inserted while nothing else adds sources.
        AppDatabase.getInstance().getWritableDatabase().execSQL(
                "INSERT INTO epg_sources (name, url, file_name) VALUES ('Source', ?, ?)", new Object[]{url, "epg" + url.hashCode()});
        return DatabaseUtils.longForQuery(AppDatabase.getInstance().getReadableDatabase(), "SELECT max(id) FROM epg_sources", null);
    }

    public static long count(String sql, String... args) {
        return DatabaseUtils.longForQuery(AppDatabase.getInstance().getReadableDatabase(), sql, args);
    }

    /**
     * Channels are looked up by display name, A or B, as written in the XMLTV.
     */
    public static long uid(String name) {
        return count("SELECT uid FROM channels WHERE name = ?", name);
    }

    public static void await(java.util.function.Consumer<ActionCallback> action) throws Exception {
        // onFailure does nothing, so a failing action surfaces as a TestUtil.waitFor timeout
        // rather than an assertion.
        AtomicBoolean done = new AtomicBoolean();
        action.accept(new ActionCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onFailure() {
            }
        });
        TestUtil.waitFor(done::get);
    }

    @Test
    public void loadRefreshHideAndClear() throws Exception {
        File file = xmltv();
        long sourceId = addSource(file.toURI().toString());
        EpgActions.parseEpg(sourceId, false);
        assertEquals(2, count("SELECT count(*) FROM channels"));
        // Two channels with three programmes each.
        assertEquals(6, count("SELECT count(*) FROM programs"));

        EpgRefresher refresher = new EpgRefresher();
        DebugLog source = AppDatabase.getInstance().epgDao().getSource(sourceId);
        // Setting the source produces a first value, which the test waits for.
        refresher.setEpgSource(new EpgSource(source));
        TestUtil.waitFor(() -> refresher.getLiveData().getValue() != null);
        // Clearing that value makes the next wait see only the result of start(true).
        refresher.resultData.setValue(null);
        refresher.start(true);
        TestUtil.waitFor(() -> refresher.getLiveData().getValue() != null);
        refresher.stop();
        ProgramMap map = refresher.getLiveData().getValue();
        assertEquals(2, map.size());
        // The map for A starts with a1, the programme running now, then a2; a0 ended 30 minutes
        // ago and is not first.
        assertEquals("a1", map.get(uid("A")).get(0).title);
        assertEquals("a2", map.get(uid("A")).get(1).title);

        await(callback -> EpgActions.setChannelVisibility(uid("A"), false, callback));
        // With A hidden, only B is left in the query.
        assertEquals(1, refresher.queryPrograms().size());

        // Given the id of one of b's programmes, the clear removes all three programmes of channel
        // b, leaving 3.
        EpgActions.confirmClearProgramEpg(activity, count("SELECT max(id) FROM programs WHERE id_channel = ?", "b"), null);
        TestUtil.click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        TestUtil.waitFor(() -> count("SELECT count(*) FROM programs") == 3);
        // The confirmation dialog closes after the background delete, so the test waits for that
        // too.
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, count("SELECT count(*) FROM programs WHERE id_channel = ?", "b"));

        // The reparse restores all six programmes, so clearing A below leaves b's three.
        EpgActions.parseEpg(sourceId, false);
        EpgActions.confirmClearEpg(activity, uid("A"), null);
        TestUtil.click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        TestUtil.waitFor(() -> count("SELECT count(*) FROM programs") == 3);
        assertEquals(0, count("SELECT count(*) FROM programs WHERE id_channel = ?", "a"));

        assertTrue(FilePaths.epgFile(source.fileInfo.fileName).exists());
        // Clearing the whole source removes every programme and the source's EPG file, and leaves
        // no dialog showing.
        await(callback -> EpgActions.clearEpgForSource(activity, source, callback));
        assertEquals(0, count("SELECT count(*) FROM programs"));
        assertFalse(FilePaths.epgFile(source.fileInfo.fileName).exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void httpSourceLoadsAndMissingFileChangesNothing() throws Exception {
        File file = xmltv();
        HttpServer server = TestUtil.serve(file.getParentFile().toPath());
        try {
            // The count below is checked without waiting, so the load must finish within this
            // call, before the server stops.
            EpgActions.forceParseEpg(addSource(TestUtil.url(server, file.getName())));
        } finally {
            server.stop(0);
        }
        assertEquals(6, count("SELECT count(*) FROM programs"));
        long missing = addSource(new File(file.getParentFile(), "missing.xml").toURI().toString());
        // A source pointing to a nonexistent file: forceParse reports false, and the earlier data
        // stays at 6 programmes and 2 channels.
        assertFalse(com.lcs.lazyiptvdeluxe.epg.EpgParserWork.forceParse(missing));
        assertEquals(6, count("SELECT count(*) FROM programs"));
        assertEquals(2, count("SELECT count(*) FROM channels"));
    }

    @Test
    public void timeSlicesAlignToTheSlotLength() {
        // Covers two hours back from now with 30-minute slots.
        List<EpgProgram> slots = EpgActions.buildTimeSlices(now, 2 * 3600000L);
        long slot = 30 * 60000L;
        // The first slot starts at now minus two hours, rounded down to a slot boundary counted
        // from the epoch; for example, 6000000 ms rounds down to 5400000 because 6000000 % 1800000
        // is 600000.
        assertEquals(now - 2 * 3600000L - (now - 2 * 3600000L) % slot, slots.get(0).startTime);
        for (int i = 1; i < slots.size(); i++) {
            // Slots are contiguous: each starts where the previous one ends.
            assertEquals(slots.get(i - 1).endTime, slots.get(i).startTime);
        }
        EpgProgram live = slots.get(slots.size() - 1);
        // The last slot is not aligned: it starts exactly at now and lasts one slot.
        assertEquals(now, live.startTime);
        assertEquals(now + slot, live.endTime);
        assertEquals("Live", live.title);
        // A zero span yields no slots, not even the live one.
        assertEquals(0, EpgActions.buildTimeSlices(now, 0).size());
    }
}
