/*
 * Pairs an activity with an update client. Construction registers an InstallStateHandler built
 * with this manager, so the client's install-state changes are handled against this activity.
 * showUpdateMessage puts up a dialog with one action button for them.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.callbacks.InstallStateHandler;
import playupdate.UpdateClient;

/** Follows the store's install states for an activity. */
public final class UpdateManager {

    public final Activity activity;
    public final UpdateClient appUpdateManager;

    public UpdateManager(Activity activity, UpdateClient client) {
        this.activity = activity;
        this.appUpdateManager = client;
        // Both fields are set before registration, so the handler can already reach the activity
        // and the client.
        client.registerListener(new InstallStateHandler(this));
    }

    public static void showUpdateMessage(UpdateManager manager, Activity activity, String text, String action,
            DialogInterface.OnClickListener listener) {
        // Each call shows a new dialog. The listener runs on the positive button, which is Restart
        // in MainActivityTest.
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(action, listener).show();
    }
}
