/*
 * Runs an online conversation screen. Each non-empty trimmed input is handed, with this activity,
 * to a BackgroundTask started on its own thread. Outcomes are consumed as messages on the
 * main-thread handler: onTranslation appends the shared TranslationState.result to the list, or
 * shows a failure notice. The clear button hides both ad containers and asks for confirmation,
 * with ChatDialogClickListener handling yes and no. Banner setup is deferred by posting a
 * ChatAdSetupTask on each ad container.
 */
package best2017translatorapps.russian.arabic.translator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import ads.BaseBannerView;
import app.callbacks.ChatAdSetupTask;
import app.callbacks.ChatDialogClickListener;
import app.callbacks.ConversationAdapter;
import app.tasks.BackgroundTask;
import common.TranslationState;
import config.RemoteConfig;
import interstitial.InterstitialAdManager;
import messages.Notice;

/** A conversation: each text sent is translated online and added to the list. */
public class ChatTranslator extends Activity {
    /**
     * Banner views and containers are public so the ad setup task and dialog listeners can reach
     * them.
     */
    public BaseBannerView topAdView;
    public BaseBannerView bottomAdView;
    public ViewGroup adTopViewContainer;
    public ViewGroup adContainerView;
    public RemoteConfig remoteConfig;
    public ConversationAdapter adapter;
    public InterstitialAdManager interstitialAdManager;
    public SharedPreferences settings;
    /**
     * Built on the main looper, so onTranslation runs on the UI thread even when the message comes
     * from the translation thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::onTranslation);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        remoteConfig = RemoteConfig.getInstance();
        interstitialAdManager = new InterstitialAdManager();
        adapter = new ConversationAdapter(this);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        adTopViewContainer = findViewById(R.id.ad_top);
        adContainerView = findViewById(R.id.ad_bottom);
        EditText input = findViewById(R.id.input);
        findViewById(R.id.send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // The text is trimmed first, so whitespace-only input counts as empty and starts
            // nothing.
            if (text.isEmpty()) {
                Notice.make(v, getString(R.string.empty_input)).show();
            } else {
                // The request runs on a new thread so the UI thread is not blocked while
                // translating.
                new Thread(new BackgroundTask(text, 4, this)).start();
            }
        });
        findViewById(R.id.clear).setOnClickListener(v -> {
            // Both ad containers are hidden before the confirmation dialog appears; the dialog's
            // listeners decide what follows.
            adTopViewContainer.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);
            new AlertDialog.Builder(this).setMessage(R.string.clear_question)
                    .setPositiveButton(R.string.yes, new ChatDialogClickListener(this, 0))
                    .setNegativeButton(R.string.no, new ChatDialogClickListener(this, 1)).show();
        });
        // Posting defers each setup task until its container's layout pass has run.
        adTopViewContainer.post(new ChatAdSetupTask(this, 0));
        adContainerView.post(new ChatAdSetupTask(this, 1));
    }

    private boolean onTranslation(Message message) {
        // Message code 0 is success. The text is read from the static TranslationState.result
        // rather than from the message, so it must be set before the message is sent. Any other
        // code shows the failure notice.
        if (message.what == 0) {
            adapter.add(TranslationState.result);
        } else {
            Notice.make(adContainerView, getString(R.string.translation_failed)).show();
        }
        // Returning true marks the message as handled.
        return true;
    }
}
