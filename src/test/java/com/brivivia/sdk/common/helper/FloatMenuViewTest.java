/*
 * Taps the floating menu, expects a SpeedDialog to open, picks the x3 button and checks that 3 is
 * stored as speed in the ppx_speed preferences. The server is started and stopped at once, so it
 * only sets up the sdk and answers no request.
 */
package com.brivivia.sdk.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.dialog.SpeedDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuViewTest {

    @Test
    public void aTapOnTheMenuOpensTheSpeedDialogWhichKeepsTheChosenSpeed() throws Exception {
        SdkTestServer.start().stop();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The switch is off until the user centre turns it on.
        assertFalse(AppUtils.isFlagEnabled(activity));
        FloatMenuView.getInstance(activity).show();
        // The menu is added as a window, so the newest window view is taken as its own.
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View button = windows.get(windows.size() - 1).findViewById(ResourceIds.IdIds.ppx_float_view_menu);
        // A press and release at one point, with no move in between, as a tap would send.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SpeedDialog && dialog.isShowing());
        dialog.findViewById(ResourceIds.IdIds.ppx_btn_speed_x3).performClick();
        // The default of 1 means a missing key fails the check against 3.
        assertEquals(3, activity.getSharedPreferences("ppx_speed", Context.MODE_PRIVATE).getInt("speed", 1));
    }
}
