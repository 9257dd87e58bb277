/*
 * Acts as the failure listener for device translation on OfflineVoiceTranslator. Any exception
 * leads to a long toast of the translation_failed string, using the content view for its context.
 * The exception's details are not shown.
 */
package callbacks;

import best2017translatorapps.russian.arabic.translator.OfflineVoiceTranslator;
import best2017translatorapps.russian.arabic.translator.R;

import com.google.android.gms.tasks.OnFailureListener;

import messages.Notice;

/** Shows a failed offline translation on OfflineVoiceTranslator's screen. */
public final class FailureCallback implements OnFailureListener {

    public final OfflineVoiceTranslator activity;
    public final int variant;

    public FailureCallback(OfflineVoiceTranslator activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final void onFailure(Exception e) {
        // android.R.id.content is the activity's root content view, present once a layout is set.
        Notice.make(activity.findViewById(android.R.id.content),
                activity.getString(R.string.translation_failed)).show();
    }
}
