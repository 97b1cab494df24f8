/*
 * Inflates, under Robolectric, each layout resource whose name starts with app_ or ppx_ into a
 * throwaway FrameLayout, using a context that carries the app theme. Every RuntimeException is
 * collected under its layout name instead of stopping at the first one.
 */
package com.brivivia.android.res;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivivia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /** Every layout of the app and the sdk inflates with the app's theme. */
    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        // Wrapping the application context makes the layouts resolve their theme attributes
        // against PpxAppTheme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.PpxAppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<String>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!field.getName().startsWith("app_") && !field.getName().startsWith("ppx_")) {
                continue;
            }
            count++;
            try {
                // getInt(null) reads the static resource id. Attaching the layout to a fresh
                // parent lets its layout params resolve against a real parent.
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        // Checks that the reflection scan matched more than 190 layouts, so the test fails if the
        // prefixes stop matching.
        assertTrue("layouts: " + count, count > 190);
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
