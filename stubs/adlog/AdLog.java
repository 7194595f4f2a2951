package adlog;

import android.util.Log;

/**
 * Stand-in for the Mobile Ads SDK's log: writes to Android's log under the tag "Ads".
 */
public final class AdLog {
    public static void logException(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
