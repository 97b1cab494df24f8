/*
 * XORs a string's default-charset bytes with a repeating fixed key and passes them to
 * Md5Util.hash. decode runs Md5Util.unhash and then the same self-inverting XOR. Null input gives
 * "".
 */
package com.brivivia.sdk.common.util;

import com.brivivia.framework.util.Md5Util;

public class XorCodec {
	private static String key = "BTGo#171013";
	
	public static String encode(String input) {
		String result = "";
		if (input != null) {
			byte[] bs = input.getBytes();
			xorInPlace(bs);
			result = Md5Util.hash(bs);
		}
		return result;
	}

	private static void xorInPlace(byte[] bs) {
		if (bs != null && bs.length > 0) {			
			int len = bs.length;
			byte[] keyBs = key.getBytes();
			int keyLen = keyBs.length;
			for (int i = 0; i < len; i++) {
				// The key index wraps through i % keyLen, so input longer than the key reuses it
				// from the start.
				bs[i] ^= keyBs[i % keyLen];
			}
		}
	}
	
	public static String decode(String input) {
		String result = "";
		if (input != null) {
			byte[] bs = Md5Util.unhash(input);
			xorInPlace(bs);
			result = new String(bs);
		}
		return result;
	}
}
