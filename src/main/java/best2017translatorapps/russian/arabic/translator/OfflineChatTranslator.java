/*
 * Runs a device-side conversation screen. Each non-empty trimmed input is given, with this
 * activity, to a BackgroundTask. ResultHandler appends each translation to the public adapter, and
 * FailureHandler shows a notice. Unlike the online screens, it has no handler, ads or clear
 * button.
 */
package best2017translatorapps.russian.arabic.translator;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import app.callbacks.ConversationAdapter;
import app.tasks.BackgroundTask;
import messages.Notice;

/** A conversation translated on the device: each text sent adds its translation to the list. */
public class OfflineChatTranslator extends Activity {
    public SharedPreferences settings;
    public ConversationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_chat);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        adapter = new ConversationAdapter(this);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        EditText input = findViewById(R.id.input);
        findViewById(R.id.send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Whitespace-only input is trimmed to empty, shows the empty notice and starts no
            // task.
            if (text.isEmpty()) {
                Notice.make(v, getString(R.string.empty_input)).show();
            } else {
                // run is called on the click's own thread, unlike the online screens, which start
                // a new Thread.
                new BackgroundTask(this, 6, text).run();
            }
        });
    }
}
