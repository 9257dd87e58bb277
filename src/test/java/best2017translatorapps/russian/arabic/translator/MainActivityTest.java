/*
 * Robolectric tests of MainActivity's drawer toggle and of the in-app update flow. Each test gets
 * a fresh activity from the field initializer. tapNavigation animates the drawer frame by frame,
 * then checks the arrow icon and the button's description. The update tests push install states
 * into the activity's UpdateClient and read the dialog and the "App Update Status" log.
 */
package best2017translatorapps.russian.arabic.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;

import graphics.ArrowIconDrawable;
import playupdate.UpdateClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** MainActivity's navigation drawer and in-app update. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance of the test class for every test, so no state carries over
     * between tests.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void tapNavigation(boolean open) {
        // Clicks every ImageButton child of the toolbar; the navigation button is expected to be
        // one of them.
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof ImageButton) {
                main.toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // Sixty frames of 16 ms, 960 ms in all, give the drawer animation time to settle before
        // its state is checked.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll moves the drawer's scroller one step per frame, just as drawing would.
            drawer.computeScroll(); // what each drawn frame does on a device
        }
        assertEquals(open, drawer.isDrawerOpen(GravityCompat.START));
        // Open must give progress exactly 1 and closed exactly 0, since the tolerance is zero.
        assertEquals(open ? 1f : 0f, main.toggle.arrowDrawable.progress, 0f);
        assertEquals(open, main.toggle.arrowDrawable.flipped);
        // An open drawer's button describes closing, and a closed drawer's button describes
        // opening.
        assertEquals(main.getString(open ? R.string.navigation_drawer_close : R.string.navigation_drawer_open), main.toolbar.getNavigationContentDescription());
    }

    @Test
    public void navigationButtonOpensAndClosesTheDrawer() {
        assertEquals(main.toggle.arrowDrawable, main.toolbar.getNavigationIcon());
        tapNavigation(true);
        // The item is found by its tag, so the menu entry must carry the tag
        // OfflineVoiceTranslator.
        main.findViewById(R.id.drawer).findViewWithTag("OfflineVoiceTranslator").performClick();
        assertEquals(OfflineVoiceTranslator.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapNavigation(false);
    }

    @Test
    public void slideOffsetIsClampedAndKeepsTheDirectionMidway() {
        ArrowIconDrawable arrow = main.toggle.arrowDrawable;
        // 1.3 is out of range and must clamp to 1; later, -0.2 must clamp to 0.
        main.toggle.onDrawerSlide(null, 1.3f);
        assertEquals(1f, arrow.progress, 0f);
        main.toggle.onDrawerSlide(null, 0.4f);
        assertEquals(0.4f, arrow.progress, 0f);
        // At 0.4, reached from 1, flipped stays true; the test expects it to reset to false only
        // when 0 is reached.
        assertTrue(arrow.flipped);
        main.toggle.onDrawerSlide(null, -0.2f);
        assertEquals(0f, arrow.progress, 0f);
        assertFalse(arrow.flipped);
    }

    // The library's own factory: status, bytes downloaded, bytes in all, error code, package.
    private static InstallState state(int status) {
        // Only the status matters here, so bytes, error code and package are zero or empty.
        return InstallState.zza(status, 0, 0, 0, "");
    }

    @Test
    public void downloadedUpdateRestartsThroughTheClient() {
        UpdateClient client = main.updateManager.appUpdateManager;
        // DOWNLOADING shows no dialog but logs its status number, 2.
        client.deliverState(state(InstallStatus.DOWNLOADING));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("InstallStateUpdatedListener: state: 2", last("App Update Status").msg);
        client.deliverState(state(InstallStatus.DOWNLOADED));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.update_downloaded), shadowOf(dialog).getMessage());
        assertEquals(main.getString(R.string.restart), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // Presses Restart; idle lets work posted to the main looper run, so the completion log
        // exists before it is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Log.DEBUG, last("App Update Status").type);
        assertEquals("App update completed successfully.", last("App Update Status").msg);
    }

    @Test
    public void installedStatusDetachesTheHandler() {
        UpdateClient client = main.updateManager.appUpdateManager;
        client.deliverState(state(InstallStatus.INSTALLED));
        // INSTALLED must unregister the handler, so the DOWNLOADED state that follows reaches no
        // listener and opens no dialog.
        assertTrue(client.listeners.isEmpty());
        client.deliverState(state(InstallStatus.DOWNLOADED));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static ShadowLog.LogItem last(String tag) {
        // Throws if nothing was logged under the tag, because index -1 is out of range.
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1);
    }
}
