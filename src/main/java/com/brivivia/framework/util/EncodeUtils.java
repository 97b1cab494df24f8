package com.brivivia.framework.util;

import java.nio.charset.StandardCharsets;

/**
 * How the client hides tokens and passwords in requests.
 */
public class EncodeUtils {

    /**
     * DES with DesUtils.keyText, in Base64.
     */
    public static String encode(String text) {
        return DesUtils.encrypt(text, DesUtils.keyText);
    }

    public static String base64Encode(String text) {
        // Plain Base64 of the UTF-8 bytes, readable without any key, unlike encode.
        return Base64.encode(text.getBytes(StandardCharsets.UTF_8));
    }
}
