/*
 * Adapts CompletableResult to a play-services TaskCompletionSource, so complete and fail settle
 * the Task that source exposes.
 */
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

import futures.CompletableResult;

/** Settles a play-services Task. */
public final class TaskCompleter implements CompletableResult {

    /**
     * Callers get the Task from source; setResult and setException throw once it is already
     * settled.
     */
    public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    @Override
    public final void complete(Object value) {
        source.setResult(value);
    }

    @Override
    public final void fail(Exception e) {
        source.setException(e);
    }
}
