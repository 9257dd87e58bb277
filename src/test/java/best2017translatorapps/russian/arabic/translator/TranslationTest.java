/*
 * These Robolectric tests cover translation on six screens and its failures. Online screens reach
 * a TranslationServer that is started before each test and stopped after it. Its address goes into
 * the translate.url property, which OnlineTranslation reads. Languages are written to the settings
 * preferences. Helpers set up a screen, enter text by typing or through a faked speech result, and
 * poll the main looper until the list shows a line.
 */
package best2017translatorapps.russian.arabic.translator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import online.TranslationServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Online (cases 5, 4, 9) and offline (cases 7, 6, 8) translation on each screen, and their failures. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    private TranslationServer server;

    @Before
    public void startServer() throws Exception {
        server = new TranslationServer();
        // Must come before any online request, since OnlineTranslation reads the property each
        // time it builds an address.
        System.setProperty("translate.url", server.url());
        // Defaults to ru to ar; some tests override this with another call.
        languages("ru", "ar");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void languages(String source, String target) {
        // commit writes at once, so a screen set up right after sees these values; a null value
        // removes that key.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("lan1", source).putString("lan2", target).commit();
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
     * posted callbacks run. A timeout returns silently, leaving the caller's assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends Activity> T type(Class<T> screen, String text, int button) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(R.id.input)).setText(text);
        activity.findViewById(button).performClick();
        // Idling runs whatever the click posted; online work may still be running on another
        // thread, and line() waits for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T speak(Class<T> screen, String text) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(R.id.mic).performClick();
        // The mic must start a speech recognition request for a result, and the test checks its
        // action.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // Answers that request with RESULT_OK and a one-item results list, the shape a recognizer
        // returns.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(text))));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String line(Activity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.list);
        await(() -> list.getAdapter().getCount() > 0);
        // Reads only the first item; if the wait timed out with an empty list, this throws.
        return (String) list.getAdapter().getItem(0);
    }

    @Test
    public void mainActivityOpensTranslateActivityWithTheTranslation() throws Exception {
        // Clears both languages, so MainActivity must fall back to defaults, which are expected to
        // be ru and ar.
        languages(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ru", main.settings.getString("lan1", null));
        assertEquals("ar", main.settings.getString("lan2", null));
        ((EditText) main.findViewById(R.id.input)).setText(" Привет мир ");
        main.findViewById(R.id.translate).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed into a new TranslateActivity, which must show the trimmed
        // input and its translation.
        TranslateActivity screen = Robolectric.buildActivity(TranslateActivity.class, next).setup().get();
        assertEquals("Привет мир", screen.etInput.getText().toString());
        assertEquals("مرحبا عالم", screen.tvOutput.getText().toString());
    }

    @Test
    public void chatAndVoiceAddTheTranslationToTheirList() throws Exception {
        assertEquals("شكرا صديق", line(type(ChatTranslator.class, "Спасибо друг", R.id.send)));
        assertEquals("قطة كبير", line(speak(VoiceTranslator.class, "кошка большой")));
    }

    @Test
    public void offlineScreensShowTheTranslation() throws Exception {
        OfflineTranslator offline = type(OfflineTranslator.class, "Хлеб и чай", R.id.translate);
        // Offline output keeps a word with no entry as it is: и stays between the two translated
        // words.
        assertEquals("خبز и شاي", offline.output.getText().toString());
        assertEquals("كتاب", line(type(OfflineChatTranslator.class, "книга", R.id.send)));
        assertEquals("شمس يوم", line(speak(OfflineVoiceTranslator.class, "солнце день")));
    }

    @Test
    public void emptyInputOrMissingLanguageShowsANotice() throws Exception {
        // Input made only of spaces counts as empty.
        MainActivity main = type(MainActivity.class, "   ", R.id.translate);
        assertEquals(main.getString(R.string.empty_input), ShadowToast.getTextOfLatestToast());
        type(OfflineTranslator.class, "", R.id.translate);
        assertEquals(main.getString(R.string.empty_input), ShadowToast.getTextOfLatestToast());

        // With xx as the target, the test expects the online request to fail on the chat screen.
        languages("ru", "xx");
        ChatTranslator chat = type(ChatTranslator.class, "мир", R.id.send);
        // Two empty-input toasts came earlier, so a third toast marks the failure.
        await(() -> ShadowToast.shownToastCount() > 2);
        assertEquals(main.getString(R.string.translation_failed), ShadowToast.getTextOfLatestToast());
        // Waits and idles again so that a repeated notice would be counted; exactly three toasts
        // means it was shown once.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ShadowToast.shownToastCount());
        // The failed translation adds nothing to the list.
        assertEquals(0, chat.adapter.getCount());
        OfflineChatTranslator offline = type(OfflineChatTranslator.class, "мир", R.id.send);
        // The offline chat fails for the same language pair at once, without any polling.
        assertEquals(main.getString(R.string.translation_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, offline.adapter.getCount());
    }
}
