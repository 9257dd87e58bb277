/*
 * Runs a spoken online conversation screen. The mic button starts speech recognition in the saved
 * source language. onActivityResult takes the first recognised phrase, and a non-empty one goes
 * with this activity to a BackgroundTask on a new thread. Outcomes arrive as messages on the
 * main-thread handler: code 0 appends TranslationState.result to the list, and any other code
 * shows a failure notice. The clear button hides both ad containers and asks for confirmation
 * through VoiceDialogClickListener. Banner setup is deferred by posting a VoiceAdSetupTask on each
 * container.
 */
package best2017translatorapps.russian.arabic.translator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ads.BaseBannerView;
import app.callbacks.ConversationAdapter;
import app.callbacks.VoiceAdSetupTask;
import app.callbacks.VoiceDialogClickListener;
import app.tasks.BackgroundTask;
import common.TranslationState;
import config.RemoteConfig;
import interstitial.InterstitialAdManager;
import messages.Notice;

/** A spoken conversation: each recognised phrase is translated online and added to the list. */
public class VoiceTranslator extends Activity {
    public BaseBannerView topAdView;
    public BaseBannerView bottomAdView;
    public ViewGroup adTopViewContainer;
    public ViewGroup adContainerView;
    public RemoteConfig remoteConfig;
    public ConversationAdapter adapter;
    public InterstitialAdManager interstitialAdManager;
    public SharedPreferences settings;
    /**
     * Main-looper handler, so list updates from onTranslation happen on the UI thread whichever
     * thread sends the message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::onTranslation);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        remoteConfig = RemoteConfig.getInstance();
        interstitialAdManager = new InterstitialAdManager();
        adapter = new ConversationAdapter(this);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        adTopViewContainer = findViewById(R.id.ad_top);
        adContainerView = findViewById(R.id.ad_bottom);
        // The language extra falls back to 1 when lan1 was never saved; the recognised text
        // returns in onActivityResult.
        findViewById(R.id.mic).setOnClickListener(v -> startActivityForResult(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, settings.getString("lan1", "1")), 1));
        findViewById(R.id.clear).setOnClickListener(v -> {
            // Both ad containers are hidden before the confirmation dialog appears; the dialog
            // listeners decide what follows.
            adTopViewContainer.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);
            new AlertDialog.Builder(this).setMessage(R.string.clear_question)
                    .setPositiveButton(R.string.yes, new VoiceDialogClickListener(this, 0))
                    .setNegativeButton(R.string.no, new VoiceDialogClickListener(this, 1)).show();
        });
        // Posting defers each setup task until its container has been laid out.
        adTopViewContainer.post(new VoiceAdSetupTask(this, 0));
        adContainerView.post(new VoiceAdSetupTask(this, 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition returns a code other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            // Recognition lists candidates best match first, so only index 0 is used; trimming
            // turns a blank phrase into empty.
            String text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0).trim();
            if (text.isEmpty()) {
                // Notice only takes the view's context, so the hidden ad container still works as
                // its anchor.
                Notice.make(adContainerView, getString(R.string.empty_input)).show();
            } else {
                // Online translation runs on its own thread to keep the UI responsive.
                new Thread(new BackgroundTask(text, 9, this)).start();
            }
        }
    }

    private boolean onTranslation(Message message) {
        // Code 0 is success. The text comes from the static TranslationState.result, which must be
        // set before the message is sent.
        if (message.what == 0) {
            adapter.add(TranslationState.result);
        } else {
            Notice.make(adContainerView, getString(R.string.translation_failed)).show();
        }
        return true;
    }
}
