/*
 * Shows short toasts from any thread by posting the text as a message to a handler bound to the
 * main looper. The handler drops a text that equals the last shown one if it comes within two
 * seconds. The last text and its show time are static and only touched inside that handler.
 */
package com.brivivia.framework.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivivia.framework.AppConfig;

public class ToastUtils {
   private static String lastMessage;
   private static long lastShowTime;
   /**
    * Only messages with what 1 are handled; they carry the text in obj, and any other code is
    * ignored.
    */
   private static Handler handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message message) {
         switch(message.what) {
            case 1: {
               String text = (String) message.obj;
               // The same text is not shown again within two seconds.
               if(TextUtils.equals(text, ToastUtils.lastMessage) && System.currentTimeMillis() - ToastUtils.lastShowTime < 2000L) {
                  break;
               }
               Toast.makeText(AppConfig.getContext(), text, Toast.LENGTH_SHORT).show();
               // Both are updated only when a toast is actually shown, so a suppressed repeat
               // doesn't extend the window: shown at 0 ms, repeated at 1500 ms (dropped), repeated
               // at 2500 ms (shown, since lastShowTime is still 0).
               ToastUtils.lastMessage = text;
               ToastUtils.lastShowTime = System.currentTimeMillis();
               break;
            }
            default:
               break;
         }
      }
   };

   public static void show(int resId) {
      show(AppConfig.getContext().getString(resId));
   }

   public static void show(String message) {
      // Code 1 here must match the case in the handler, or the text is silently ignored.
      handler.obtainMessage(1, message).sendToTarget();
   }
}
