/*
 * Static helpers for the screen tests. They drive Robolectric's main looper either once to
 * completion (idle) or stepwise until a condition holds (until). They also write and clear files
 * in folders, read the sample clip from the server's data folder, start the local server on port
 * 80, and find a pager child by the text it shows.
 */
package com.briritor.allvideostatusdownloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the screen tests share: files on the device, the stub server, and waiting for the main looper. */
public final class Wait {
    public static void until(BooleanSupplier condition) {
        // This runs at most 300 rounds. Each round advances the looper clock by 100 ms and sleeps
        // 20 ms of real time so threads outside the looper, such as player loading, can progress.
        // That allows up to 30 s of looper time, about 6 s of real time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition that never held fails with this
        // message.
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File file(String folder, String name, byte[] bytes) throws IOException {
        File file = new File(folder, name);
        // mkdirs' result is ignored, so a folder that already exists is fine.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    public static void empty(String... folders) {
        for (String folder : folders) {
            File[] files = new File(folder).listFiles();
            // listFiles gives null for a missing folder, which is treated as empty. Only direct
            // entries are deleted, and failed deletes pass silently.
            for (File file : files == null ? new File[0] : files) {
                file.delete();
            }
        }
    }

    public static byte[] clip() throws IOException {
        // The path is relative to the working directory of the test run.
        return Files.readAllBytes(Paths.get("stubs/server/media/clip1.mp4"));
    }

    public static void server() throws IOException {
        // StubServer.start returns at once if it already runs or the port is taken, so every test
        // may call this.
        stubs.StubServer.start(80, Paths.get("stubs/server"));
    }

    /** The child of the list or pager that holds a text view with this text. */
    public static View pageWith(ViewGroup pager, int textId, String text) {
        // Only current children are searched, so the wanted page must already be laid out by the
        // pager or list.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView view = pager.getChildAt(i).findViewById(textId);
            // contentEquals compares characters, so styled text still matches a plain String.
            if (view != null && text.contentEquals(view.getText())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows " + text);
    }
}
