package workresults;

/** A worker's result asking to run the work again later. */
public final class RetryResult {
}
