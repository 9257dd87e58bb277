// Stand-in for the A/B testing service's error: the service or an experiment's data is unusable.
package abtesting;

public final class AbTestingUnavailableException extends Exception {
    public AbTestingUnavailableException(String message) {
        super(message);
    }
}
