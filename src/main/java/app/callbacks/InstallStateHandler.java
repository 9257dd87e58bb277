/*
 * Reacts to install status changes from a Play in-app update flow owned by an UpdateManager. A
 * finished download prompts the user through the manager's update message with a restart action. A
 * finished install unregisters this handler from the update client's listener list.
 */
package app.callbacks;

import android.app.Activity;
import android.util.Log;

import best2017translatorapps.russian.arabic.translator.R;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;

import playupdate.UpdateClient;
import update.UpdateManager;

/**
 * Handles Play Store install state updates.
 */
public final class InstallStateHandler {

    /**
     * Supplies the activity used for strings and the update client this handler is registered
     * with.
     */
    public final UpdateManager updateManager;

    public InstallStateHandler(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    /**
     * DOWNLOADED shows an update message with an action. INSTALLED detaches this handler, so it gets
     * no later states. Every other status is only logged.
     */
    public final void handleInstallState(InstallState installState) {
        UpdateManager manager = this.updateManager;
        int status = installState.installStatus();
        if (status == InstallStatus.DOWNLOADED) {
            Activity activity = manager.activity;
            String text = activity.getString(R.string.update_downloaded);
            UpdateManager.showUpdateMessage(manager, activity, text,
                    activity.getString(R.string.restart),
                    new UpdateActionListener(manager, 2));
        } else if (status == InstallStatus.INSTALLED) {
            UpdateClient appUpdateManager = manager.appUpdateManager;
            // A null client means there is no listener list to detach from, so nothing is done.
            if (appUpdateManager != null) {
                // Removal holds the client's monitor, so it is serialized with any other code that
                // synchronizes on the same client.
                synchronized (appUpdateManager) {
                    appUpdateManager.listeners.remove(this);
                }
            }
        } else {
            Log.i("App Update Status", "InstallStateUpdatedListener: state: " + status);
        }
    }
}
