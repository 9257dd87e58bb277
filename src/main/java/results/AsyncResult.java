package results;

import com.google.common.util.concurrent.ListenableFuture;

/** A worker's result that arrives later. */
public interface AsyncResult<V> extends ListenableFuture<V> {
}
