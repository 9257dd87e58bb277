/*
 * Bridges a play-services success listener to a ResultCallback. onSuccess passes the task's value
 * straight to the callback, and the callback's return value is discarded.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import functions.ResultCallback;

/** Hands a task's success value on to a ResultCallback. */
public final class ListenerAdapter implements OnSuccessListener<Object> {

    public final ResultCallback function;
    public final int variant;

    public ListenerAdapter(ResultCallback function, int variant) {
        this.function = function;
        this.variant = variant;
    }

    @Override
    public final void onSuccess(Object value) {
        // A null success value is passed on unchanged.
        function.onUpdateResult(value);
    }
}
