package com.brivivia.framework.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB/PKCS5Padding over UTF-8 text, the cipher text in Base64. Only the first 8 bytes of a key
 * count.
 */
public class DesUtils {
    /**
     * The key for EncodeUtils.encode. Changing it makes text encoded earlier undecryptable.
     */
    public static String keyText = "Brv#2k17Go";

    public static String encrypt(String text, String key) {
        try {
            return Base64.encode(crypt(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The plain text, or "" when text is not something encrypt made with this key.
     */
    public static String decrypt(String text, String key) {
        try {
            return new String(crypt(Cipher.DECRYPT_MODE, key, Base64.decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] crypt(int mode, String key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return cipher.doFinal(data);
    }
}
