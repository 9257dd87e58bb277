// Stand-in for remote config: a value is what was set for its key, else "".
package config;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }
}
