/*
 * Takes each activity through create, start and resume in turn, following the intents the app
 * starts rather than any clicks. It then prints every visible view with its id name, text and
 * hint, indented by depth.
 */
package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would (README: the start command): the stand-in server, then the
 * manifest's launcher activity, then each screen it opens, and prints the screen shown last.
 * Not part of the test run.
 */
public class AppStart extends BackendTestCase {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent the home screen would use, taken from the manifest's launcher activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        while (intent != null) {
            shown = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Reads and removes the next intent the app started, and null ends the loop; for
            // example, splash starting login, which starts nothing, leaves shown as the login
            // activity.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Screen shown: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component's class name is loaded directly, so only explicit intents that name an
            // activity class in this process can be followed.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " id/" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String hint = view instanceof TextView && ((TextView) view).getHint() != null ? " hint \"" + ((TextView) view).getHint() + "\"" : "";
        // Hidden and gone views are not printed, but their children are still walked.
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text + hint);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
