/*
 * A Logger that writes each message at debug level to Android's log under the tag given at
 * construction.
 */
package internal;

import android.util.Log;

import work.Logger;

/**
 * Logs to Android's log under the given tag.
 */
public final class AndroidLogger extends Logger {
    private final String tag;

    public AndroidLogger(String tag) {
        super(0);
        this.tag = tag;
    }

    @Override
    public void log(String message) {
        Log.d(this.tag, message);
    }
}
