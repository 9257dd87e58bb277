package completer;

import futures.CompletableResult;

/** Holds the completer that a Callable's outcome settles. */
public final class CompleterHolder {

    /**
     * Final, so a holder settles one completer for its whole life.
     */
    public final CompletableResult completer;

    public CompleterHolder(CompletableResult completer) {
        this.completer = completer;
    }
}
