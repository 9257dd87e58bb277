/*
 * Runs commands one at a time on another executor. execute queues each command wrapped in a
 * BackgroundTask and starts the queue when nothing is active. scheduleNext polls the next task and
 * submits it. Both methods lock this runner.
 */
package executors;

import app.tasks.BackgroundTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its commands one after another on an executor. */
public final class SerialRunner implements Executor {

    public final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialRunner(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final synchronized void execute(Runnable command) {
        tasks.add(new BackgroundTask(this, 3, command));
        // active stays non-null while a task is out, so later commands only queue until
        // scheduleNext runs again.
        if (active == null) {
            scheduleNext();
        }
    }

    public final synchronized void scheduleNext() {
        // On an empty queue active becomes null, letting the next execute start at once.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
