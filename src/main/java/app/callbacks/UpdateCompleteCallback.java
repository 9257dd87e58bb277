/*
 * Result callback for update tasks that returns EmptyResult.INSTANCE in every variant. Variants 0
 * and 1 treat the value as Void and log a success message. Any other variant only checks that the
 * value is a Boolean.
 */
package app.callbacks;

import android.util.Log;

import functions.ResultCallback;
import results.EmptyResult;

/**
 * Callback for update results.
 * Variants 0 and 1 log a successful update without modifying UI.
 */
public final class UpdateCompleteCallback implements ResultCallback {

    public final int variant;

    public UpdateCompleteCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object onUpdateResult(Object value) {
        EmptyResult result = EmptyResult.INSTANCE;
        switch (variant) {
            case 0: {
                // Casting to Void succeeds only for null, since Void has no instances; any other
                // value throws ClassCastException.
                Void unused = (Void) value;
                Log.d("App Update Status", "App update completed successfully.");
                break;
            }
            case 1: {
                Void unused = (Void) value;
                Log.d("App Update Status", "App update completed successfully.");
                break;
            }
            default: {
                ((Boolean) value).getClass();
                break;
            }
        }
        return result;
    }
}
