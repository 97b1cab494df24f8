/*
 * Callbacks for a request's lifecycle: a start notice, a result string on success and an error
 * string on failure.
 */
package com.brivivia.sdk.core;

public interface ResponseListener {
   void onStart();

   void onSuccess(String result);

   void onError(String error);
}
