package functions;

/** A function that receives a task's result. */
public interface ResultCallback {
    /**
     * ListenerAdapter discards whatever this returns.
     */
    Object onUpdateResult(Object value);
}
