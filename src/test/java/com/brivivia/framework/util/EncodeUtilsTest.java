/*
 * Checks that EncodeUtils.encode is undone by DesUtils.decrypt with DesUtils.keyText but not with
 * another key, and covers the Base64 helper, the md5 hex digest and the Md5Util hash/unhash pair.
 */
package com.brivivia.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodeUtilsTest {

    @Test
    public void encodeIsDesThatDecryptReverses() {
        // The input has a non-ASCII character, so the round trip also covers multi-byte text.
        String encoded = EncodeUtils.encode("pässword-123");
        assertNotEquals("pässword-123", encoded);
        assertEquals("pässword-123", DesUtils.decrypt(encoded, DesUtils.keyText));
        assertNotEquals("pässword-123", DesUtils.decrypt(encoded, "otherkey"));
        assertEquals("dG9rZW4=", EncodeUtils.base64Encode("token"));
    }

    @Test
    public void md5IsHexAndHashUnhashRoundTrips() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        byte[] data = {0, -1, 127, -128, 16, 'x'};
        // Each signed byte becomes two lowercase hex digits of its unsigned value: 0→00, -1→ff,
        // 127→7f, -128→80, 16→10, 'x' (120)→78.
        assertEquals("00ff7f801078", Md5Util.hash(data));
        // unhash turns those hex pairs back into the same signed bytes.
        assertArrayEquals(data, Md5Util.unhash(Md5Util.hash(data)));
    }
}
