/*
 * Dispatches on taskType to run one of several jobs on whichever thread calls run(), casting
 * target and argument to the types each case expects. Cases 0 to 3 are executor plumbing: applying
 * a thread priority and StrictMode policy before a runnable, completing a CompletableResult from a
 * Callable, finishing a ConstraintTrackingWorker future under its lock, and advancing a
 * SerialRunner. Cases 4, 5 and 9 run an online translation for three activities and report back
 * through the activity's handler. Cases 6 to 8 start an asynchronous translation task and return
 * at once. Any other value reaches the default branch, which registers an experiment with
 * AbTesting.
 */
package app.tasks;

import listeners.ListenerAdapter;

import online.OnlineTranslation;

import common.Logging;
import common.TranslationState;
import common.TranslatorClients;

import workresults.RetryResult;

import results.AsyncResult;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import best2017translatorapps.russian.arabic.translator.ChatTranslator;
import best2017translatorapps.russian.arabic.translator.MainActivity;
import best2017translatorapps.russian.arabic.translator.OfflineChatTranslator;
import best2017translatorapps.russian.arabic.translator.OfflineTranslator;
import best2017translatorapps.russian.arabic.translator.OfflineVoiceTranslator;
import best2017translatorapps.russian.arabic.translator.VoiceTranslator;

import com.google.android.gms.tasks.Task;

import callbacks.ErrorHandler;
import callbacks.FailureCallback;
import callbacks.FailureHandler;
import callbacks.ResultCallback;
import callbacks.ResultHandler;
import callbacks.SuccessHandler;

import checks.NullChecks;
import completer.CompleterHolder;
import executors.SerialRunner;
import experiments.ExperimentReporter;
import futures.CompletableResult;
import translation.LanguagePair;
import workfutures.WorkResultFuture;

import abtesting.AbTesting;
import abtesting.AbTestingUnavailableException;
import abtesting.ExperimentInfo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Callable;

import payloads.ExperimentData;

/**
 * A {@link Runnable} that performs one of several small jobs, selected by {@link #taskType}.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Its expected type depends on taskType: usually the receiver, such as a ThreadConfig,
     * Callable, worker, runner, activity or ExperimentReporter. In cases 4, 5 and 9 it is instead
     * the text to translate, and the activity is passed in argument.
     */
    public final Object target;
    public final Object argument;
    /**
     * Chooses the branch taken in run(); it is fixed at construction.
     */
    public final int taskType;

    /**
     * Nothing is checked here. A target or argument whose type does not match the case chosen by
     * type fails with a ClassCastException only when run() executes.
     */
    public BackgroundTask(Object target, int type, Object argument) {
        this.taskType = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Values 0 through 9 have their own cases; every other value, negative ones included,
        // reaches the default experiment branch.
        switch (taskType) {
            case 0: {
                ThreadConfig threadConfig = (ThreadConfig) this.target;
                Runnable taskLogic = (Runnable) this.argument;
                // Priority and policy are applied to the calling thread before the logic runs, so
                // they stay in force on that thread afterwards; a null policy leaves the current
                // StrictMode policy unchanged.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy policy = threadConfig.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                taskLogic.run();
                return;
            }
            case 1: {
                // The callable runs synchronously on this thread, and holder.completer must be
                // non-null for either outcome to be recorded.
                Callable<?> task = (Callable) this.target;
                CompleterHolder holder = (CompleterHolder) this.argument;
                CompletableResult taskCompleter = holder.completer;
                try {
                    // Any Exception thrown by the callable fails the completer instead of escaping
                    // run(); Errors are not caught and propagate.
                    taskCompleter.complete(task.call());
                } catch (Exception e) {
                    taskCompleter.fail(e);
                }
                break;
            }
            case 2: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                AsyncResult delegateResult = (AsyncResult) this.argument;
                NullChecks.checkParameter(constraintTrackingWorker, "this$0");
                Object lock = constraintTrackingWorker.lock;
                // Checking the constraints and completing the future happen under the same lock, so
                // other code holding it never sees one without the other.
                synchronized (lock) {
                    // While the constraints are unmet, the future completes with a RetryResult and
                    // delegateResult is not used.
                    if (constraintTrackingWorker.areConstraintsUnmet) {
                        WorkResultFuture future = constraintTrackingWorker.future;
                        NullChecks.checkValue(future, "future");
                        future.complete(new RetryResult());
                    } else {
                        // Otherwise the future takes on whatever outcome delegateResult produces.
                        constraintTrackingWorker.future.completeFrom(delegateResult);
                    }
                }
                return;
            }
            case 3: {
                Runnable command = (Runnable) this.argument;
                SerialRunner runner = (SerialRunner) this.target;
                // scheduleNext runs in finally so the runner moves on to its next command even
                // when this one throws; the exception still propagates afterwards.
                try {
                    command.run();
                } finally {
                    runner.scheduleNext();
                }
                return;
            }
            case 4: {
                String text = (String) this.target;
                ChatTranslator activity = (ChatTranslator) this.argument;
                NullChecks.checkParameter(text, "$trim");
                NullChecks.checkParameter(activity, "this$0");
                // The shared result is cleared first so that only a value set during this run is
                // taken as a translation.
                TranslationState.result = "";
                // Only the first character is lowercased, so "Hello World" becomes "hello World"
                // and then encodes to "hello+World". An empty text throws
                // StringIndexOutOfBoundsException here, outside the try, so it escapes run() and
                // no message is sent.
                char lowerCase = Character.toLowerCase(text.charAt(0));
                String rest = text.substring(1);
                NullChecks.checkValue(rest, "substring(...)");
                String query = lowerCase + rest;
                try {
                    String encoded;
                    // Both branches produce the same UTF-8 form encoding. The Charset overload
                    // exists only from API 33, so older devices use the name-based overload, whose
                    // checked exception is caught below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        encoded = URLEncoder.encode(query, StandardCharsets.UTF_8);
                    } else {
                        encoded = URLEncoder.encode(query, "UTF-8");
                    }
                    // These null checks sit inside the try, so an exception raised for missing
                    // settings is caught below and reported to the handler as message 1.
                    SharedPreferences sourcePrefs = activity.settings;
                    if (sourcePrefs == null) {
                        NullChecks.throwUninitialized("settings");
                        throw null;
                    }
                    // Both languages come from the same preferences, and each falls back to "1"
                    // when its key is absent.
                    String sourceLanguage = String.valueOf(sourcePrefs.getString("lan1", "1"));
                    SharedPreferences targetPrefs = activity.settings;
                    if (targetPrefs == null) {
                        NullChecks.throwUninitialized("settings");
                        throw null;
                    }
                    String targetLanguage = String.valueOf(targetPrefs.getString("lan2", "1"));
                    // The instance is discarded; its outcome is read only through
                    // TranslationState.result below.
                    new OnlineTranslation(encoded, sourceLanguage, targetLanguage);
                } catch (Exception e) {
                    // Any failure while encoding or translating sends message 1 and skips the
                    // result check that follows.
                    activity.handler.sendMessage(activity.handler.obtainMessage(1));
                    e.printStackTrace();
                    break;
                }
                // A non-empty result means the translation succeeded.
                if (TranslationState.result.length() > 0) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(0));
                } else {
                    activity.handler.sendMessage(activity.handler.obtainMessage(1));
                }
                break;
            }
            case 5: {
                String text = (String) this.target;
                // Same flow as case 4, but for MainActivity, whose settings and handler are used
                // instead.
                MainActivity activity = (MainActivity) this.argument;
                NullChecks.checkParameter(text, "$trim");
                NullChecks.checkParameter(activity, "this$0");
                TranslationState.result = "";
                char lowerCase = Character.toLowerCase(text.charAt(0));
                String rest = text.substring(1);
                NullChecks.checkValue(rest, "substring(...)");
                String query = lowerCase + rest;
                try {
                    String encoded;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        encoded = URLEncoder.encode(query, StandardCharsets.UTF_8);
                    } else {
                        encoded = URLEncoder.encode(query, "UTF-8");
                    }
                    SharedPreferences sourcePrefs = activity.settings;
                    if (sourcePrefs == null) {
                        NullChecks.throwUninitialized("settings");
                        throw null;
                    }
                    String sourceLanguage = String.valueOf(sourcePrefs.getString("lan1", "1"));
                    SharedPreferences targetPrefs = activity.settings;
                    if (targetPrefs == null) {
                        NullChecks.throwUninitialized("settings");
                        throw null;
                    }
                    String targetLanguage = String.valueOf(targetPrefs.getString("lan2", "1"));
                    new OnlineTranslation(encoded, sourceLanguage, targetLanguage);
                } catch (Exception e) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(1));
                    e.printStackTrace();
                    break;
                }
                // Message 0 is sent only when the shared result is non-empty, as in case 4.
                if (TranslationState.result.length() > 0) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(0));
                } else {
                    activity.handler.sendMessage(activity.handler.obtainMessage(1));
                }
                break;
            }
            case 6: {
                // Offline variant: the text is passed unchanged, with no lowercasing or encoding,
                // and TranslationState is not touched.
                OfflineChatTranslator activity = (OfflineChatTranslator) this.target;
                String text = (String) this.argument;
                NullChecks.checkParameter(activity, "this$0");
                NullChecks.checkParameter(text, "$trim");
                // Unlike the online cases, these checks are outside any try, so a missing settings
                // object makes run() throw.
                SharedPreferences sourcePrefs = activity.settings;
                if (sourcePrefs == null) {
                    NullChecks.throwUninitialized("settings");
                    throw null;
                }
                String sourceLanguage = String.valueOf(sourcePrefs.getString("lan1", "1"));
                SharedPreferences targetPrefs = activity.settings;
                if (targetPrefs == null) {
                    NullChecks.throwUninitialized("settings");
                    throw null;
                }
                String targetLanguage = String.valueOf(targetPrefs.getString("lan2", "1"));
                // translate only returns a Task. run() returns right after attaching listeners,
                // and the result or failure arrives later through them.
                Task<String> task = TranslatorClients.create(new LanguagePair(sourceLanguage, targetLanguage)).translate(text);
                final ResultHandler resultHandler = new ResultHandler(activity, 0);
                // The success handler is wrapped in a ListenerAdapter, while the failure listener
                // is built straight from the activity.
                task.addOnSuccessListener(new ListenerAdapter(resultHandler, 19)).addOnFailureListener(new FailureHandler(activity, 1));
                return;
            }
            case 7: {
                // Same flow as case 6, for OfflineTranslator, with its own success and failure
                // callbacks.
                OfflineTranslator activity = (OfflineTranslator) this.target;
                String text = (String) this.argument;
                NullChecks.checkParameter(activity, "this$0");
                NullChecks.checkParameter(text, "$trim");
                SharedPreferences sourcePrefs = activity.settings;
                if (sourcePrefs == null) {
                    NullChecks.throwUninitialized("settings");
                    throw null;
                }
                String sourceLanguage = String.valueOf(sourcePrefs.getString("lan1", "1"));
                SharedPreferences targetPrefs = activity.settings;
                if (targetPrefs == null) {
                    NullChecks.throwUninitialized("settings");
                    throw null;
                }
                String targetLanguage = String.valueOf(targetPrefs.getString("lan2", "1"));
                Task<String> task = TranslatorClients.create(new LanguagePair(sourceLanguage, targetLanguage)).translate(text);
                final ResultCallback resultCallback = new ResultCallback(activity, 1);
                task.addOnSuccessListener(new ListenerAdapter(resultCallback, 20)).addOnFailureListener(new ErrorHandler(activity, 0));
                return;
            }
            case 8: {
                // Same flow as case 6, for OfflineVoiceTranslator, with its own success and
                // failure callbacks.
                OfflineVoiceTranslator activity = (OfflineVoiceTranslator) this.target;
                String text = (String) this.argument;
                NullChecks.checkParameter(activity, "this$0");
                NullChecks.checkParameter(text, "$trim");
                SharedPreferences sourcePrefs = activity.settings;
                if (sourcePrefs == null) {
                    NullChecks.throwUninitialized("settings");
                    throw null;
                }
                String sourceLanguage = String.valueOf(sourcePrefs.getString("lan1", "1"));
                SharedPreferences targetPrefs = activity.settings;
                if (targetPrefs == null) {
                    NullChecks.throwUninitialized("settings");
                    throw null;
                }
                String targetLanguage = String.valueOf(targetPrefs.getString("lan2", "1"));
                Task<String> task = TranslatorClients.create(new LanguagePair(sourceLanguage, targetLanguage)).translate(text);
                final SuccessHandler successHandler = new SuccessHandler(activity, 1);
                task.addOnSuccessListener(new ListenerAdapter(successHandler, 24)).addOnFailureListener(new FailureCallback(activity, 1));
                return;
            }
            case 9: {
                // Same flow as case 4, but for VoiceTranslator; the text again comes from target
                // and the activity from argument.
                String text = (String) this.target;
                VoiceTranslator activity = (VoiceTranslator) this.argument;
                NullChecks.checkParameter(text, "$trim");
                NullChecks.checkParameter(activity, "this$0");
                TranslationState.result = "";
                char lowerCase = Character.toLowerCase(text.charAt(0));
                String rest = text.substring(1);
                NullChecks.checkValue(rest, "substring(...)");
                String query = lowerCase + rest;
                try {
                    String encoded;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        encoded = URLEncoder.encode(query, StandardCharsets.UTF_8);
                    } else {
                        encoded = URLEncoder.encode(query, "UTF-8");
                    }
                    SharedPreferences sourcePrefs = activity.settings;
                    if (sourcePrefs == null) {
                        NullChecks.throwUninitialized("settings");
                        throw null;
                    }
                    String sourceLanguage = String.valueOf(sourcePrefs.getString("lan1", "1"));
                    SharedPreferences targetPrefs = activity.settings;
                    if (targetPrefs == null) {
                        NullChecks.throwUninitialized("settings");
                        throw null;
                    }
                    String targetLanguage = String.valueOf(targetPrefs.getString("lan2", "1"));
                    new OnlineTranslation(encoded, sourceLanguage, targetLanguage);
                } catch (Exception e) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(1));
                    e.printStackTrace();
                    break;
                }
                if (TranslationState.result.length() > 0) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(0));
                } else {
                    activity.handler.sendMessage(activity.handler.obtainMessage(1));
                }
                break;
            }
            default: {
                // Any unmatched taskType lands here, so a task built with a wrong type value shows
                // up as a ClassCastException in this branch.
                ExperimentData experiment = (ExperimentData) this.argument;
                ExperimentReporter controller = (ExperimentReporter) this.target;
                try {
                    Logging.info("Updating active experiment: " + experiment.toString());
                    AbTesting abTesting = controller.abTesting;
                    String experimentId = experiment.getExperimentId();
                    String variantId = experiment.getVariantId();
                    String triggerEvent = experiment.getTriggerEvent();
                    long startTimeMillis = experiment.getStartTimeMillis();
                    // The start time, in milliseconds since the epoch, is wrapped as a Date for
                    // ExperimentInfo.
                    Date date = new Date(startTimeMillis);
                    long triggerTimeoutMillis = experiment.getTriggerTimeoutMillis();
                    long timeToLiveMillis = experiment.getTimeToLiveMillis();
                    ExperimentInfo info = new ExperimentInfo(experimentId, variantId, triggerEvent, date, triggerTimeoutMillis, timeToLiveMillis);
                    // The catch below handles only AbTestingUnavailableException; any other
                    // exception from validation or registration propagates out of run().
                    abTesting.ensureAvailable();
                    // Validation sees the full map including triggerEvent; the entry registered
                    // below is built from a second toMap() call with that key removed.
                    ExperimentInfo.validate(info.toMap());
                    ArrayList arrayList = new ArrayList<>();
                    HashMap map = info.toMap();
                    map.remove("triggerEvent");
                    arrayList.add(ExperimentInfo.toEntry(map));
                    // The list holds only this experiment, so each run registers a single entry.
                    abTesting.addExperiments(arrayList);
                } catch (AbTestingUnavailableException ex) {
                    // The failure is only logged; the task still returns normally and nothing is
                    // retried here.
                    Log.e(
                            "FIAM.Headless",
                            "Unable to set experiment as active with ABT, missing analytics?\n"
                                    + ex.getMessage());
                }
                return;
            }
        }
    }
}
