package com.elneria.book;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import booksearch.BookSearchServer;

/** Starts the book search stand-in once for the JVM and waits for replies on the main looper. */
public class TestSupport {

    public static void startBookServer() throws IOException {
        synchronized (System.class) {
            if (System.getProperty("book.search.url") == null) {
                int port = BookSearchServer.start(0).getAddress().getPort();
                System.setProperty("book.search.url", "http://127.0.0.1:" + port + "/v2/book/search");
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
