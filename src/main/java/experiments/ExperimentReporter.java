/*
 * Marks an experiment as active with A/B testing without doing the work on the caller's thread.
 * updateActiveExperiment wraps this reporter and the experiment in a BackgroundTask and passes it
 * to the executor.
 */
package experiments;

import abtesting.AbTesting;
import app.tasks.BackgroundTask;
import payloads.ExperimentData;

import java.util.concurrent.Executor;

/** Registers experiments as active with A/B testing, off the caller's thread. */
public final class ExperimentReporter {

    public final AbTesting abTesting;
    public final Executor executor;

    public ExperimentReporter(AbTesting abTesting, Executor executor) {
        this.abTesting = abTesting;
        this.executor = executor;
    }

    public final void updateActiveExperiment(ExperimentData experiment) {
        // Returns at once; the work happens when the executor runs the task.
        executor.execute(new BackgroundTask(this, 10, experiment));
    }
}
