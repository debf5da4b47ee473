/*
 * Walks the screens in order on Robolectric. The path goes from the user name to the resource
 * steppers, then the card and chest screens, the timed transfer on GenerateActivity, and finally
 * the exits from LastActivity and the menus. start builds an activity through its full setup
 * lifecycle. click presses a view, runs pending main-looper work and returns the started intent,
 * or null if nothing started. assertOpens compares the target by class name. The idle helper comes
 * from MainActivityTest, so both classes drain the main looper the same way before reading
 * results.
 */
package com.galnetro.gemsforclashroyaleprank;

import static com.galnetro.gemsforclashroyaleprank.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.galnetro.gemsforclashroyaleprank.activity.CardActivity;
import com.galnetro.gemsforclashroyaleprank.activity.Chest2Activity;
import com.galnetro.gemsforclashroyaleprank.activity.ChestActivity;
import com.galnetro.gemsforclashroyaleprank.activity.GenerateActivity;
import com.galnetro.gemsforclashroyaleprank.activity.LastActivity;
import com.galnetro.gemsforclashroyaleprank.activity.MainActivity;
import com.galnetro.gemsforclashroyaleprank.activity.ResourceActivity;
import com.galnetro.gemsforclashroyaleprank.activity.UserActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    static <T extends Activity> T start(Class<T> type) {
        // setup runs the lifecycle through create, start, resume and visible, so views and their
        // listeners exist before the test touches them.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks the view with the id, idles the main looper and returns the activity that was started. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling first makes sure that a start triggered from a posted callback, and not directly
        // by the click, is recorded before it is read.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> type, Intent intent) {
        // The intent names its target only through its component, so the class name is the value
        // compared.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void userNameIsRequiredBeforeResourceActivity() {
        UserActivity activity = start(UserActivity.class);
        EditText userName = activity.findViewById(R.id.username);
        // With only spaces, UserActivity trims the text to empty, starts nothing (so click returns
        // null) and sets an error on the field.
        userName.setText("  ");
        assertNull(click(activity, R.id.next));
        assertNotNull(userName.getError());

        userName.setText("player");
        assertOpens(ResourceActivity.class, click(activity, R.id.next));
    }

    /** Plus up to max, once more at max, then minus down to min and once more at min. */
    static void stepper(Activity activity, int valueId, int minusId, int plusId, int min, int max) {
        TextView value = activity.findViewById(valueId);
        assertEquals(String.valueOf(min), value.getText().toString());
        assertFalse(activity.findViewById(minusId).isEnabled());
        // After ten presses each way the value must sit exactly at the bound. A press at the bound
        // must therefore leave the value unchanged, and the button at that end must be disabled.
        for (int i = 0; i < 10; i++) {
            activity.findViewById(plusId).performClick();
        }
        assertEquals(String.valueOf(max), value.getText().toString());
        assertFalse(activity.findViewById(plusId).isEnabled());
        assertTrue(activity.findViewById(minusId).isEnabled());
        for (int i = 0; i < 10; i++) {
            activity.findViewById(minusId).performClick();
        }
        assertEquals(String.valueOf(min), value.getText().toString());
        assertFalse(activity.findViewById(minusId).isEnabled());
        assertTrue(activity.findViewById(plusId).isEnabled());
    }

    @Test
    public void resourceSteppersKeepTheirBoundsAndNextOpensCardActivity() {
        ResourceActivity activity = start(ResourceActivity.class);
        // Both steppers live on the same activity. Gems run from 1000 to 10000 and gold from
        // 100000 to 1000000, and each must start at its minimum with minus disabled.
        stepper(activity, R.id.gem_value, R.id.gem_minus, R.id.gem_plus, 1000, 10000);
        stepper(activity, R.id.gold_value, R.id.gold_minus, R.id.gold_plus, 100000, 1000000);
        assertOpens(CardActivity.class, click(activity, R.id.next));
    }

    @Test
    public void cardChestAndChest2LeadOn() {
        assertOpens(ChestActivity.class, click(start(CardActivity.class), R.id.next));
        assertOpens(Chest2Activity.class, click(start(ChestActivity.class), R.id.next));
        Chest2Activity chest2 = start(Chest2Activity.class);
        assertOpens(GenerateActivity.class, click(chest2, R.id.yes));
        // The same Chest2 instance is clicked twice. Since each click takes its own started
        // intent, both Yes and Not now are shown to lead to GenerateActivity.
        assertOpens(GenerateActivity.class, click(chest2, R.id.not_now));
    }

    @Test
    public void transferShowsProgressThenSuccessWhoseOkOpensLastActivity() {
        GenerateActivity activity = start(GenerateActivity.class);
        // Transfer starts no activity at first; it only opens a progress dialog that cannot be
        // cancelled.
        assertNull(click(activity, R.id.transfer));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertFalse(shadowOf(progress).isCancelable());

        // After four seconds of looper time the progress dialog still shows, and after one more it
        // is gone. So the wait ends after more than four and at most five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertFalse(shadowOf(success).isCancelable());

        // The neutral button is the success dialog's only confirm action, and the start it
        // triggers is recorded after idling.
        success.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertOpens(LastActivity.class, shadowOf(activity).getNextStartedActivity());

        // Destroyed during the wait, as on a rotation: the wait ends with it, and no success dialog follows.
        ActivityController<GenerateActivity> rotated = Robolectric.buildActivity(GenerateActivity.class).setup();
        click(rotated.get(), R.id.transfer);
        Dialog waiting = ShadowDialog.getLatestDialog();
        rotated.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // No newer dialog exists after the full five seconds, which shows the success dialog was
        // never built once the activity was destroyed.
        assertSame(waiting, ShadowDialog.getLatestDialog());
        assertFalse(waiting.isShowing());
    }

    @Test
    public void tryAgainOpensMainActivityClearingTop() {
        Intent intent = click(start(LastActivity.class), R.id.try_again);
        assertOpens(MainActivity.class, intent);
        // The flag is tested by masking because the intent may carry other flags as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void exitAndUpGoBack() {
        CardActivity card = start(CardActivity.class);
        // isFinishing is checked right after the call, so the exit item must call finish directly
        // rather than from a posted task.
        card.onOptionsItemSelected(new RoboMenuItem(R.id.app_exit));
        assertTrue(card.isFinishing());

        Chest2Activity chest2 = start(Chest2Activity.class);
        // The Up arrow must be enabled on Chest2's bar; the bit is masked out of the display
        // options because other options are set too.
        assertTrue((chest2.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        chest2.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(chest2.isFinishing());
    }
}
