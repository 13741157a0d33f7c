package com.welnelor;

import android.app.Dialog;

import com.welnelor.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (not part of the test suite): runs the app in its host, Robolectric, with the
 * backend stand-in serving, from the launcher to the home screen, and prints what the screen
 * shows. Run it with: mvn -q clean test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Goes from the launcher to the home screen, then prints what that screen shows.
        HomeActivity home = AppHost.followToHome(AppHost.launch());
        // Lets the home screen's startup work run before its text is read.
        AppHost.settle(2000);
        System.out.println("== " + home.getClass().getSimpleName() + " shows:");
        for (String text : AppHost.visibleTexts(home.getWindow().getDecorView())) {
            System.out.println(text);
        }
        // Null when no dialog sits over the home screen.
        Dialog dialog = AppHost.shownDialog();
        if (dialog != null) {
            System.out.println("== and on top of it, a dialog:");
            for (String text : AppHost.visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
    }
}
