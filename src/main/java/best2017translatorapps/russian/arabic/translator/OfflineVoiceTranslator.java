/*
 * Runs a spoken device-translation screen. The mic button starts system speech recognition in the
 * saved source language. onActivityResult takes the first recognised phrase and gives a non-empty
 * one to a BackgroundTask run on the UI thread. SuccessHandler appends each translation to the
 * public adapter, and FailureCallback shows a failure notice.
 */
package best2017translatorapps.russian.arabic.translator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.ListView;

import app.callbacks.ConversationAdapter;
import app.tasks.BackgroundTask;
import messages.Notice;

/** Spoken phrases translated on the device and added to the list. */
public class OfflineVoiceTranslator extends Activity {
    public SharedPreferences settings;
    public ConversationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_voice);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        adapter = new ConversationAdapter(this);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // The language extra comes from lan1 and falls back to 1 when nothing was saved; the
        // result comes back through onActivityResult.
        findViewById(R.id.mic).setOnClickListener(v -> startActivityForResult(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, settings.getString("lan1", "1")), 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed recognition returns a code other than RESULT_OK and is dropped
        // without a message.
        if (resultCode == RESULT_OK) {
            // EXTRA_RESULTS lists candidates best match first, so only index 0 is used; trimming
            // makes a blank phrase count as empty.
            String text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0).trim();
            if (text.isEmpty()) {
                Notice.make(findViewById(R.id.list), getString(R.string.empty_input)).show();
            } else {
                // Unlike the online voice screen, the task runs on the UI thread.
                new BackgroundTask(this, 8, text).run();
            }
        }
    }
}
