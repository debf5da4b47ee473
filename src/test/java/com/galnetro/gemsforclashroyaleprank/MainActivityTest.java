/*
 * Checks the launcher screen, MainActivity. The manifest must resolve to it, and its banner must
 * appear only after the load callback has run. The agreement checkbox must gate and recolor Next,
 * and Next must start UserActivity both while an interstitial shows and after it closes. Back must
 * ask before exiting, and the two option menus must have the right sizes. idle runs everything
 * posted to the main looper. FlowTest imports it statically, and ad callbacks such as a banner
 * load or an interstitial close take effect only when it runs.
 */
package com.galnetro.gemsforclashroyaleprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galnetro.gemsforclashroyaleprank.activity.MainActivity;
import com.galnetro.gemsforclashroyaleprank.activity.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Intent launcherIntent() {
        // The package manager answers from the manifest's launcher entry; if no activity were
        // marked as launcher, this would be null and the caller's getComponent would throw.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherStartsMainActivityWithDisabledNextAndBannerOnceLoaded() {
        Intent launch = launcherIntent();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        // Only create runs here, with the launcher intent, so the banner state can be read before
        // any posted task has run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).create();
        MainActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.checkbox));
        assertFalse(activity.findViewById(R.id.next).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.adview).getVisibility());
        idle();
        // The banner's load is reported through a post on the main looper, so it stays gone until
        // idle runs that post and onAdLoaded makes it visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adview).getVisibility());
    }

    @Test
    public void agreementEnablesAndDisablesNext() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CheckBox checkBox = activity.findViewById(R.id.checkbox);
        Button next = activity.findViewById(R.id.next);

        checkBox.setChecked(true);
        assertTrue(next.isEnabled());
        // The background is cast to ColorDrawable, so this assumes Next's background is a plain
        // color in both states.
        assertEquals(activity.getResources().getColor(R.color.colorBlack), ((ColorDrawable) next.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.colorWhite), next.getCurrentTextColor());

        checkBox.setChecked(false);
        assertFalse(next.isEnabled());
        assertEquals(activity.getResources().getColor(R.color.colorBlackLite), ((ColorDrawable) next.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.colorBlack), next.getCurrentTextColor());
    }

    @Test
    public void nextOpensUserActivityAfterTheAdClosesOrAtOnceWhileItShows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        Button next = activity.findViewById(R.id.next);

        // The interstitial was loaded during setup, so the first click shows it and starts nothing
        // yet. Showing clears its loaded state, so the second click starts UserActivity at once.
        // Idling then delivers the posted close, which starts UserActivity again.
        next.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        next.performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExitYesFinishesNoStays() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation text is read from the platform's message view inside the dialog.
        assertEquals("Are you sure to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No dismisses the dialog and leaves the activity running; Yes, further down, makes it
        // finish.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menusInflateWithTheirItems() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        // The main menu has four items, including exit and rate. The menu_others menu used by
        // UserActivity has three items and no exit, which matches the ids that UserActivity's
        // handler switches on.
        assertEquals(4, menu.size());
        assertTrue(menu.findItem(R.id.app_exit) != null && menu.findItem(R.id.app_rate) != null);

        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        RoboMenu others = new RoboMenu(user);
        user.onCreateOptionsMenu(others);
        assertEquals(3, others.size());
        assertNull(others.findItem(R.id.app_exit));
    }
}
