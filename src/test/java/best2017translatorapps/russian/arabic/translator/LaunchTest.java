/*
 * Checks the launch flow. SplashActivity is set up, the main looper is advanced three seconds, and
 * a SplashFinishTask is then run by hand. Exactly one start of MainActivity must follow, and the
 * splash must be finishing.
 */
package best2017translatorapps.russian.arabic.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callbacks.SplashFinishTask;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: SplashActivity opens MainActivity once. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensMainActivityOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets any delayed work the splash posted run before the task is run manually.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        new SplashFinishTask(splash, 1).run();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second start, for example from both the delayed work and the manual run, would show up
        // here.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        // Only checks that MainActivity can be created and set up without throwing.
        Robolectric.buildActivity(MainActivity.class).setup();
    }
}
