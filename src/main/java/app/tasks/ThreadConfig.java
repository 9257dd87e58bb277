package app.tasks;

import android.os.StrictMode;

import java.util.concurrent.ThreadFactory;

/** Makes threads that run their task under a thread priority and StrictMode policy. */
public final class ThreadConfig implements ThreadFactory {

    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Priority and threadPolicy travel with the wrapped task and are applied from inside the
        // new thread. Nothing is set on the Thread object here.
        return new Thread(new BackgroundTask(this, 0, r));
    }
}
