/*
 * Robolectric tests of two real-name screens, each opened with an intent carrying the
 * key_real_name_type extra. In every test, player02 is logged in against a stub server that is
 * started and stopped around it. The collect dialog, opened with type 1, must refuse a missing
 * name by toast. Once both fields are filled it must finish and set the user's reg flag. The
 * guide, opened with type 2, must finish after a submit and start PayActivity as its next screen.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdentityGuideActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        // Logged in during setup, so each test starts with an account that still has to register
        // its real name.
        Screens.logIn("player02");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the launching intent for the given class with the real-name type extra; callers pass
     * the same class they build, so the intent's component matches the activity.
     */
    private static Intent realName(Class<?> dialog, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), dialog).putExtra("key_real_name_type", type);
    }

    @Test
    public void theCollectDialogRefusesAnEmptyNameThenSubmits() {
        IdentityCollectActivity dialog = Robolectric.buildActivity(IdentityCollectActivity.class,
                realName(IdentityCollectActivity.class, 1)).setup().get();
        ((EditText) dialog.findViewById(IdIds.ppx_et_identity)).setText("110101199202021234");
        dialog.findViewById(IdIds.ppx_btn_submit).performClick();
        // Only the ID number was typed, so the first submit must raise the toast saying the name
        // may not be empty.
        waitFor(() -> ShadowToast.showedToast("姓名不能为空"));
        ((EditText) dialog.findViewById(IdIds.ppx_et_chinese_name)).setText("李四");
        dialog.findViewById(IdIds.ppx_btn_submit).performClick();
        // Finishing marks a successful submit; the reg flag is read only after it.
        waitFor(dialog::isFinishing);
        assertEquals(1, UserManager.getIsReg());
    }

    @Test
    public void theGuideBeforeActivationGoesOnToPayOnceSubmitted() {
        IdentityGuideActivity guide = Robolectric.buildActivity(IdentityGuideActivity.class,
                realName(IdentityGuideActivity.class, 2)).setup().get();
        ((EditText) guide.findViewById(IdIds.ppx_et_chinese_name)).setText("李四");
        ((EditText) guide.findViewById(IdIds.ppx_et_identity)).setText("110101199202021234");
        guide.findViewById(IdIds.ppx_btn_submit).performClick();
        waitFor(guide::isFinishing);
        // The guide's next started activity, read from its shadow, must be PayActivity, so a
        // submit before activation hands on to paying.
        assertEquals(PayActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
