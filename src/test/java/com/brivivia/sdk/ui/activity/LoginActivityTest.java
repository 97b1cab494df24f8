/*
 * Robolectric tests of the log-in dialog and the screens it leads to, run against a stub server
 * started and stopped around each test. Setup logs out any user, deletes every cached account and
 * marks the user logged out, so each test begins on an empty device. Helpers open the dialog the
 * way a game does, find the fragment page now shown, type into and read fields, and seed a cached
 * account. The tests cover password, SMS and cached-token log-in, a stale token, registration, and
 * password reset by SMS. They also cover field checks, and the game's log-in callback and float
 * menu toggled from the user centre.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.request.PasswordLoginRequest;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Marks external storage mounted before anything touches the account cache, so the SD-card
        // reads and deletes that follow see storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = SdkTestServer.start();
        UserManager.logout();
        // loadAllFromSd may return null, which the loop guard allows for; each cached user is
        // deleted so no account saved by an earlier test is left.
        List<UserInfo> cached = UserCache.loadAllFromSd();
        for (int i = 0; cached != null && i < cached.size(); i++) {
            UserCache.deleteUser(cached.get(i));
        }
        // Flags the user as logged out in prefs; cache() clears this flag again when a test seeds
        // an account.
        AccountStore.getPrefs().setUserLogout(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The log-in dialog as the game opens it through AppUtils. */
    private static LoginActivity open(boolean autoLogin) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // AppUtils only starts the intent on the game activity; the intent is read back from the
        // game's shadow and used to build the real LoginActivity, so autoLogin reaches the dialog
        // as it would from a game.
        AppUtils.startLoginActivity(game, autoLogin);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /** The view of the page (fragment) the dialog shows. */
    private static View page(LoginActivity login) {
        // Idles the main looper first so a fragment transaction posted by an earlier click has
        // run; without it the previous page could still be the visible one.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        // Reached only when no fragment is visible after idling, which fails the test.
        throw new AssertionError("no page shown");
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static String text(View page, int id) {
        // Returns null when the page has no such view, so a wait can poll a page that has not yet
        // switched to the one holding that field.
        return page.findViewById(id) == null ? null : ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity returns null when nothing was started, so this throws rather than
        // returning a name in that case.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A cached account as an earlier log-in left it; a null token keeps the one the server gave. */
    private static void cache(String username, String token) {
        // Logs in through the real request against the stub server to get a genuine user record;
        // this helper always uses the password abc123.
        UserInfo user = new PasswordLoginRequest().loginByPassword(username, "abc123").getUserInfo();
        if (token != null) {
            user.setToken(token);
        }
        UserCache.saveUser(user);
        // Clears the logged-out flag that setUp set, so a later open(true) may pick up the cached
        // account.
        AccountStore.getPrefs().setUserLogout(false);
    }

    @Test
    public void passwordLogInRefusesAWrongPasswordThenStoresTheUserAndOpensTheSubAccountChoice() {
        LoginActivity login = open(false);
        page(login).findViewById(IdIds.ppx_tv_account_login).performClick();
        View form = page(login);
        type(form, IdIds.ppx_et_username, "player01");
        type(form, IdIds.ppx_et_pwd, "wrong1");
        form.findViewById(IdIds.ppx_btn_enter_game).performClick();
        // The wrong password must be refused with the wrong-credentials toast before the correct
        // one is typed on the same form.
        waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
        type(page(login), IdIds.ppx_et_pwd, "abc123");
        page(login).findViewById(IdIds.ppx_btn_enter_game).performClick();
        waitFor(login::isFinishing);
        assertEquals("player01", UserManager.getUserName());
        // A password log-in ends by starting the sub-account choice rather than returning straight
        // to the game.
        assertEquals(ChooseSubAccountActivity.class.getName(), next(login));
    }

    /** The game as the README shows it: it hands in its activity and log-in callback, then opens the user centre. */
    @Test
    public void theGameHearsTheLogInAndTheUserCentreSwitchShowsTheFloatMenuOnItsActivity() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // A two-slot array lets the lambda record the user id and token it was called with.
        String[] heard = new String[2];
        // The game is set as top activity, so the float menu shown later can attach to it.
        SdkState.setTopActivity(game);
        SdkState.setLoginCallback((userId, token) -> {
            heard[0] = userId;
            heard[1] = token;
        });
        AppUtils.startLoginActivity(game, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        page(login).findViewById(IdIds.ppx_tv_account_login).performClick();
        type(page(login), IdIds.ppx_et_username, "player01");
        type(page(login), IdIds.ppx_et_pwd, "abc123");
        page(login).findViewById(IdIds.ppx_btn_enter_game).performClick();
        waitFor(login::isFinishing);
        ChooseSubAccountActivity choose = Robolectric.buildActivity(ChooseSubAccountActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().visible().get();
        // visible() was called so the decor view can be searched; the wait holds until the
        // sub-account row named 剑客 is listed.
        waitFor(() -> find(choose.getWindow().getDecorView(), "剑客") != null);
        ((RecyclerView) choose.findViewById(IdIds.ppx_recycler_view)).getChildAt(0).performClick();
        // The callback fires only after a sub-account is chosen, and it receives that alt's cpuid
        // and apptoken from the stub's record for player01.
        waitFor(() -> heard[0] != null);
        JsonObject alt = server.store.find("users", "username", "player01").getAsJsonArray("altlist").get(0).getAsJsonObject();
        assertEquals(alt.get("cpuid").getAsString(), heard[0]);
        assertEquals(alt.get("apptoken").getAsString(), heard[1]);
        // No float menu window exists right after the log-in.
        assertNull(floatMenu());

        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().visible().get();
        assertNotNull(find(centre.getWindow().getDecorView(), "显示悬浮图标"));
        // The first click on the float-icon row shows the menu and switches the label to the hide
        // text; the second click hides it again.
        centre.findViewById(IdIds.ppx_layout_float_icon).performClick();
        waitFor(() -> floatMenu() != null);
        // The menu is attached with the game activity as its context, the one set as top activity.
        assertSame(game, floatMenu().getContext());
        assertNotNull(find(centre.getWindow().getDecorView(), "隐藏悬浮图标"));
        centre.findViewById(IdIds.ppx_layout_float_icon).performClick();
        waitFor(() -> floatMenu() == null);
        // The menu's collapse, still pending when it was hidden, leaves the hidden menu alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(floatMenu());
    }

    /** The float menu's button in the windows shown, or null. */
    private static View floatMenu() {
        // Searches every root view known to WindowManagerGlobal for the menu's id and returns the
        // root view of the window holding it.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.findViewById(IdIds.ppx_float_view_menu) != null) {
                return window;
            }
        }
        return null;
    }

    @Test
    public void smsLogInWithTheIssuedCode() {
        LoginActivity login = open(false);
        View form = page(login);
        // The SMS page is the one the dialog shows first, so the phone field is there without any
        // page switch.
        type(form, IdIds.ppx_et_phone, "13800000002");
        form.findViewById(IdIds.ppx_tv_get_code).performClick();
        // The stub server records the code it issued; the test polls for it and types it back as a
        // user would.
        waitFor(() -> SdkCommands.smsCode(server, "13800000002") != null);
        type(form, IdIds.ppx_et_code, SdkCommands.smsCode(server, "13800000002"));
        ((CheckBox) form.findViewById(IdIds.ppx_cb_licence)).setChecked(true);
        form.findViewById(IdIds.ppx_btn_enter_game).performClick();
        // Waits on the logged-in state itself; the stub's data maps this phone number to player02.
        waitFor(UserManager::isLoggedIn);
        assertEquals("player02", UserManager.getUserName());
    }

    @Test
    public void aCachedTokenLogsInByItself() {
        cache("player01", null);
        // A user read with no id names no cache file, so deleting it leaves the cached accounts alone.
        UserCache.deleteUser(UserInfo.parseJson("{}"));
        // Exactly one cached account must remain after the id-less user is deleted.
        assertEquals(1, UserCache.loadAllFromSd().size());
        // open(true) asks for auto log-in; with a valid cached token the dialog finishes without
        // any typing.
        LoginActivity login = open(true);
        waitFor(login::isFinishing);
        assertEquals("player01", UserManager.getUserName());
        assertEquals(ChooseSubAccountActivity.class.getName(), next(login));
    }

    @Test
    public void aStaleTokenSendsTheUserToThePasswordForm() {
        cache("player01", "stale");
        LoginActivity login = open(true);
        // A stale token falls back to the password form with the cached username filled in; the
        // wait polls because text returns null until that page shows.
        waitFor(() -> "player01".equals(text(page(login), IdIds.ppx_et_username)));
        assertEquals("", text(page(login), IdIds.ppx_et_pwd));
        // The stale token is cleared to an empty string in the cache, and no user is logged in.
        assertEquals("", UserCache.loadBestUser().getToken());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void registerLogsTheNewUserInAndItsPasswordWorks() {
        LoginActivity login = open(false);
        // The fast-register button switches the dialog to the registration page, re-read below.
        page(login).findViewById(IdIds.ppx_btn_fast_register).performClick();
        View form = page(login);
        type(form, IdIds.ppx_et_username, "newbie01");
        type(form, IdIds.ppx_et_pwd, "secret1");
        ((CheckBox) form.findViewById(IdIds.ppx_cb_licence)).setChecked(true);
        form.findViewById(IdIds.ppx_btn_register).performClick();
        waitFor(login::isFinishing);
        assertEquals("newbie01", UserManager.getUserName());
        assertEquals(ChooseSubAccountActivity.class.getName(), next(login));
        // Checks the new account independently by logging in with a fresh password request.
        assertTrue(new PasswordLoginRequest().loginByPassword("newbie01", "secret1").isSuccess());
    }

    @Test
    public void resetPasswordBySmsCodeOnADeviceWithNoSavedUserThenLogInAgain() {
        LoginActivity login = open(false);
        page(login).findViewById(IdIds.ppx_tv_account_login).performClick();
        // The find-password link sits on the account page, so that page is opened first.
        page(login).findViewById(IdIds.ppx_tv_find_pwd).performClick();
        View form = page(login);
        type(form, IdIds.ppx_et_phone, "13800000002");
        form.findViewById(IdIds.ppx_tv_get_code).performClick();
        waitFor(() -> SdkCommands.smsCode(server, "13800000002") != null);
        type(form, IdIds.ppx_et_code, SdkCommands.smsCode(server, "13800000002"));
        type(form, IdIds.ppx_et_new_pwd, "newpass1");
        form.findViewById(IdIds.ppx_btn_submit).performClick();
        waitFor(login::isFinishing);
        assertTrue(ShadowToast.showedToast("已更改密码"));
        // After the reset, the dialog starts LoginActivity again instead of logging in, so the
        // user must log in with the new password.
        assertEquals(LoginActivity.class.getName(), next(login));
        assertFalse(UserManager.isLoggedIn());
        // A fresh request proves the server now takes the new password for player02.
        assertTrue(new PasswordLoginRequest().loginByPassword("player02", "newpass1").isSuccess());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity login = open(false);
        View sms = page(login);
        type(sms, IdIds.ppx_et_phone, "13800000002");
        // Entering with a phone number but no code must be refused by toast before any request is
        // sent.
        sms.findViewById(IdIds.ppx_btn_enter_game).performClick();
        waitFor(() -> ShadowToast.showedToast("请输入短信验证码"));
        sms.findViewById(IdIds.ppx_tv_account_login).performClick();
        View form = page(login);
        type(form, IdIds.ppx_et_username, "player01");
        form.findViewById(IdIds.ppx_btn_enter_game).performClick();
        // A username without a password must be refused with the 4 to 16 character password toast,
        // leaving no one logged in.
        waitFor(() -> ShadowToast.showedToast("请输入4-16位密码"));
        assertFalse(UserManager.isLoggedIn());
    }
}
