/*
 * Shows the launch screen, then opens MainActivity 2000 ms later through a posted
 * SplashFinishTask. On Android 12 and later it also gives the system splash screen's exit
 * animation to SplashExitListener. finishSplash starts MainActivity at most once.
 */
package best2017translatorapps.russian.arabic.translator;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.SplashExitListener;
import app.callbacks.SplashFinishTask;

/** The launcher: shows the splash briefly, then opens MainActivity. */
public class SplashActivity extends Activity {
    /**
     * Set by the first finishSplash call, so any later call returns at once.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSplashScreen exists only from API 31, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getSplashScreen().setOnExitAnimationListener(new SplashExitListener(this));
        }
        new Handler(Looper.getMainLooper()).postDelayed(new SplashFinishTask(this, 0), 2000);
    }

    public void finishSplash() {
        if (finished) {
            return;
        }
        finished = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
