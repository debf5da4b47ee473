/*
 * Checks the intents started by the shared menu actions and by LastActivity's rate button, using
 * CardActivity as the menu's host. select passes a fake menu item with only an id to
 * onOptionsItemSelected and reads the next intent that Robolectric recorded as started. Because of
 * that, each action is checked right after its own call.
 */
package com.galnetro.gemsforclashroyaleprank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnetro.gemsforclashroyaleprank.activity.CardActivity;
import com.galnetro.gemsforclashroyaleprank.activity.LastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AppActionsTest {

    /**
     * The package name is written out in full, so the test fails if the store link stops ending
     * with the app's own package name.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.galnetro.gemsforclashroyaleprank";

    static Intent select(CardActivity activity, int id) {
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        // getNextStartedActivity removes the intent it returns, so each later select sees only the
        // intent its own item started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuActionsStartTheirIntents() {
        CardActivity activity = FlowTest.start(CardActivity.class);

        Intent privacy = select(activity, R.id.app_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), privacy.getDataString());

        Intent chooser = select(activity, R.id.app_share);
        // shareApp wraps the send intent in a chooser, so the top-level action is the chooser and
        // the send intent sits in its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = select(activity, R.id.app_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void lastActivityRateOpensTheStorePage() {
        Intent rate = FlowTest.click(FlowTest.start(LastActivity.class), R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }
}
