/*
 * Speaks text on a TranslateActivity once a TextToSpeech engine is ready. On success the listener
 * sets the engine's language from the activity's language value. If that language is unsupported
 * or missing data, it shows a notice on the given view; otherwise it speaks the current text.
 * Variant 0 uses the output engine, output language and result view, and any other variant uses
 * the input ones. Init failures do nothing.
 */
package app.callbacks;

import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import best2017translatorapps.russian.arabic.translator.R;
import best2017translatorapps.russian.arabic.translator.TranslateActivity;

import java.util.Locale;

import messages.Notice;

/**
 * Lightweight TextToSpeech initializer listener.
 * Variant 0 speaks the translated output, any other variant speaks the input text.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final int variant;
    public final TranslateActivity activity;
    /**
     * This view anchors the notice shown when the engine rejects the language.
     */
    public final View view;

    public TtsInitListener(TranslateActivity translateActivity, View view, int variant) {
        this.variant = variant;
        this.activity = translateActivity;
        this.view = view;
    }

    @Override
    public final void onInit(int status) {
        View view = this.view;
        TranslateActivity activity = this.activity;
        switch (variant) {
            case 0: {
                // Any status other than SUCCESS skips both the notice and speech.
                if (status == TextToSpeech.SUCCESS) {
                    TextToSpeech speaker = activity.outputSpeech;
                    // The locale is built from the string form of the language value, for example
                    // "ar" gives new Locale("ar"), and setLanguage reports whether the engine can
                    // use it.
                    int langResult = speaker.setLanguage(new Locale(String.valueOf(activity.outputLanguage)));
                    // The notice is shown instead of speech and the method returns.
                    if (langResult == TextToSpeech.LANG_NOT_SUPPORTED || langResult == TextToSpeech.LANG_MISSING_DATA) {
                        Notice.make(view,
                                activity.getResources().getString(R.string.language_not_supported)).show();
                        return;
                    }
                    AppCompatTextView tvOutput = activity.tvOutput;
                    String text = tvOutput.getText().toString();
                    // The activity's hash code as text is the utterance id, so every utterance
                    // from this activity shares one id.
                    String utteranceId = activity.hashCode() + "";
                    TextToSpeech engine = activity.outputSpeech;
                    // QUEUE_FLUSH drops pending speech on this engine in favor of this text.
                    engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
                }
                break;
            }
            default: {
                if (status == TextToSpeech.SUCCESS) {
                    // This branch mirrors variant 0, using the input engine, input language and
                    // input field instead.
                    TextToSpeech ttsTwo = activity.inputSpeech;
                    int langResult = ttsTwo.setLanguage(new Locale(String.valueOf(activity.inputLanguage)));
                    if (langResult == TextToSpeech.LANG_NOT_SUPPORTED || langResult == TextToSpeech.LANG_MISSING_DATA) {
                        Notice.make(view,
                                activity.getResources().getString(R.string.language_not_supported)).show();
                        return;
                    }
                    AppCompatTextView etInput = activity.etInput;
                    String text = etInput.getText().toString();
                    String utteranceId = activity.hashCode() + "";
                    TextToSpeech engine = activity.inputSpeech;
                    // QUEUE_FLUSH drops any speech still pending on the input engine before
                    // speaking this text.
                    engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
                }
                break;
            }
        }
    }
}
