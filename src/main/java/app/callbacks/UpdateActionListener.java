/*
 * Completes an in-app update when a dialog button is pressed. It asks the update manager's app
 * update manager to finish the downloaded update. On success, the outcome goes through a
 * ListenerAdapter to a new UpdateCompleteCallback. The dialog and the pressed button are not
 * consulted.
 */
package app.callbacks;

import android.content.DialogInterface;

import listeners.ListenerAdapter;
import update.UpdateManager;

/** The update message's action: completes the downloaded update. */
public final class UpdateActionListener implements DialogInterface.OnClickListener {

    public final UpdateManager updateManager;
    public final int variant;

    public UpdateActionListener(UpdateManager updateManager, int variant) {
        this.updateManager = updateManager;
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only success is listened for, so a failed completion leaves this listener silent.
        updateManager.appUpdateManager.completeUpdate()
                .addOnSuccessListener(new ListenerAdapter(new UpdateCompleteCallback(0), variant));
    }
}
