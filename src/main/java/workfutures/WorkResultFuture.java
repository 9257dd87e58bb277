/*
 * Opens up two protected methods of AbstractResolvableFuture. complete resolves with a value, and
 * completeFrom makes this future follow another future's outcome. Each returns false if this
 * future was already resolved.
 */
package workfutures;

import androidx.concurrent.futures.AbstractResolvableFuture;

import results.AsyncResult;

/** The future of a worker's result. */
public final class WorkResultFuture extends AbstractResolvableFuture<Object> {

    public final boolean complete(Object value) {
        return set(value);
    }

    @SuppressWarnings("unchecked")
    public final boolean completeFrom(AsyncResult result) {
        return setFuture(result);
    }
}
