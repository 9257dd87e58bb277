package results;

/** The result of a callback that has nothing to return. */
public final class EmptyResult {
    /**
     * One shared value for callbacks with nothing to return.
     */
    public static final EmptyResult INSTANCE = new EmptyResult();
}
