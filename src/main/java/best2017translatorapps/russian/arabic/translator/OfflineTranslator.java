/*
 * Runs a single-text device translation screen. A non-empty trimmed input is given to a
 * BackgroundTask run on the click's thread. ResultCallback writes the translation into output, and
 * ErrorHandler shows a failure notice.
 */
package best2017translatorapps.russian.arabic.translator;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.tasks.BackgroundTask;
import messages.Notice;

/** Translates the input on the device and shows it below. */
public class OfflineTranslator extends Activity {
    public SharedPreferences settings;
    /**
     * Public so ResultCallback can set its text; each new result replaces the previous one.
     */
    public TextView output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        output = findViewById(R.id.output);
        EditText input = findViewById(R.id.input);
        findViewById(R.id.translate).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                Notice.make(v, getString(R.string.empty_input)).show();
            } else {
                // run executes on the UI thread directly, not on a new Thread.
                new BackgroundTask(this, 7, text).run();
            }
        });
    }
}
