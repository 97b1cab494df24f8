/*
 * Walks the launcher intent through Robolectric one activity at a time. Each activity is built and
 * made visible and its last permission request is granted. The main looper is then advanced in
 * 100ms steps until the app starts another activity, which becomes the next one built. The custom
 * Runner starts a StubServer and sets ApiConfig inside the sandbox before each test's setup. The
 * walk ends when nothing starts within the waits, and fails unless the topmost open screen is
 * MainActivity showing the name of game 11 from the server's store.
 */
package com.brivivia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The README's start (not a test): the app as a new user starts it, under Robolectric, against the
 * stand-in server. Each screen reached prints its visible texts and is drawn to
 * target/screens/NN-Name.png. Run: mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Starts the server and points ApiConfig at it before the app's Application starts. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> type) throws InitializationError {
            super(type);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
            // serve is called on the sandbox's own copy of StartApp, so the static fields it sets
            // are the ones the app's classes see there, not the runner's copies; super.beforeTest
            // runs only after that.
            sandbox.bootstrappedClass(StartApp.class).getMethod("serve").invoke(null);
            super.beforeTest(sandbox, method, bootstrapped);
        }
    }

    private static final File SCREENS = new File("target/screens");
    /**
     * Static so that serve, which runs without an instance, can hand the server on to start.
     */
    private static StubServer server;

    public static void serve() throws Exception {
        server = new StubServer().start();
        ApiConfig.isOnline = false;
        ApiConfig.isTest = false;
        ApiConfig.devHost = server.host();
        // External storage reports as mounted for the whole run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        System.out.println("Stand-in server: http://" + server.host() + "/");
    }

    /**
     * JUnit makes a new instance per test, so open starts empty and shots at 0.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> open = new ArrayList<Activity>();
    private int shots;

    @Test
    public void start() throws Exception {
        SCREENS.mkdirs();
        // Earlier screenshots are removed, so the folder holds only this run's screens.
        for (File old : SCREENS.listFiles()) {
            old.delete();
        }
        // Starts from the launcher activity, as a tap on the app icon would.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
            open.add(activity);
            allowRequestedPermissions(activity);
            // A short first wait catches screens that move on at once, and the screen is captured
            // after it, once pending work has had a second.
            next = run(Duration.ofSeconds(1));
            show(activity);
            if (next == null) { // what the screen does next: the splash's delay, the splash ad's countdown
                // Up to ten more seconds for timed moves; if nothing starts then, the loop ends.
                next = run(Duration.ofSeconds(10));
            }
        }
        Activity last = top(); // the screen the start ends on
        show(last);
        // The expected text comes from the server's store, so the check follows whatever the store
        // holds for game id 11.
        String game = server.store.find("games", "id", 11).get("appname").getAsString();
        // Passes only if a visible TextView's whole text equals the name; a name inside longer
        // text does not count.
        if (!(last instanceof MainActivity) || !texts(last.getWindow().getDecorView(), new ArrayList<String>()).contains(game)) {
            throw new AssertionError("The start did not end on the main screen with the home feed filled");
        }
    }

    /** As the user taps "allow" on the system's prompt for what the screen asked. */
    private void allowRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Granting in the shadow application first means permission checks made from the
            // result handler see the permissions as held.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            // Then delivers the result the activity waits for, with every permission granted.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            System.out.println("Allowed " + Arrays.toString(request.requestedPermissions));
        }
    }

    /** Lets the clock run (worker threads in real time) until an activity is started or time is up. */
    private Intent run(Duration time) throws InterruptedException {
        // Each step sleeps 50ms of real time so worker threads can progress, then advances the
        // paused main looper 100ms; ms counts simulated time, so one second is 10 steps.
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Reading the next started activity consumes it; one without a component is dropped
            // and the wait goes on.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return started;
            }
        }
        return null;
    }

    private Activity top() {
        // Newest first; screens that are finishing are passed over, such as one that closed after
        // starting the next.
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isFinishing()) {
                return open.get(i);
            }
        }
        throw new AssertionError("no screen left open");
    }

    /** Prints the screen's texts on show and draws it to target/screens/NN-Name.png. */
    private void show(Activity activity) throws Exception {
        // A screen that finished during its wait is only reported, not drawn.
        if (activity.isFinishing()) {
            System.out.println("-- " + activity.getClass().getSimpleName() + " closed at once");
            return;
        }
        // Screens are numbered from 01 in the order shown, such as "03-MainActivity", so the files
        // sort in that order.
        String name = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
        System.out.println("== " + name);
        View decor = activity.getWindow().getDecorView();
        for (String text : texts(decor, new ArrayList<String>())) {
            System.out.println("   " + text);
        }
        // Before layout the decor can be 0 wide; the display size from the qualifiers, 360dp by
        // 640dp at xhdpi, is used then.
        int width = decor.getWidth() > 0 ? decor.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the TextViews on screen, in layout order. */
    private static List<String> texts(View view, List<String> texts) {
        // A view counts only if it and all its ancestors are visible and part of it lies on
        // screen; a hidden group's children are skipped too.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            // Depth-first through the children, so texts come in view-tree order.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
