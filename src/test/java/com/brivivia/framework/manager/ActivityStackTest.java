/*
 * Checks that ActivityStack follows the activity lifecycle: with two activities set up the second
 * is on top, destroying it leaves the first current, and finishAll finishes the first and leaves
 * no top activity.
 */
package com.brivivia.framework.manager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.brivivia.framework.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    /**
     * Smallest BaseActivity subclass, so the base class's lifecycle code runs; its layout id is 0.
     */
    public static class PlainActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }
    }

    @Test
    public void followsStartedAndFinishedActivities() {
        ActivityStack stack = ActivityStack.getInstance();
        ActivityController<PlainActivity> first = Robolectric.buildActivity(PlainActivity.class).setup();
        ActivityController<PlainActivity> second = Robolectric.buildActivity(PlainActivity.class).setup();
        // setup runs the second activity through to resumed, which makes it the top.
        assertSame(second.get(), stack.getTopActivity());

        // Taking the second activity all the way to destroyed removes it from the stack.
        second.pause().stop().destroy();
        assertSame(first.get(), stack.getCurrentActivity());

        stack.finishAll();
        assertTrue(first.get().isFinishing());
        assertNull(stack.getTopActivity());
    }
}
