// Stand-in for the A/B testing service's experiment record and its map form.
package abtesting;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExperimentInfo {
    public static final List<String> KEYS = Arrays.asList(
            "experimentId", "variantId", "experimentStartTime", "triggerTimeoutMillis", "timeToLiveMillis");

    public final String experimentId;
    public final String variantId;
    public final String triggerEvent;
    public final Date startTime;
    public final long triggerTimeoutMillis;
    public final long timeToLiveMillis;

    public ExperimentInfo(String experimentId, String variantId, String triggerEvent, Date startTime,
            long triggerTimeoutMillis, long timeToLiveMillis) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEvent = triggerEvent;
        this.startTime = startTime;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("experimentId", experimentId);
        map.put("variantId", variantId);
        map.put("triggerEvent", triggerEvent);
        map.put("experimentStartTime", String.valueOf(startTime.getTime()));
        map.put("triggerTimeoutMillis", String.valueOf(triggerTimeoutMillis));
        map.put("timeToLiveMillis", String.valueOf(timeToLiveMillis));
        return map;
    }

    public static void validate(Map<String, String> map) throws AbTestingUnavailableException {
        for (String key : KEYS) {
            if (map.get(key) == null) {
                throw new AbTestingUnavailableException("The experiment lacks " + key);
            }
        }
    }

    public static ExperimentInfo toEntry(Map<String, String> map) {
        return new ExperimentInfo(map.get("experimentId"), map.get("variantId"), map.get("triggerEvent"),
                new Date(Long.parseLong(map.get("experimentStartTime"))),
                Long.parseLong(map.get("triggerTimeoutMillis")), Long.parseLong(map.get("timeToLiveMillis")));
    }
}
