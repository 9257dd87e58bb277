package futures;

/** A result that is completed with a value or failed with an exception. */
public interface CompletableResult {
    /**
     * A second settle may be rejected, and TaskCompleter throws on one.
     */
    void complete(Object value);

    void fail(Exception e);
}
