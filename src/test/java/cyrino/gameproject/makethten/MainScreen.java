/*
 * Launches the activity that the manifest marks as launcher, as the app itself starts, and prints
 * what the main screen shows instead of asserting anything. It prints the app name and launcher
 * class, the high score text, whether the sign-in button is shown, and the upper-cased resource
 * names of the ImageViews directly under the layout root. The test still fails when a looked-up
 * view is missing or has another type, since the casts and calls would throw.
 */
package cyrino.gameproject.makethten;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: launches the manifest's launcher activity
 * and prints what the main screen shows. Run with: mvn -q test -Dtest=MainScreen
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreen {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The class to open comes from the package manager, so the manifest decides it, not this
        // test.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idled so that the sign-in outcome, which connect() posts, has arrived before the button
        // is read.
        shadowOf(getMainLooper()).idle();

        System.out.println(context.getString(R.string.app_name) + " - " + launcher.getSimpleName());
        System.out.println("High score: " + ((TextView) activity.findViewById(R.id.score)).getText());
        TextView signIn = activity.findViewById(R.id.btn_sign_in);
        System.out.println("\"" + signIn.getText() + "\" button: "
                + (signIn.getVisibility() == View.VISIBLE ? "shown" : "hidden (signed in)"));
        StringBuilder buttons = new StringBuilder("Buttons:");
        // Child 0 of android.R.id.content is the root of the inflated layout. Only that root's
        // direct ImageView children are listed, so nested ones are skipped.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ImageView)
                buttons.append(' ').append(context.getResources().getResourceEntryName(root.getChildAt(i).getId()).toUpperCase());
        }
        System.out.println(buttons);
    }
}
