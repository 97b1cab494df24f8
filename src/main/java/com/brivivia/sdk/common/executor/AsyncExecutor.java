/*
 * Sends error log reports off the calling thread. Each call hands one ErrorLogReport submission to
 * a shared cached thread pool, which creates threads as needed and reuses idle ones.
 */
package com.brivivia.sdk.common.executor;

import com.brivivia.sdk.api.request.ErrorLogReport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Descirption: 异常线程池
 */
public class AsyncExecutor {

    private static ExecutorService executor = Executors.newCachedThreadPool();

    public static void sendInBackground(int type){
        sendInBackground(type,"","");
    }
    public static void sendInBackground(int type,String content){
        sendInBackground(type,content,"");
    }

    public static void sendInBackground(int type,String content,String errLog){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Failures are printed and swallowed, so a report that fails never reaches the
                // caller or the pool.
                try {
                    new ErrorLogReport().submitErrorLog(type,content,errLog);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


}
