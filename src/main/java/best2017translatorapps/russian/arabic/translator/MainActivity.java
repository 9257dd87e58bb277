/*
 * Runs the main screen: a toolbar-driven navigation drawer, two language spinners and a translate
 * button. Spinner choices are saved in the "settings" preferences under lan1 and lan2. A translate
 * press sends a non-empty trimmed input to a BackgroundTask on a new thread. The outcome arrives
 * as a message on the main-thread handler. On success, onTranslation opens TranslateActivity with
 * the input and TranslationState.result; otherwise it shows a notice. Drawer buttons call
 * openScreen to launch the activity named by their tag.
 */
package best2017translatorapps.russian.arabic.translator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.drawer.DrawerToggleListener;
import app.drawer.ToggleDelegate;
import app.tasks.BackgroundTask;
import appbar.ToolbarToggleDelegate;
import common.TranslationState;
import messages.Notice;
import playupdate.UpdateClient;
import update.UpdateManager;

import java.util.Arrays;
import java.util.List;

/** The main screen: picks the two languages and translates the input online. */
public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {
    public SharedPreferences settings;
    /**
     * Uses the main looper so onTranslation can start an activity and read the input on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::onTranslation);
    public Toolbar toolbar;
    public DrawerToggleListener toggle;
    public UpdateManager updateManager;
    private Spinner source;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        toolbar = findViewById(R.id.toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer);
        toggle = new DrawerToggleListener(this, drawer, toolbar);
        // Registering the toggle lets it follow drawer slides; the toolbar then shows the toggle's
        // arrow drawable and its open description.
        drawer.addDrawerListener(toggle);
        toolbar.setNavigationIcon(toggle.arrowDrawable);
        toolbar.setNavigationContentDescription(toggle.openDescriptionRes);

        // indexOf gives the saved name's position in the languages array; ru and ar are used only
        // when nothing has been saved yet.
        List<String> languages = Arrays.asList(getResources().getStringArray(R.array.languages));
        // Only the source spinner is kept, because onItemSelected compares against it to pick the
        // preference key.
        source = language(R.id.source, languages.indexOf(settings.getString("lan1", "ru")));
        language(R.id.target, languages.indexOf(settings.getString("lan2", "ar")));
        input = findViewById(R.id.input);
        findViewById(R.id.translate).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                Notice.make(v, getString(R.string.empty_input)).show();
            } else {
                new Thread(new BackgroundTask(text, 5, this)).start();
            }
        });
        updateManager = new UpdateManager(this, new UpdateClient());
    }

    /**
     * Fills a spinner from the languages array, selects the given position and routes its
     * selections to onItemSelected.
     */
    private Spinner language(int id, int selection) {
        Spinner spinner = findViewById(id);
        spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.languages,
                android.R.layout.simple_spinner_dropdown_item));
        spinner.setSelection(selection);
        spinner.setOnItemSelectedListener(this);
        return spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Saves the item's text, not its index. The source spinner writes lan1 and any other
        // spinner writes lan2. apply writes in the background.
        settings.edit().putString(parent == source ? "lan1" : "lan2", (String) parent.getItemAtPosition(position)).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Returns a fresh wrapper on each call, giving the toggle the toolbar's context, navigation
     * icon and content description.
     */
    public ToggleDelegate getDrawerToggleDelegate() {
        return new ToolbarToggleDelegate(toolbar);
    }

    /** Opens the screen named by the drawer button's tag. */
    public void openScreen(View button) {
        // The tag must be a simple class name in the app package; a tag of VoiceTranslator targets
        // package + ".VoiceTranslator". A tag naming no activity makes startActivity throw
        // ActivityNotFoundException.
        startActivity(new Intent().setClassName(this, getPackageName() + "." + button.getTag()));
    }

    private boolean onTranslation(Message message) {
        if (message.what == 0) {
            // The input is read again here, so edits made during translation reach the result
            // screen next to the earlier translation.
            startActivity(new Intent(this, TranslateActivity.class)
                    .putExtra("input", input.getText().toString().trim())
                    .putExtra("output", TranslationState.result));
        } else {
            Notice.make(input, getString(R.string.translation_failed)).show();
        }
        return true;
    }
}
