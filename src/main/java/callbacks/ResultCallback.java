/*
 * Receives a device translation for OfflineTranslator, writes it into the activity's output view
 * over any earlier text, and returns the shared EmptyResult instance.
 */
package callbacks;

import best2017translatorapps.russian.arabic.translator.OfflineTranslator;

import results.EmptyResult;

/** Puts an offline translation on OfflineTranslator's screen. */
public final class ResultCallback implements functions.ResultCallback {

    public final OfflineTranslator activity;
    public final int variant;

    public ResultCallback(OfflineTranslator activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final Object onUpdateResult(Object value) {
        // The value must be a String; any other type throws ClassCastException.
        activity.output.setText((String) value);
        return EmptyResult.INSTANCE;
    }
}
