/*
 * Provides guards that fail with a message naming the value. checkParameter and checkValue throw
 * NullPointerException on null, and throwUninitialized always throws IllegalStateException.
 */
package checks;

/** Null checks that name the value that was missing. */
public final class NullChecks {
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValue(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * Never returns normally, so callers can treat the call as an exit.
     */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("property " + name + " has not been initialized");
    }
}
