/*
 * These Robolectric tests drive BackgroundTask and its helpers. They check a thread factory's
 * priority, a Callable that completes or fails a task completer, and a worker that retries while
 * its constraints are unmet. They also check SerialRunner's ordering and ExperimentReporter's
 * registration of an experiment. Every test runs its objects synchronously on the test thread,
 * except the priority test, which starts a real thread and joins it.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.util.Log;

import abtesting.AbTesting;
import abtesting.ExperimentInfo;
import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import completer.CompleterHolder;
import executors.SerialRunner;
import experiments.ExperimentReporter;
import payloads.ExperimentData;
import results.AsyncResult;
import workresults.RetryResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** BackgroundTask's cases 0 to 3 and the experiment update, through the classes that start them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

    @Test
    public void threadConfigThreadRunsItsTaskWithThePriority() throws Exception {
        // A one-element array lets the lambda store a value that the test thread reads after join.
        int[] priority = new int[1];
        Thread thread = new ThreadConfig(Process.THREAD_PRIORITY_BACKGROUND, null)
                .newThread(() -> priority[0] = Process.getThreadPriority(Process.myTid()));
        thread.start();
        // join waits for the thread to end and makes its write visible before the assertion.
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }

    @Test
    public void callableCompletesOrFailsTheTask() {
        TaskCompleter done = new TaskCompleter();
        // run() is called directly, so the completer's task is settled before it is read.
        new BackgroundTask((Callable<String>) () -> "value", 1, new CompleterHolder(done)).run();
        assertEquals("value", done.source.getTask().getResult());
        IOException error = new IOException("offline");
        TaskCompleter failed = new TaskCompleter();
        new BackgroundTask((Callable<String>) () -> { throw error; }, 1, new CompleterHolder(failed)).run();
        // assertSame requires the task's exception to be the very exception the callable threw,
        // not a wrapper.
        assertSame(error, failed.source.getTask().getException());
    }

    /**
     * A future that is already resolved with the given value, usable wherever an AsyncResult is
     * expected.
     */
    static final class Inner extends AbstractResolvableFuture<Object> implements AsyncResult<Object> {
        Inner(Object value) {
            set(value);
        }
    }

    @Test
    public void workerFutureRetriesWhileConstraintsAreUnmet() throws Exception {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.areConstraintsUnmet = true;
        new BackgroundTask(unmet, 2, new Inner("done")).run();
        // With constraints flagged as unmet, the worker's future must hold a RetryResult instead
        // of "done".
        assertTrue(unmet.future.get() instanceof RetryResult);
        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        new BackgroundTask(met, 2, new Inner("done")).run();
        assertEquals("done", met.future.get());
    }

    @Test
    public void serialRunnerRunsCommandsInOrderAlsoAfterOneThrows() {
        List<Runnable> queue = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        // The executor only collects commands, so nothing runs until the loop below drains the
        // queue.
        SerialRunner runner = new SerialRunner(queue::add);
        runner.execute(() -> ran.add("a"));
        runner.execute(() -> { ran.add("b"); throw new IllegalStateException(); });
        runner.execute(() -> ran.add("c"));
        // Three calls to execute leave only one runnable queued, so the test expects SerialRunner
        // to hand over one command at a time and to queue the next as each one runs.
        assertEquals(1, queue.size());
        while (!queue.isEmpty()) {
            try {
                // b's exception is caught so the drain continues; c still running shows that a
                // throwing command does not stall the runner.
                queue.remove(0).run();
            } catch (IllegalStateException expected) {
            }
        }
        assertEquals(List.of("a", "b", "c"), ran);
    }

    @Test
    public void experimentUpdateRegistersAnEntryWithoutTriggerEventOnlyWithAnalytics() {
        ExperimentData data = new ExperimentData("exp", "v1", "purchase", 1000L, 5000L, 60000L);
        AbTesting abTesting = new AbTesting(true);
        // Runnable::run makes the reporter's executor run the update at once on this thread.
        new ExperimentReporter(abTesting, Runnable::run).updateActiveExperiment(data);
        assertEquals(1, abTesting.active.size());
        ExperimentInfo entry = abTesting.active.get(0);
        assertEquals("exp", entry.experimentId);
        assertEquals(1000L, entry.startTime.getTime());
        assertEquals(null, entry.triggerEvent);

        AbTesting withoutAnalytics = new AbTesting(false);
        new ExperimentReporter(withoutAnalytics, Runnable::run).updateActiveExperiment(data);
        assertTrue(withoutAnalytics.active.isEmpty());
        // Index 2 is the third log under this tag; the test expects it to be the error about
        // missing analytics.
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("FIAM.Headless").get(2);
        assertEquals(Log.ERROR, error.type);
        assertTrue(error.msg.contains("missing analytics"));
    }
}
