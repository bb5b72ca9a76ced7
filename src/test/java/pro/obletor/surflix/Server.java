package pro.obletor.surflix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The replacement server as the tests see it: its answers on the main looper, and its log. */
final class Server {

    private Server() {
    }

    /**
     * Lets the main looper run, where Volley delivers answers and views are laid out, 20 ms of its
     * clock at a time, until the condition holds.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Waits until a grid is quiet: its loading view hidden, and still hidden after 100 ms of the
     * main looper's clock, in which the grid is laid out and may ask for its next page.
     */
    static void awaitQuiet(View loading) {
        do {
            await(() -> loading.getVisibility() == View.GONE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (loading.getVisibility() != View.GONE);
    }

    /** The next screen the app started, from any of its activities. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Picks a row of the list a dialog shows, as a tap on it. */
    static void pick(Dialog dialog, int position) {
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The lines the server has logged: captcha answers, reports and requests. */
    static List<String> log() {
        try {
            return Files.readAllLines(Path.of(System.getProperty("stub.log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a log line containing the text, and returns it. */
    static String awaitLog(String text) {
        String[] found = new String[1];
        await(() -> {
            for (String line : log()) {
                if (line.contains(text)) {
                    found[0] = line;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
