/*
 * Shows a finished translation and can speak either side. The input and output texts arrive as
 * intent extras. The saved lan1 and lan2 preferences give the two speech languages. Each speak
 * button builds a new TextToSpeech whose TtsInitListener receives this activity, the pressed view,
 * and 0 for output or 1 for input. Banner setup is deferred by a TranslateAdSetupTask posted on
 * each ad container.
 */
package best2017translatorapps.russian.arabic.translator;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import ads.BaseBannerView;
import app.callbacks.TranslateAdSetupTask;
import app.callbacks.TtsInitListener;
import config.RemoteConfig;

/** Shows the input and its translation and speaks either one. */
public class TranslateActivity extends Activity {
    public BaseBannerView topAdView;
    public BaseBannerView bottomAdView;
    public ViewGroup adTopViewContainer;
    public ViewGroup adContainerView;
    public RemoteConfig remoteConfig;
    public TextToSpeech inputSpeech;
    public TextToSpeech outputSpeech;
    public String inputLanguage;
    public String outputLanguage;
    public AppCompatTextView etInput;
    public AppCompatTextView tvOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        // Falls back to 1 for either language when nothing was saved.
        inputLanguage = settings.getString("lan1", "1");
        outputLanguage = settings.getString("lan2", "1");
        etInput = findViewById(R.id.et_input);
        tvOutput = findViewById(R.id.tv_output);
        // A missing extra yields null, which TextView shows as empty text.
        etInput.setText(getIntent().getStringExtra("input"));
        tvOutput.setText(getIntent().getStringExtra("output"));
        // A new engine is built on every press and stored in outputSpeech; TextToSpeech starts
        // asynchronously, so speaking is left to the init listener.
        findViewById(R.id.speak_output).setOnClickListener(
                v -> outputSpeech = new TextToSpeech(this, new TtsInitListener(this, v, 0)));
        findViewById(R.id.speak_input).setOnClickListener(
                v -> inputSpeech = new TextToSpeech(this, new TtsInitListener(this, v, 1)));
        remoteConfig = RemoteConfig.getInstance();
        adTopViewContainer = findViewById(R.id.ad_top);
        adContainerView = findViewById(R.id.ad_bottom);
        // Posting runs each setup after its container's layout pass.
        adTopViewContainer.post(new TranslateAdSetupTask(this, 0));
        adContainerView.post(new TranslateAdSetupTask(this, 1));
    }
}
