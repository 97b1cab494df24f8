/*
 * URL-encodes values with spaces written as %20 rather than the form-style plus sign, and returns
 * an empty string for null or empty input.
 */
package com.brivivia.framework.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {
   public static String encode(String value) {
      String result;
      if(TextUtils.isEmpty(value)) {
         result = "";
      } else {
         // The one-argument URLEncoder.encode uses the platform default charset. A literal plus in
         // the input is already encoded as %2B, so only spaces are affected by the replace: "a
         // b+c" becomes "a%20b%2Bc".
         result = URLEncoder.encode(value).replace("+", "%20");
      }

      return result;
   }

   public static String encode(String value, String charset) {
      String result;
      if(TextUtils.isEmpty(value)) {
         result = "";
      } else {
         try {
            result = URLEncoder.encode(value, charset).replace("+", "%20");
         } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the default-charset encoding above instead of
            // failing.
            result = encode(value);
         }
      }

      return result;
   }
}
