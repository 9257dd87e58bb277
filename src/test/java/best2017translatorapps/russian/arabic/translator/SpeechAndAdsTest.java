/*
 * These Robolectric tests cover three areas. The first is TranslateActivity's two speak buttons
 * and the notice shown when the speech engine lacks a language. The second is the top and bottom
 * banners of TranslateActivity, ChatTranslator and VoiceTranslator, whose collapsible extra
 * follows two remote config values. The third is the clear dialogs of the chat and voice screens,
 * which hide both banners while they are open. Helpers set up a screen, press a button and
 * complete the shadow engine's initialisation by hand.
 */
package best2017translatorapps.russian.arabic.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ads.BaseBannerView;
import app.callbacks.ChatAdSetupTask;
import app.callbacks.ConversationAdapter;
import app.callbacks.TranslateAdSetupTask;
import app.callbacks.VoiceAdSetupTask;
import config.RemoteConfig;
import interstitial.InterstitialAdManager;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** TranslateActivity's speech, the banners of the three ad screens and the clear dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SpeechAndAdsTest {

    private static TranslateActivity translated() {
        // The languages must be stored before setup, when the activity reads them.
        TranslationTest.languages("ru", "ar");
        // The input and output extras preset the two texts that the speak buttons read.
        return Robolectric.buildActivity(TranslateActivity.class,
                new Intent().putExtra("input", "привет").putExtra("output", "مرحبا")).setup().get();
    }

    private static ShadowTextToSpeech engine(TranslateActivity screen, int button, boolean input) {
        screen.findViewById(button).performClick();
        // The click comes first; the engine is then read from the screen's input or output field.
        ShadowTextToSpeech tts = shadowOf(input ? screen.inputSpeech : screen.outputSpeech);
        // Delivers SUCCESS to the screen's init listener, which is what makes the screen go on to
        // speak in this test.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    @Test
    public void speakButtonsSpeakTheTranslationAndTheInput() {
        // Both locales are registered as available; the next test registers none, so there Arabic
        // is unsupported.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ar"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ru"));
        TranslateActivity screen = translated();
        assertEquals("مرحبا", engine(screen, R.id.speak_output, false).getLastSpokenText());
        assertEquals("привет", engine(screen, R.id.speak_input, true).getLastSpokenText());
    }

    @Test
    public void unsupportedLanguageShowsANoticeInsteadOfSpeaking() {
        TranslateActivity screen = translated();
        // Nothing is spoken, so the last spoken text is null, and a toast shows
        // language_not_supported instead.
        assertNull(engine(screen, R.id.speak_output, false).getLastSpokenText());
        assertEquals(screen.getString(R.string.language_not_supported), ShadowToast.getTextOfLatestToast());
    }

    private static void assertBanner(Activity screen, int container, int unit, String collapsible) {
        ViewGroup group = screen.findViewById(container);
        assertEquals(1, group.getChildCount());
        BaseBannerView banner = (BaseBannerView) group.getChildAt(0);
        assertEquals(screen.getString(unit), banner.adUnitId);
        // Plain options have null extras, which map to null; otherwise this reads the collapsible
        // value, "top" or "bottom".
        assertEquals(collapsible, banner.request.options.extras == null ? null
                : banner.request.options.extras.getString("collapsible"));
    }

    @Test
    public void eachScreenHoldsOneTopAndOneBottomBannerAndDestroysAReplacedOne() {
        // Round "Come" with an empty bottom tag expects only the top banner collapsible. Round
        // "go" with bottom "come" expects only the bottom one. So a tag equal to come in any case
        // marks its banner.
        for (String top : new String[] {"Come", "go"}) {
            RemoteConfig.getInstance().setString("app_topbanner_tapdown_tag", top);
            RemoteConfig.getInstance().setString("app_bottombanner_tapdown_tag", top.equals("go") ? "come" : "");
            for (Class<? extends Activity> type : Arrays.asList(TranslateActivity.class, ChatTranslator.class, VoiceTranslator.class)) {
                Activity screen = Robolectric.buildActivity(type).setup().get();
                // Runs any work the screen posted during setup before the banners are checked.
                shadowOf(Looper.getMainLooper()).idle();
                assertBanner(screen, R.id.ad_top, R.string.banner_top_unit, top.equals("go") ? null : "top");
                assertBanner(screen, R.id.ad_bottom, R.string.banner_bottom_unit, top.equals("go") ? "bottom" : null);
                BaseBannerView first = (BaseBannerView) ((ViewGroup) screen.findViewById(R.id.ad_top)).getChildAt(0);
                (screen instanceof ChatTranslator ? new ChatAdSetupTask((ChatTranslator) screen, 0)
                        : screen instanceof VoiceTranslator ? new VoiceAdSetupTask((VoiceTranslator) screen, 0)
                        : new TranslateAdSetupTask((TranslateActivity) screen, 0)).run();
                assertBanner(screen, R.id.ad_top, R.string.banner_top_unit, top.equals("go") ? null : "top");
                // A null request shows that destroy was called on the replaced banner, since the
                // stub's destroy clears it.
                assertNull(first.request);
            }
        }
    }

    /**
     * Adds one line, then opens the clear dialog twice, pressing the negative button first and the
     * positive one second.
     */
    private static void assertClearDialog(Activity screen, ConversationAdapter adapter, InterstitialAdManager ads) {
        adapter.add("مرحبا");
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            screen.findViewById(R.id.clear).performClick();
            // Both banners must be hidden while the dialog is up and visible again once a button
            // is pressed.
            assertEquals(View.GONE, screen.findViewById(R.id.ad_top).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.ad_bottom).getVisibility());
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ad_top).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ad_bottom).getVisibility());
            // The negative press keeps the line and shows no interstitial; the positive press
            // empties the list and shows one, so ads.shown goes from 0 to 1.
            int cleared = button == DialogInterface.BUTTON_POSITIVE ? 1 : 0;
            assertEquals(1 - cleared, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
            assertEquals(cleared, ads.shown);
        }
    }

    @Test
    public void clearDialogClearsOrKeepsTheConversation() {
        ChatTranslator chat = Robolectric.buildActivity(ChatTranslator.class).setup().get();
        assertClearDialog(chat, chat.adapter, chat.interstitialAdManager);
        VoiceTranslator voice = Robolectric.buildActivity(VoiceTranslator.class).setup().get();
        assertClearDialog(voice, voice.adapter, voice.interstitialAdManager);
    }
}
