/*
 * Receives a device translation for OfflineChatTranslator, appends it as a new row of the
 * activity's conversation list, and returns the shared EmptyResult instance.
 */
package callbacks;

import best2017translatorapps.russian.arabic.translator.OfflineChatTranslator;

import results.EmptyResult;

/** Puts an offline translation on OfflineChatTranslator's screen. */
public final class ResultHandler implements functions.ResultCallback {

    public final OfflineChatTranslator activity;
    public final int variant;

    public ResultHandler(OfflineChatTranslator activity, int variant) {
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
