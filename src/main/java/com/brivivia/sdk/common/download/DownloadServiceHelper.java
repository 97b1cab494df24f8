/*
 * Starts DownloadService, binds to it, and keeps its DownloadBinder in a static field that enqueue
 * uses. enqueue returns false until onServiceConnected has stored that binder, and again after a
 * disconnect clears it. Each successful bind stores its connection in connections under a new
 * ContextWrapper.
 */
package com.brivivia.sdk.common.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.IBinder;

import com.brivivia.framework.download.DownloadBinder;
import com.brivivia.framework.download.core.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下载服务助手
 */
public class DownloadServiceHelper {

	private static DownloadBinder binder; // 下载Binder服务

	private static HashMap<Context, DownloadConnection> connections = new HashMap<Context, DownloadConnection>(); // 跟服务的连接

	private static ArrayList<DownloadTask> pendingTasks = new ArrayList<DownloadTask>(); // 未处理的任务

	public static BindingHandle bindDownloadService(Context context, Callback callback) {

		BindingHandle handle = null;
		ContextWrapper wrapper = new ContextWrapper(context);

		ApplicationInfo info = context.getApplicationInfo();

		// Uses startForegroundService only when the app targets API 26 or later and the device
		// also runs it.
		if (info.targetSdkVersion >= 26 && Build.VERSION.SDK_INT >= 26) {
			context.startForegroundService(new Intent(wrapper, DownloadService.class));
		} else {
			wrapper.startService(new Intent(wrapper, DownloadService.class));
		}

		DownloadConnection connection = new DownloadConnection(callback);
		// Flags 0 leaves out BIND_AUTO_CREATE, so this binding does not create the service; it
		// relies on the start call just above.
		if (wrapper.bindService(new Intent().setClass(wrapper, DownloadService.class), connection, 0)) {
			// Each call makes a new wrapper, and ContextWrapper compares by identity, so repeated
			// binds add entries instead of replacing one.
			connections.put(wrapper, connection);
			handle = new BindingHandle(wrapper);
		}
		// null when bindService returns false.
		return handle;
	}

	public static boolean enqueue(String name, String url, DownloadTask task) {
		if (isBound())
			return binder.startDownload(name, url, task);
		return false;
	}

	private static boolean isBound() {
		return binder != null;
	}

	private static class DownloadConnection implements ServiceConnection {
		private Callback callback;

		public DownloadConnection(Callback callback) {
			this.callback = callback;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			if (service != null && service instanceof DownloadBinder) {
				binder = (DownloadBinder) service;
				if (callback != null)
					callback.onConnected();

				// Tasks queued before the binder existed are added as listeners and the queue is
				// emptied; the callback has already run by this point.
				if (pendingTasks != null && pendingTasks.size() > 0) {
					for (DownloadTask task : pendingTasks) {
						binder.addListener(task);
					}
					pendingTasks.clear();
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			binder = null;
		}
	}

	public interface Callback {
		void onConnected();
	}

	/**
	 * Holds the same wrapper that keys this bind's entry in connections.
	 */
	public static class BindingHandle {
		ContextWrapper context;

		BindingHandle(ContextWrapper context) {
			this.context = context;
		}

	}
}
