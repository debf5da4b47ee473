/*
 * Runs the launcher start path once and prints the resulting screen as an indented tree of views.
 * start gets the launcher intent from the package manager and loads its component as an Activity
 * subclass. It builds that activity through the full lifecycle and idles the main looper so posted
 * callbacks, such as the banner load, take effect. It then prints the title and the content view.
 * print walks the view tree depth first.
 */
package com.galnetro.gemsforclashroyaleprank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, on Robolectric: `mvn -q test -Dtest=StartApp`. It resolves
 * the launcher activity from the manifest, starts it and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // forName throws if the named class is missing, and asSubclass throws ClassCastException
        // if the launcher component is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + type.getName() + " (" + activity.getTitle() + ")");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            // A view that is invisible or gone is skipped together with all of its children.
            return;
        }
        // Only TextView and its subclasses, such as buttons, check boxes and edit fields, have
        // their text shown, in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text + (view.isEnabled() ? "" : " (disabled)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces, so a child of the content root is printed
                // with two and a grandchild with four.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
