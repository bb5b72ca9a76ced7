/*
 * Stand-in for the analytics client that the screens call under this short name (no served package
 * has it): it only logs the session starts and ends, page events and settings it is given.
 */
package b.c.a;

import android.content.Context;
import android.util.Log;

public class d_2 {

    private static final String TAG = "Analytics";

    /** Starts a session. */
    public static void b(Context context) {
        Log.i(TAG, "session start: " + context.getClass().getSimpleName());
    }

    /** Logs a page event. */
    public static void a(String event) {
        Log.i(TAG, "event: " + event);
    }

    /** Called after each page event. */
    public static void b() {
        Log.i(TAG, "after event");
    }

    /** Ends the session. */
    public static void a(Context context) {
        Log.i(TAG, "session end: " + context.getClass().getSimpleName());
    }

    /** The settings builder. */
    public static class a_2 {

        public a_2 b(boolean value) {
            Log.i(TAG, "setting b: " + value);
            return this;
        }

        public a_2 a(boolean value) {
            Log.i(TAG, "setting a: " + value);
            return this;
        }

        public a_2 a(long value) {
            Log.i(TAG, "setting a: " + value);
            return this;
        }

        public a_2 a(int value) {
            Log.i(TAG, "setting a: " + value);
            return this;
        }

        public void a(Context context, String apiKey) {
            Log.i(TAG, "built with key " + apiKey);
        }
    }
}
