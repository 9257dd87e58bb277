/*
 * Handles a button press on a VoiceTranslator dialog. Variant 0 clears the conversation list and
 * shows an interstitial, then restores the screen, and any other variant only restores it. Both
 * paths make the bottom and top ad containers visible again and cancel the dialog.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import best2017translatorapps.russian.arabic.translator.VoiceTranslator;

import interstitial.InterstitialAdManager;

public final class VoiceDialogClickListener implements DialogInterface.OnClickListener {

    public final int variant;
    public final VoiceTranslator translator;

    public VoiceDialogClickListener(VoiceTranslator translator, int variant) {
        this.variant = variant;
        this.translator = translator;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VoiceTranslator translator = this.translator;
        switch (variant) {
            // The list is emptied before the interstitial call, and both ad containers are shown
            // again after it.
            case 0: {
                ConversationAdapter adapter = translator.adapter;
                adapter.clearItems();
                InterstitialAdManager interstitial = translator.interstitialAdManager;
                // This path calls showAdNow, where the ChatTranslator listener calls showAd.
                interstitial.showAdNow();
                View container = translator.adContainerView;
                container.setVisibility(View.VISIBLE);
                container = translator.adTopViewContainer;
                container.setVisibility(View.VISIBLE);
                dialog.cancel();
                break;
            }
            default: {
                View container = translator.adContainerView;
                container.setVisibility(View.VISIBLE);
                container = translator.adTopViewContainer;
                container.setVisibility(View.VISIBLE);
                // Cancelling closes the dialog and triggers any cancel listener set on it.
                dialog.cancel();
                break;
            }
        }
    }
}
