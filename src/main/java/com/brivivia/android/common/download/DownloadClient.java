/*
 * Static facade over a bound DownloadBinder. bind starts DownloadService, binds to it, and records
 * one BindingConnection per returned ServiceBinding. Once the system connects, the binder is
 * stored in a shared static field that every other method checks through isBound. While that field
 * is null, queries return false or null, commands are dropped, and only listener registrations are
 * queued; queued listeners are replayed when a connection succeeds. The binder is cleared when the
 * service disconnects or when unbind releases the last recorded connection, so callers should bind
 * before issuing commands and pair each bind with an unbind.
 */
package com.brivivia.android.common.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.brivivia.framework.download.DownloadBinder;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：下载引擎
 *
 */
public class DownloadClient {

    /**
     * Keyed by the wrapper created inside bind, which the returned ServiceBinding carries back to
     * unbind for lookup.
     */
    private static HashMap<Context, BindingConnection> connections = new HashMap<Context, BindingConnection>();

    /**
     * Shared by every connection, so the last onServiceConnected wins; null means unbound.
     */
    private static DownloadBinder service;

    /**
     * Listeners registered while unbound; each is handed to the binder's addListener on the next
     * successful connection, and the list is then cleared.
     */
    private static ArrayList<DownloadTask> pendingListeners = new ArrayList<DownloadTask>();

    /**
     * 绑定引擎服务
     *
     * @param context  上下文
     * @param listener 绑定监听器
     * @return 客户端绑定
     */
    public static ServiceBinding bind(Context context, BindListener listener) {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        ServiceBinding serviceBinding = null;

        // 启动服务
        if (context.getApplicationInfo().targetSdkVersion >= 26 && Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(contextWrapper, DownloadService.class);
            context.startForegroundService(intent);
        } else {
            contextWrapper.startService(new Intent(contextWrapper, DownloadService.class));
        }
        BindingConnection connection = new BindingConnection(listener);
        boolean bound = contextWrapper.bindService(new Intent().setClass(contextWrapper, DownloadService.class), connection, 0);
        // When bindService returns false, nothing is recorded and the method returns null, so
        // callers must handle a null binding.
        if (bound) {
            connections.put(contextWrapper, connection);
            serviceBinding = new ServiceBinding(contextWrapper);
        }
        return serviceBinding;
    }

    /**
     * 启动下载任务
     */
    public static void start() {
        if (isBound()) {
            service.start();
        }
    }

    /**
     * 解除绑定服务
     *
     * @param bind 客户端绑定
     */
    public static void unbind(ServiceBinding bind) {
        if (bind != null) {
            ContextWrapper contextWrapper = bind.context;
            BindingConnection connection = connections.remove(contextWrapper);
            if (connection != null) {
                contextWrapper.unbindService(connection);
                // The shared binder is kept while any other binding remains and is dropped only
                // with the last one; an unknown or already released binding does nothing.
                if (connections.isEmpty()) {
                    service = null;
                }
            }
        }
    }

    /**
     * 更新任务
     *
     * @param task        任务
     * @param hasListener 是否包含监听器
     */
    public static void updateTask(DownloadFile task, boolean hasListener) {
        if (isBound()) {
            service.updateTask(task, hasListener);
        }
    }

    /**
     * 删除监听器
     *
     * @param listener 监听器
     */
    public static void removeListener(DownloadTask listener) {
        if (isBound()) {
            service.removeListener(listener);
        }
    }

    /**
     * 设置配置项
     *
     * @param config 配置项
     */
    public static void setConfig(com.brivivia.framework.download.DownloadConfig config) {
        if (isBound()) {
            service.setConfig(config);
        }
    }

    /**
     * 停止任务
     *
     * @param id 任务ID
     */
    public static void removeTask(String id) {
        if (isBound()) {
            service.pauseTask(id);
        }
    }

    /**
     * 开始任务
     *
     * @param request  任务参数
     * @param listener 任务监听器
     * @return true表示任务已被接受执行；否则表示拒绝执行
     */
    public static boolean startTask(com.brivivia.framework.download.core.bean.DownloadBody request, DownloadTask listener) {
        // Returns false when unbound, and the request is not queued for later.
        return isBound() ? service.startTask(request, listener) : false;
    }

    /**
     * 添加监听器
     *
     * @param listener 监听器
     */
    public static void addListener(DownloadTask listener) {
        if (isBound()) {
            service.addListener(listener);
        } else {
            // contains uses equals, so the same listener registered twice while unbound is queued
            // only once.
            if (!pendingListeners.contains(listener)) {
                pendingListeners.add(listener);
            }
        }
    }

    /**
     * 暂停任务
     *
     * @param id 任务ID
     */
    public static void pauseTask(String id) {
        if (isBound()) {
            service.pauseTask(id);
        }
    }

    /**
     * 添加顶层监听器
     *
     * @param listener 监听器
     */
    public static void addTopListener(DownloadTask listener) {
        if (isBound()) {
            service.addTopListener(listener);
        } else {
            if (!pendingListeners.contains(listener)) {
                pendingListeners.add(listener);
            }
        }
    }

    /**
     * 检查任务是否正在下载
     *
     * @param id 任务ID
     * @return true表示任务正在下载
     */
    public static boolean isDownloading(String id) {
        return isBound() ? service.isDownloading(id) : false;
    }

    /**
     * 服务是否已绑定
     *
     * @return true表示服务已绑定
     */
    private static boolean isBound() {
        return service != null;
    }

    /**
     * 检查任务是否在等待下载
     *
     * @param id 任务ID
     * @return true表示任务在等待下载
     */
    public static boolean isDownloaded(String id) {
        return isBound() ? service.isWaiting(id) : false;
    }

    /**
     * 获取任务信息
     *
     * @param id 任务ID
     * @return 任务信息
     */
    public static DownloadFile getTask(String id) {
        return isBound() ? service.getTask(id) : null;
    }

    /**
     * 移除绑定监听器, 之后重新连接服务时不再回调它
     *
     * @param listener 绑定监听器
     */
    public static void removeBindListener(BindListener listener) {
        // Only clears the callback on connections that match by identity; the bindings stay
        // registered and the shared binder is unaffected.
        for (BindingConnection connection : connections.values()) {
            if (connection.callback == listener) {
                connection.callback = null;
            }
        }
    }

    /**
     * 描述：服务绑定监听器回调
     *
     */
    public interface BindListener {

        /**
         * 服务已绑定
         */
        void onBound();
    }

    /**
     * 描述：服务绑定连接
     *
     */
    private static class BindingConnection implements ServiceConnection {

        private BindListener callback;

        /**
         * 构造器
         *
         * @param callback 服务绑定监听器
         */
        public BindingConnection(BindListener callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is published before onBound runs, so the callback can already call the
            // client's methods.
            if (service != null && service instanceof DownloadBinder) {
                DownloadClient.service = (DownloadBinder) service;
                if (callback != null) {
                    callback.onBound();
                }
                // Every queued listener, including ones queued by addTopListener, is passed to
                // addListener, and then the queue is emptied.
                if (pendingListeners != null && pendingListeners.size() > 0) {
                    for (DownloadTask task : pendingListeners) {
                        DownloadClient.service.addListener(task);
                    }
                    pendingListeners.clear();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The connection stays in the map, so isBound reports false until the system
            // reconnects this connection or bind is called again.
            DownloadClient.service = null;
        }

    }

    /**
     * 描述：服务绑定类
     *
     */
    public static class ServiceBinding {

        /**
         * The wrapper created by bind; unbind uses it both as the map key and as the context for
         * unbindService.
         */
        ContextWrapper context;

        ServiceBinding(ContextWrapper wrapper) {
            this.context = wrapper;
        }

    }

}
