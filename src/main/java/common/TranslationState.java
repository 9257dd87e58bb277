package common;

/** The last online translation, set by OnlineTranslation and read by the screens' handlers. */
public final class TranslationState {
    /**
     * Holds only the latest result, and each write replaces it.
     */
    public static String result = "";
}
