package com.welnelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welnelor.Activity.HomeActivity;
import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Activity.SplashActivity;
import com.welnelor.dbadapter.DbHelper;
import com.welnelor.orderpropane.R;
import com.welnelor.server.FireBaseMsgService;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import org.acra.ACRA;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The host's part, as a device would do it: starts the backend stand-in, launches the launcher
 * activity, follows the activities it starts, and runs the main looper while the app's
 * background tasks finish.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Backend backend() {
        return Backend.start();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is checked after each try, so the condition gets at least one check even on
        // a slow start.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs whatever background tasks posted back to the main thread, so the
            // condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // The sleep lets background threads progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time, for work that signals nothing when it ends. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs what was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What a new process of the app has: no background task, shared database helper or screen
     * number left from the test before (Robolectric keeps the app's classes and threads between
     * tests), and the content providers that the manifest declares, created as Android does when
     * the process starts.
     */
    @SuppressWarnings("unchecked")
    public static void startProcess() {
        // https goes to the stand-in (Backend.start); ACRA's sender opens its own sockets, so its form URI is pointed there too.
        ACRA.getConfig().setFormUri("http://" + backend().address() + "/reports");
        // Tasks left over from the test before could write into this test's database, so they get
        // up to ten seconds to end. If they don't, the wait ends quietly without a failure.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 10_000;
        while ((tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            settle(50);
        }
        Context app = RuntimeEnvironment.getApplication();
        // Dropping the shared helper makes getInstance open a new one for this test's application,
        // and it is created here before any screen asks for it.
        DbHelper.instance = null;
        DbHelper.getInstance(app);
        // This resets the screen number left by an earlier test, since the class keeps it between
        // tests.
        Constants.CURRENT_FRAGMENT = 0;
        // A device has an ANDROID_ID from its first boot; Robolectric's settings start without one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Firebase is initialised by a manifest provider, so an existing FirebaseApp means the
        // providers were already created in this JVM and are not created twice.
        if (FirebaseApp.getApps(app).isEmpty()) {
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
                // If the manifest declares no provider, providers is null. The loop then throws,
                // and the catch reports that as a failure.
                for (ProviderInfo provider : info.providers) {
                    Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the manifest names as the launcher, as a tap on the app's icon does. */
    public static SplashActivity launch() {
        startProcess();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This makes sure the manifest still names the splash screen as the launcher.
        if (!SplashActivity.class.getName().equals(launcher.getComponent().getClassName())) {
            throw new AssertionError("the launcher is " + launcher.getComponent());
        }
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Waits for the activity to start HomeActivity and answers its intent. Other intents on the
     * way (the system's permission request) are passed over.
     */
    public static Intent homeIntent(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Every started intent is taken off the queue. Non-home intents are dropped, so later
            // calls won't see them.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null
                        && HomeActivity.class.getName().equals(intent.getComponent().getClassName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Waits for the activity to start HomeActivity and starts it, as the system would. */
    public static HomeActivity followToHome(Activity from) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent(from)).setup().get();
        // This lets home's first posted work run before the caller looks at it.
        settle(300);
        return home;
    }

    /** The seed's customer of the backend stand-in. */
    public static final String EMAIL = "pat@customer.example";
    public static final String PASSWORD = "secret1";

    /** Starts the app and logs the seed's customer in through the first start's login dialog. */
    public static HomeActivity startLoggedIn() {
        HomeActivity home = followToHome(launch());
        Dialog login = shownDialog();
        ((EditText) login.findViewById(R.id.et_email_login)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.et_password_login)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The customer row is stored before the dialog closes, so both are awaited.
        waitFor(() -> new CustomerDao(home).getCustomer() != null && !login.isShowing());
        settle(300);
        return home;
    }

    /**
     * Hands the app's push service a message as FCM does: a real RemoteMessage with these data
     * keys and values, on the service's own worker thread. Returns once the service is done.
     */
    public static void push(String... keysAndValues) throws InterruptedException {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("1234@fcm.googleapis.com");
        // Keys and values alternate. An odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        RemoteMessage message = builder.build();
        FireBaseMsgService service = Robolectric.buildService(FireBaseMsgService.class).create().get();
        // The service runs on its own thread, as FCM delivers messages off the main thread, and
        // join returns only when it is done.
        Thread worker = new Thread(() -> service.onMessageReceived(message));
        worker.start();
        worker.join();
    }

    /** Taps an entry of the drawer (the home screen has views with the same ids). */
    public static void tapDrawer(Activity home, int id) {
        ViewGroup drawer = home.findViewById(R.id.drawer_layout);
        // Child 1 of the DrawerLayout is the drawer panel. Child 0, the home screen, holds views
        // with the same ids.
        drawer.getChildAt(1).findViewById(id).performClick();
        settle(100);
    }

    /** The texts a person sees in the window: shown TextViews (buttons and fields too), in order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false if this view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped, and the others are stored trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The dialog on top, if one is showing. */
    public static Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list is searched from its end, since the last shown dialog is on top. Dismissed
        // dialogs stay in the list, hence the isShowing check.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }
}
