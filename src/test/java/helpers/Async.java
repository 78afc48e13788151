/*
 * until polls a condition while running the main looper's queued work, and captureOut copies
 * everything printed into a buffer as well as to the console.
 */
package helpers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Waits for the platform server's answers, which reach the main looper from another thread. */
public final class Async {
    /**
     * Held from class load, so every captureOut writes to the real console rather than chaining
     * through earlier copies.
     */
    private static final PrintStream ORIGINAL_OUT = System.out;

    private Async() {
    }

    public static void until(BooleanSupplier condition) {
        // The wait is limited to five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Posted callbacks run before each check, so a condition they satisfy passes without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test rather than retrying.
                throw new AssertionError(e);
            }
        }
    }

    /** Copies what is printed from now on; read it with toString(). */
    public static ByteArrayOutputStream captureOut() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each byte goes to both the buffer and the original stream; the PrintStream autoflushes
        // and encodes as UTF-8.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                ORIGINAL_OUT.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        return out;
    }
}
