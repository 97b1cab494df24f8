/*
 * Feeds one server config JSON to AppUtils.applyServerConfig and checks that each section lands in
 * the SdkContext singleton.
 */
package com.brivivia.sdk.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivivia.sdk.common.context.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void serverConfigFillsSdkContext() {
        // The config sets two appconfig ints, a service qq, an update package name and
        // couponstate, but no settings section.
        AppUtils.applyServerConfig(null, "{\"appconfig\":{\"configint6\":1,\"configint7\":3},"
                + "\"service\":{\"qq\":\"10001\"},\"update\":{\"packagename\":\"com.brivivia.android\"},\"couponstate\":1}");
        SdkContext context = SdkContext.getInstance();
        assertEquals(1, context.getConfigInt6());
        assertEquals(3, context.getConfigInt7());
        assertEquals("10001", context.getUserProfile().getQq());
        assertEquals("com.brivivia.android", context.getUpdateConfig().getPackageName());
        // couponstate 1 is expected to leave enabled set.
        assertTrue(context.enabled);
        // Without a settings section in the JSON, the settings stay null.
        assertNull(context.getSettings());
    }
}
