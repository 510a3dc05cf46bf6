/*
 * Follows one UpdateDialogHelper through its rules in order: no dialog before the game has
 * started, one dialog at a time, the positive button opening a store page, and no prompt after an
 * optional one is cancelled. The helper comes from getInstance and its state carries from step to
 * step, so the steps can't be reordered.
 */
package update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import core.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogHelperTest {

    @Test
    public void asksToUpdateOpensTheStoreAndStaysAwayOnceCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        UpdateDialogHelper updates = UpdateDialogHelper.getInstance();
        // before the game has started, nothing shows
        ActivityHolder.getInstance().started = false;
        updates.showDialog("new version", false, "com.other.game", null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A 10 ms idle lets work posted by the screen's setup run before the helper is asked
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // the connectivity service is asked for under its hidden name, "" here: the test puts it there
        shadowOf(app).setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));

        updates.showDialog("new version", false, "", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        updates.showDialog("again", false, "", "");
        // While a dialog shows, a second call makes no new one, so the latest dialog stays the
        // same object.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // no market id and no url: this app's own store page
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects the started intent's data to be exactly this app's package name.
        assertEquals("com.android.game", shadowOf(app).getNextStartedActivity().getDataString());

        // an optional update cancelled: no dialog again
        updates.showDialog("later", false, "", "");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.cancel();
        // Idling lets the cancel handling run before the shadow is reset, so a dialog shown after
        // it would be the latest one again.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset();
        updates.showDialog("once more", false, "", "");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
