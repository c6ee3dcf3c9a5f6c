/*
 * Takes an EPG source id, loads the source row, makes sure its XMLTV file is on disk, and parses
 * it into channel pairs and programmes. It then replaces the source's EPG rows and empties
 * EpgCache. parse and forceParse go through run, which either does the work on the caller's thread
 * and returns its success, or hands it to TaskRunner's executor and returns false at once. Any
 * exception inside load is logged and becomes false.
 */
package com.lcs.lazyiptvdeluxe.epg;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cache.EpgCache;
import database.AppDatabase;
import files.FilePaths;
import model.DebugLog;
import model.EpgProgram;
import tasks.TaskRunner;
import util.ChannelInfo;

/**
 * Loads an EPG source's XMLTV (file: or http: URL) into its cached file and parses its channels
 * and programmes into the database, replacing the source's old programmes. A source that can't be
 * read leaves the database as it was.
 */
public class EpgParserWork {

    public static final ChannelInfo logger = new ChannelInfo("EpgParserWork");

    /** Runs on a worker thread when background is true; returns whether the EPG was loaded (false while running in the background). */
    public static boolean parse(Long sourceId, boolean background) {
        return run(sourceId, false, background);
    }

    public static boolean forceParse(Long sourceId) {
        // Always runs on the caller's thread and downloads again even when the file exists.
        return run(sourceId, true, false);
    }

    public static boolean run(Long sourceId, boolean force, boolean background) {
        if (background) {
            // sourceId must not be null: it is unboxed for load before load's try, so a null
            // throws here instead of returning false.
            TaskRunner.executor.execute(() -> load(sourceId, force));
            return false;
        }
        return load(sourceId, force);
    }

    public static boolean load(long sourceId, boolean force) {
        try {
            // If getSource yields null, the field access below throws, and load logs the failure
            // and returns false.
            DebugLog source = AppDatabase.getInstance().epgDao().getSource(sourceId);
            File file = FilePaths.epgFile(source.fileInfo.fileName);
            // An existing file is reused unless force is set, so after the first download a normal
            // parse needs no network.
            if (force || !file.exists()) {
                download(source.url, file);
            }
            List<String[]> channels = new ArrayList<>();
            List<EpgProgram> programs = new ArrayList<>();
            // Parsing fills in-memory lists, and try-with-resources closes the stream before the
            // database write, even when parsing throws.
            try (InputStream in = new FileInputStream(file)) {
                parseXmltv(in, channels, programs);
            }
            AppDatabase.getInstance().epgDao().replaceEpg(sourceId, channels, programs);
            // The cache is cleared only after the replace has returned, so later reads rebuild
            // from the new rows.
            EpgCache.clear();
            logger.log("EPG " + sourceId + ": " + channels.size() + " channels, " + programs.size() + " programmes");
            return true;
        } catch (Exception e) {
            logger.log("EPG " + sourceId + " failed: " + e);
            return false;
        }
    }

    public static void download(String url, File file) throws Exception {
        // Creates the cache directory if needed; if that fails, opening the .part file below
        // throws.
        file.getParentFile().mkdirs();
        // Data goes to a side file and is renamed over the target only after the whole stream is
        // copied, so a failed download leaves the previous file, or none, in place.
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, and 0 only for a zero-length buffer, so the > 0
            // test ends the loop at the end of the data.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // renameTo reports failure with false rather than an exception, so it is turned into one
        // here, which load reports as false.
        if (!part.renameTo(file)) {
            throw new IllegalStateException("Can't write " + file);
        }
    }

    /** Reads XMLTV's channel (id, display-name) and programme (channel, start, stop, title, category) entries. */
    public static void parseXmltv(InputStream in, List<String[]> channels, List<EpgProgram> programs) throws Exception {
        // The pattern expects fourteen digits of local time, a space, and a numeric zone offset,
        // which parse turns into epoch milliseconds; Locale.US keeps parsing independent of the
        // device locale.
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser work it out from the XML declaration or byte order mark.
        parser.setInput(in, null);
        // These hold the latest opened channel and programme so that nested name, title and
        // category tags land in them; they are not reset at end tags, so a later stray tag of
        // those kinds still goes to the last one.
        String[] channel = null;
        EpgProgram program = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Only start tags are acted on; the text is pulled with nextText when a tag needs it.
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "channel":
                    // Each entry is {id, name}; the name starts null and stays null if the channel
                    // has no display-name.
                    channel = new String[]{parser.getAttributeValue(null, "id"), null};
                    channels.add(channel);
                    break;
                case "display-name":
                    // Only the first display-name is kept, because a second one finds channel[1]
                    // already set.
                    if (channel != null && channel[1] == null) {
                        channel[1] = parser.nextText();
                    }
                    break;
                case "programme":
                    program = new EpgProgram(0);
                    program.channelId = parser.getAttributeValue(null, "channel");
                    // A missing start or stop attribute, or a time string that doesn't match,
                    // throws and aborts the whole parse, so load returns false.
                    program.startTime = time.parse(parser.getAttributeValue(null, "start")).getTime();
                    program.endTime = time.parse(parser.getAttributeValue(null, "stop")).getTime();
                    programs.add(program);
                    break;
                case "title":
                    if (program != null) {
                        program.title = parser.nextText();
                    }
                    break;
                case "category":
                    if (program != null) {
                        String category = parser.nextText();
                        // Categories are joined with commas in document order, so Movie then Drama
                        // gives "Movie,Drama".
                        program.details.categoryTags = program.details.categoryTags == null
                                ? category : program.details.categoryTags + "," + category;
                    }
                    break;
            }
        }
    }
}
