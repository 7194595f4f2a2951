/*
 * A single shared instance whose warning and error pass straight to Android's Log with the
 * caller's tag. tagWithPrefix builds such tags.
 */
package work;

import android.util.Log;

/**
 * The work manager's log, written to Android's log under prefixed tags.
 */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager get() {
        return INSTANCE;
    }

    /**
     * For example, Foo becomes WM-Foo.
     */
    public static String tagWithPrefix(String tag) {
        return "WM-" + tag;
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
