/*
 * Single-method callback that delivers a pair of strings in one call.
 */
package com.brivivia.sdk.core;

public interface ResultCallback {
   void onResult(String first, String second);
}
