// Stand-in for the store's in-app update service: keeps install-state listeners and hands them states.
package playupdate;

import app.callbacks.InstallStateHandler;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;
import java.util.List;

public final class UpdateClient {
    public final List<InstallStateHandler> listeners = new ArrayList<>();

    public synchronized void registerListener(InstallStateHandler listener) {
        listeners.add(listener);
    }

    public void deliverState(InstallState state) {
        List<InstallStateHandler> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (InstallStateHandler listener : current) {
            listener.handleInstallState(state);
        }
    }

    /**
     * Completes at once and installs nothing, unlike the store's update manager, whose
     * completeUpdate installs a downloaded update and restarts the app.
     */
    public Task<Void> completeUpdate() {
        return Tasks.forResult(null);
    }
}
