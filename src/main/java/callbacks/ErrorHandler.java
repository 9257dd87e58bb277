/*
 * Acts as the failure listener for device translation on OfflineTranslator. Any exception leads to
 * a long toast of the translation_failed string, using the content view for its context. The
 * exception itself is not shown.
 */
package callbacks;

import best2017translatorapps.russian.arabic.translator.OfflineTranslator;
import best2017translatorapps.russian.arabic.translator.R;

import com.google.android.gms.tasks.OnFailureListener;

import messages.Notice;

/** Shows a failed offline translation on OfflineTranslator's screen. */
public final class ErrorHandler implements OnFailureListener {

    public final OfflineTranslator activity;
    public final int variant;

    public ErrorHandler(OfflineTranslator activity, int variant) {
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
