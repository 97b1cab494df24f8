/*
 * Checks the two home-tip popups tied to the server's giving-score flag. setUp adds a hometip
 * entry to the stub's server config with two tips, each with an image URL and an action object of
 * type 53 or 29. popup() sets the flag for player03, logs in, calls AppUtils.handleUpdateDownload
 * and opens the activity the app starts next. Flag 1 must lead to GetScoreByBindPhoneActivity and
 * flag 2 to HasGainedScoreActivity.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivivia.android.R;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.ui.activity.BindPhoneActivity;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetScoreByBindPhoneActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        String tip = "points-item.png";
        // The JSON is built by joining strings, so the file URL must contain no quotes or
        // backslashes to stay valid.
        server.store.list("serverconfig").get(0).getAsJsonObject().add("hometip", JsonParser.parseString("{\"tip1_img\":\""
                + server.fileUrl(tip) + "\",\"tip1_actobj\":{\"type\":53},\"tip2_img\":\"" + server.fileUrl(tip) + "\",\"tip2_actobj\":{\"type\":29}}"));
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void aUserWithoutAPhoneIsAskedToBindOneForPointsAndThenToldThePointsWereGained() {
        Activity ask = popup(1, GetScoreByBindPhoneActivity.class);
        ask.findViewById(R.id.view_turn).performClick();
        // Tapping view_turn must start the SDK's BindPhoneActivity and finish the prompt.
        assertEquals(BindPhoneActivity.class.getName(), Screens.started(ask).getComponent().getClassName());
        assertTrue(ask.isFinishing());

        Activity gained = popup(2, HasGainedScoreActivity.class);
        gained.findViewById(R.id.iv_close).performClick();
        assertTrue(gained.isFinishing());
    }

    /** Logs player03 in with the server's giving-score flag and shows the home tip the app opens for it. */
    private <T extends Activity> T popup(int givingScore, Class<T> type) {
        JsonObject user = server.store.find("users", "username", "player03");
        // The flag is written to the stub store before logging in, which is when the test expects
        // the app to read it.
        user.addProperty("isgivingscore", givingScore);
        Screens.logIn("player03");
        AppUtils.handleUpdateDownload();
        // A one-element array lets the lambda keep the intent it polled, since a lambda can
        // capture only effectively final locals.
        Intent[] shown = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each poll consumes one started
        // activity.
        waitFor(() -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), shown[0].getComponent().getClassName());
        return Screens.open(type, shown[0]);
    }
}
