/*
 * Helpers for Robolectric tests. They poll a condition while advancing the main looper, reach the
 * latest dialog with its message and buttons, and run a small HTTP server that serves a folder.
 */
package app;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waiting on the main looper, dialogs, and a file server on this machine. */
public class TestUtil {

    /**
     * Up to 500 rounds, each advancing looper time by 10 ms and sleeping 10 ms of real time, so
     * worker threads get about five seconds. A final idle then runs what is due, and the assertion
     * fails with timed out if the condition still does not hold.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Handles both the AppCompat and the platform AlertDialog; idling afterwards runs what the
     * click posted.
     */
    public static void click(Dialog dialog, int button) {
        Button b = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button);
        b.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Serves the files of a folder on localhost, on a free port; "/missing" answers 404. */
    public static HttpServer serve(Path folder) throws IOException {
        // Port 0 lets the system pick a free port; url reads it back.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            // Directories, absent files and empty files all answer 404, and -1 tells the server
            // that no body follows.
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://localhost:" + server.getAddress().getPort() + "/" + path;
    }
}
