package common;

import android.util.Log;

/** Informational log lines of the experiment update. */
public final class Logging {
    public static void info(String message) {
        // Every line goes out at info level under one fixed tag.
        Log.i("FIAM.Headless", message);
    }
}
