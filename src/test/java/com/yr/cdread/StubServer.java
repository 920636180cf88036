package com.yr.cdread;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import bookserver.BookServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stub book server in-process; tests wait for the app's answers. */
public class StubServer {
    private static HttpServer server;
    private static int port;

    public static void start() throws IOException {
        if (server == null) {
            server = BookServer.start(port);
            port = server.getAddress().getPort();
            System.setProperty("book.api.url", "http://127.0.0.1:" + port + "/");
        }
    }

    public static void stop() {
        server.stop(0);
        server = null;
    }

    /** Answers come on another thread: idles the main looper until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }
}
