package com.brivivia.sdk.common.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.sdk.api.request.PasswordLoginRequest;
import com.brivivia.sdk.common.account.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test steps the sdk screen tests share: log in, wait for worker results, find shown texts. */
public final class Screens {
    /**
     * This is static, so it outlives a test until closeAll clears it; every screen built by open
     * is added here.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /** Builds the screen as the system would start it with the intent; closeAll destroys it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Hosts the fragment in a plain FragmentActivity (closed by closeAll), the current activity as a tab's would be. */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = open(FragmentActivity.class, null);
        // The activity is added to ActivityStack so it counts as the current activity; closeAll
        // removes it again.
        ActivityStack.getInstance().add(activity);
        // commitNow attaches the fragment at once, so its views exist when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Destroys the opened screens, so their presenters stop listening before the next test. */
    public static void closeAll() {
        // Runs what the screens posted, such as ButterKnife's re-enabling of clicks, which a new
        // test's main looper would drop.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            // Runs pause, stop and destroy in lifecycle order, as the system would end the screen.
            controller.pause().stop().destroy();
            // Every opened screen is removed from ActivityStack, including those that host never
            // added.
            ActivityStack.getInstance().remove(controller.get());
        }
        opened.clear();
    }


    /**
     * Every test user logs in with the same password, abc123, and becomes the current user.
     */
    public static void logIn(String username) {
        UserManager.setCurrentUser(new PasswordLoginRequest().loginByPassword(username, "abc123").getUserInfo());
    }

    /** Idles the main looper until the condition holds (at most ~5 s). */
    public static void waitFor(BooleanSupplier condition) {
        // 250 rounds of an idle plus a 20 ms sleep give the limit: 250 × 20 ms = 5 s. The sleep
        // lets worker threads deliver results.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes an unchecked error, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Clicks the shown text, or the nearest of its parents that takes clicks (a list row). */
    public static void click(View root, String text) {
        View view = find(root, text);
        // Climbs until a view has a click listener. If the text is not shown, find returns null
        // and this throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The latest toast's text, once the main looper has shown the toasts posted so far. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The intent of the next activity the screen starts (waits for worker results). */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the first non-null result is
        // kept in the array the lambda can assign to.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The page a ViewPager shows once it settles: its child at the current item's place. */
    public static View shownPage(android.support.v4.view.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A settled page starts at item × (width + page margin). For example, item 2, width
            // 1080 and margin 0 give a left of 2160.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The first visible TextView under root whose text contains the given text, or null. */
    public static TextView find(View root, String text) {
        // isShown skips texts under hidden or gone parents, such as a tab page that is not on
        // screen.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
