/*
 * Checks that PermissionActivity, opened with no intent and so with nothing to request, finishes
 * at once; teardown closes the screens the test opened.
 */
package com.brivivia.sdk.permission;

import static org.junit.Assert.assertTrue;

import com.brivivia.sdk.common.helper.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void startedWithNothingToAskItCloses() {
        assertTrue(Screens.open(PermissionActivity.class, null).isFinishing());
    }
}
