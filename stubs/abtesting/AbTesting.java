// Stand-in for the A/B testing service: keeps the experiments set active; needs analytics.
package abtesting;

import java.util.ArrayList;
import java.util.List;

public final class AbTesting {
    public final boolean analytics;
    public final List<ExperimentInfo> active = new ArrayList<>();

    public AbTesting(boolean analytics) {
        this.analytics = analytics;
    }

    public void ensureAvailable() throws AbTestingUnavailableException {
        if (!analytics) {
            throw new AbTestingUnavailableException("The Analytics SDK is not available.");
        }
    }

    public void addExperiments(List<ExperimentInfo> experiments) {
        active.addAll(experiments);
    }
}
