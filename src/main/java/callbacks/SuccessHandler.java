/*
 * Receives a device translation for OfflineVoiceTranslator, appends it as a new row of the
 * activity's conversation list, and returns the shared EmptyResult instance.
 */
package callbacks;

import best2017translatorapps.russian.arabic.translator.OfflineVoiceTranslator;

import results.EmptyResult;

/** Puts an offline translation on OfflineVoiceTranslator's screen. */
public final class SuccessHandler implements functions.ResultCallback {

    public final OfflineVoiceTranslator activity;
    public final int variant;

    public SuccessHandler(OfflineVoiceTranslator activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final Object onUpdateResult(Object value) {
        // The value must be a String, or the cast throws ClassCastException.
        activity.adapter.add((String) value);
        return EmptyResult.INSTANCE;
    }
}
