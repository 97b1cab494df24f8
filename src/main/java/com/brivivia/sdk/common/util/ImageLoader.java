/*
 * Loads images from URLs into ImageViews, trying an in-memory map of soft references first, then a
 * local file, then the network. display runs on the UI thread: the first request for a URL goes to
 * a small thread pool as a LoadTask, and later requests for the same URL wait in pendingRequests.
 * Workers decode or download the file, cache the bitmap and pass the request to mainHandler, which
 * shows the result on the first view and on every waiting one. Tasks the pool refuses are parked
 * in rejectedTasks, and one is resubmitted each time a task ends with an empty queue, while
 * download is a separate blocking path that only saves the file.
 */
package com.brivivia.sdk.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brivivia.framework.net.HttpDownloader;
import com.brivivia.framework.log.Logger;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.Md5Util;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.base.CommonParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// 公共的图片加载器
public class ImageLoader {

	private static final String TAG = ImageLoader.class.getSimpleName();
	/**
	 * Access-ordered LinkedHashMap keyed by URL, so iteration runs from least to most recently
	 * used; soft references let the garbage collector reclaim bitmaps under memory pressure.
	 * Guarded by synchronizing on the map itself.
	 */
	private HashMap<String,SoftReference<Bitmap>> bitmapCache = new LinkedHashMap<String, SoftReference<Bitmap>>(20, 0.75f, true);

	// URL作为KEY，缓存同一个URL，不重复下载的请求
	private LinkedHashMap<String,List<LoadRequest>> pendingRequests = new LinkedHashMap<String, List<LoadRequest>>(0);
	/**
	 * Keyed by cacheKey; holds LoadTasks refused by the executor until a finishing task resubmits
	 * one.
	 */
	private ConcurrentHashMap<String,LoadTask> rejectedTasks = new ConcurrentHashMap<String, LoadTask>(0);
	/**
	 * URLs with a load in flight. display adds an entry and deliver removes it, and its presence
	 * decides whether a new display starts a task or joins pendingRequests.
	 */
	private ConcurrentHashMap<String,LoadRequest> activeRequests = new ConcurrentHashMap<String, LoadRequest>(0);

	private RejectedExecutionHandler rejectionHandler = new RejectedExecutionHandler(){

		@Override
		public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
			// Parks only LoadTasks and only while the pool is running; a second refused task with
			// the same cacheKey is dropped.
			if(!threadPoolExecutor.isShutdown() && runnable instanceof LoadTask){
				LoadRequest request = ((LoadTask) runnable).request;
				if(rejectedTasks != null && !rejectedTasks.containsKey(request.cacheKey)){
					rejectedTasks.put(request.cacheKey, (LoadTask) runnable);
				}
			}
		}
	};
	private Handler mainHandler;
	private ThreadPoolExecutor executor;
	private boolean sdCardWarned = false;

	public ImageLoader(){
		// The no-argument Handler binds to the looper of the thread running this constructor, so
		// the loader must be built on the UI thread for handleMessage to touch views.
		mainHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				LoadRequest rr = msg.obj == null ? null : (LoadRequest) msg.obj;
				if(rr != null){
					if(rr.bitmap != null && !rr.bitmap.isRecycled()){
						// The bitmap decoded for the first request is shared with every request
						// waiting on the same URL; the pending list is removed so the next load
						// for that URL starts fresh.
						showBitmap(rr.view, rr.bitmap, rr.cacheKey, rr.callback);
						List<LoadRequest> pendingList = pendingRequests.remove(rr.url);
						if(pendingList != null && pendingList.size() > 0){
							for(LoadRequest task : pendingList){
								showBitmap(task.view, rr.bitmap, rr.cacheKey, task.callback);
							}
						}
					}else{
						// A null or recycled bitmap means every attempt failed, so the first
						// request and all waiting ones get their fallback icon and onImageFailed.
						showFallback(rr.view, rr.fallbackBitmap, rr.cacheKey, rr.callback);
						//移除正在等待加载响应的请求
						List<LoadRequest> pendingList = pendingRequests.remove(rr.url);
						if(pendingList != null && pendingList.size() > 0){
							for(LoadRequest loadRequest : pendingList){
								showFallback(loadRequest.view, loadRequest.fallbackBitmap, loadRequest.cacheKey, loadRequest.callback);
							}
						}
					}
				}
			}

		};

		// Three core threads, five at most, and a 40-slot queue; once 5 tasks run and 40 wait,
		// further tasks go to rejectionHandler. Idle threads above the core three exit after 2
		// seconds.
		executor = new ThreadPoolExecutor(
				3,
				5,
				2,
				TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(40),
				rejectionHandler);
	}

	/**
	 * Keyed by URL, not cacheKey. A cleared or recycled entry is removed and null is returned, so
	 * the caller falls through to disk or network.
	 */
	private Bitmap getCachedBitmap(String url){
		synchronized(bitmapCache){
			SoftReference<Bitmap> sbitmap = bitmapCache.get(url);
			if(sbitmap != null){
				Bitmap bitmap = sbitmap.get();
				if(bitmap != null && !bitmap.isRecycled()){
					bitmapCache.remove(url);
					// Removing and re-adding puts the entry last in iteration order.
					bitmapCache.put(url, sbitmap);//放到末尾
					return bitmap;
				}else{
					bitmapCache.remove(url);//remove untracked
				}
			}
		}
		return null;
	}

	private void showFallback(ImageView view, int icon, String cacheKey, DisplayCallback callback){
		// An icon of zero or less leaves the view as it is; the callback fires either way.
		if(view != null && icon > 0) view.setImageResource(icon);
		if(callback != null) callback.onImageFailed(view, cacheKey);
	}

	private void showBitmap(ImageView view, Bitmap bitmap, String cacheKey, DisplayCallback callback){
		// Nothing happens, not even a callback, when the bitmap is null or recycled.
		if( bitmap != null && !bitmap.isRecycled()) {
			if (view != null && bitmap != null) {
				view.setImageBitmap(bitmap);
			}
			if (callback != null) {
				if (bitmap != null) {
					callback.onImageLoaded(view, bitmap, cacheKey);
				} else {
					callback.onImageFailed(view, null);
				}
			}
		}
	}

	private void cacheBitmap(String url, Bitmap bitmap){
        synchronized(bitmapCache){
			bitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
		}
	}

	/**
	 * Fills in defaults: the file path from the image directory plus a name derived from the URL,
	 * and cacheKey as the MD5 of the URL. The key is set before execute because rejectionHandler
	 * indexes parked tasks by it.
	 */
	private synchronized void submit(LoadRequest request){
		if(TextUtils.isEmpty(request.filePath)){
			request.filePath = StoragePaths.imageDir + AppUtils.getFileName(request.url);
		}
		if(TextUtils.isEmpty(request.cacheKey)){
			request.cacheKey = Md5Util.md5(request.url);
		}

		LoadTask task = new LoadTask(request);
		executor.execute(task);
	}

	private void deliver(LoadRequest request){
		Message msg = mainHandler.obtainMessage();
		msg.obj = request;
		mainHandler.sendMessage(msg);
		// Clearing the URL here, on the worker thread, lets the next display for that URL start a
		// new task.
		this.activeRequests.remove(request.url);
	}

	/**
	 * 下载bitmap
     */
	public Bitmap downloadBitmap(LoadRequest request){
		if(TextUtils.isEmpty(request.url) || TextUtils.isEmpty(request.filePath)){
			return null;
		}

		Bitmap bitmap = null;

		final String tempFile = request.filePath + ".tmp";
		// Deletes any existing target first; LoadTask calls this only when the local file was
		// missing, empty or could not be decoded.
		FileUtils.deleteRecursively(request.filePath);
		UrlRequest ur = new UrlRequest(request.url);
		FileSink handler = new FileSink(tempFile);
		try {
			HttpDownloader.download(ur, handler);
		} catch(Exception e) {
			FileUtils.deleteRecursively(tempFile);
			return null;
		}

		if(handler.isFailed()){
			FileUtils.deleteRecursively(tempFile);
		}else{
			// The download goes into path + ".tmp" and is renamed only on success, so a partial
			// download never sits at the final path.
			if(FileUtils.renameFile(tempFile, request.filePath)){  //重命名.tmp
				// A scaled decode needs both requested dimensions to be positive; otherwise the
				// whole file is decoded.
				if (request.reqWidth > 0 && request.reqHeight > 0) {
					bitmap = BitmapUtils.decodeScaled(request.filePath, request.reqWidth, request.reqHeight);
				} else {
					bitmap = BitmapUtils.decodeFile(request.filePath);
				}
			}
		}

		return bitmap;
	}

	// IMPORTANT: 这个方法一定要在UI线程运行
	public void display (Context ctx, ImageView imageView, int loadingIcon, int fallbackIcon, String cacheKey, String url, String filePath, DisplayCallback callback, int reqWidth, int reqHeight){

		if (TextUtils.isEmpty(url)) {//url 不能为空
			showFallback(imageView, fallbackIcon, cacheKey, callback);
			return;
		}

		Bitmap oldBitmap = getCachedBitmap(url);
		if(oldBitmap != null && !oldBitmap.isRecycled()){
			showBitmap(imageView, oldBitmap, cacheKey, callback);
			return;
		}

		if(TextUtils.isEmpty(filePath)){
			filePath = StoragePaths.imageDir + AppUtils.getFileName(url);
		}

		if(!FileUtils.isSdCardMounted()){
			if(!sdCardWarned){
				// The warning is shown once per loader instance; later calls without a card only
				// show the fallback.
				ToastUtils.show(ResourceIds.StringIds.ppx_sdcard_not_mount);
				sdCardWarned = true;
			}
			showFallback(imageView, fallbackIcon, cacheKey, callback);
			return;
		}

		if(!FileUtils.hasFreeSpace(1024*1024)){
			ToastUtils.show(ResourceIds.StringIds.ppx_sdcard_not_enough_space);
			showFallback(imageView, fallbackIcon, cacheKey, callback);
			return;
		}

		LoadRequest task = new LoadRequest(ctx, imageView, reqWidth, reqHeight, cacheKey, url, filePath, callback);
		task.fallbackBitmap = fallbackIcon;
		if(imageView != null && loadingIcon > 0){
			imageView.setImageResource(loadingIcon);
		}

		// Requests that arrive while their URL is loading get the first request's bitmap and
		// cacheKey on success, and their own fallback and cacheKey on failure.
		if (!activeRequests.containsKey(url)) {
			this.activeRequests.put(url, task);
			submit(task);
		}else{
			Logger.logDebugWithTag(TAG, "loading:" + cacheKey);
			List<LoadRequest> list = pendingRequests.get(url);
			if(list == null){
				list = new ArrayList<LoadRequest>();
			}
			list.add(task);
			pendingRequests.put(url, list);
		}
	}

	public void display(ImageView view, int loadingIcon, int fallbackIcon, String url ){
		if(view != null){
			// Passing -1 for both sizes makes the task decode the full image; cacheKey and file
			// path get defaults in submit.
			display(view.getContext(), view, loadingIcon, fallbackIcon, null, url, null, null, -1, -1);
		}
	}

	// IMPORTANT: 这个方法一定不要在UI线程运行。
	public void download(String url, String filePath, DownloadCallback callback){
		if (TextUtils.isEmpty(url)) {
			if (callback != null) callback.onFailure("下载链接不存在");
			return;
		}

		if(TextUtils.isEmpty(filePath)){
			filePath = StoragePaths.imageDir + AppUtils.getFileName(url);
		}

		if(FileUtils.exists(filePath)){
			if(callback != null) callback.onSuccess(filePath);
			return;
		}

		if(!FileUtils.isSdCardMounted()){
			if(callback != null) callback.onFailure("没有挂载SD卡");
			return;
		}

		if(!FileUtils.hasFreeSpace(1024*1024)){
			if(callback != null) callback.onFailure("SD卡空间不足");
			return;
		}
		final String tempFile = filePath + ".tmp";
		FileUtils.deleteRecursively(tempFile);
		UrlRequest ur = new UrlRequest(url);
		FileSink handler = new FileSink(tempFile);
		try {
			HttpDownloader.download(ur, handler);
		} catch(Exception e) {
			FileUtils.deleteRecursively(tempFile);
			if(callback != null) callback.onFailure("下载失败");
			return;
		}
		if(!handler.isFailed()){
			FileUtils.renameFile(tempFile, filePath);
			if(callback != null) callback.onSuccess(filePath);
		}else{
			FileUtils.deleteRecursively(tempFile);
			if(callback != null) callback.onFailure("下载失败");
			return;
		}
	}


	public interface DownloadCallback {
		void onSuccess(String filePath);
		void onFailure(String msg);
	}

    private class LoadTask implements Runnable {
		/**
		 * rejectionHandler reads this to key the parked task.
		 */
		LoadRequest request;

		public LoadTask(LoadRequest r) {
			request = r;
		}
		@Override
		public void run() {
			boolean needLoadFromRemtoe = true;
			File file = new File(request.filePath);
			// An empty file counts as missing, so it is downloaded again.
			if(file.exists() && file.length() > 0){
				Bitmap bitmap = null;
				if (request.reqWidth > 0 && request.reqHeight > 0) {
					bitmap = BitmapUtils.decodeScaled(request.filePath, request.reqWidth, request.reqHeight);
				} else {
					bitmap = BitmapUtils.decodeFile(request.filePath);
				}

				if(bitmap != null && !bitmap.isRecycled()){
					// 缓存bitmap
					cacheBitmap(request.url, bitmap);
					request.bitmap = bitmap;
					deliver(request);
					needLoadFromRemtoe = false;
				}
			}
			if(needLoadFromRemtoe){
				// 在后台线程下载
				final Bitmap bitmap = downloadBitmap(request);
				if(bitmap != null && !bitmap.isRecycled()){
					// 缓存bitmap
					cacheBitmap(request.url, bitmap);
					request.bitmap = bitmap;
					deliver(request);
				}else{
					// Retry bookkeeping runs on the main thread. retryCount starts at 0 and
					// canRetry allows up to 3, so a URL gets 4 download attempts: after the fourth
					// failure the count is 4 and the request is delivered with a null bitmap.
					mainHandler.post(new Runnable(){
						@Override
						public void run() {
							request.incrementRetry();
							if(request.canRetry()){ //重新请求
								// The retry is resubmitted to the executor. If it is refused, it
								// waits in rejectedTasks.
								executor.execute(LoadTask.this);
							}else{
								deliver(request);
							}
						}
					});
				}
			}

			// Resumes at most one parked task, and only when the queue is empty. The conditional
			// remove lets just one worker resubmit a given task when several finish together.
			if(!executor.isShutdown() && executor.getQueue().size() == 0 && rejectedTasks.size() > 0){
				//resume一个
				Iterator iter = rejectedTasks.entrySet().iterator();
				if(iter.hasNext()){
					Map.Entry entry = (Map.Entry) iter.next();
					LoadTask task = (LoadTask) entry.getValue();
					if(rejectedTasks.remove(entry.getKey(), task)){
						executor.execute(task);
					}
				}
			}
		}

	}

	/**
	 * State of one display call; the worker fills bitmap, and the main thread reads it in
	 * handleMessage.
	 */
	class LoadRequest {
		private Context context;
		private String cacheKey, url;
		private ImageView view;
		private String filePath;
		private Bitmap bitmap;
		private int reqWidth, reqHeight;
		/**
		 * Drawable resource id of the failure icon, not a bitmap; zero or less means none.
		 */
		private int fallbackBitmap;
		private DisplayCallback callback;
		private int retryCount;
		private final int maxRetries = 3;

		public LoadRequest(Context context, ImageView view,
                           int reqWidth, int reqHeight,
                           String cacheKey, String url, String filePath, DisplayCallback callback) {
			this.context = context;
			this.view = view;
			this.reqWidth = reqWidth;
			this.reqHeight = reqHeight;
			this.cacheKey = cacheKey;
			this.url = url;
			this.filePath = filePath;
			this.callback = callback;
		}

		public void incrementRetry(){
			retryCount ++;
		}

		/**
		 * True while retryCount is at most maxRetries.
		 */
		public boolean canRetry(){
			return retryCount <= maxRetries;
		}
	}

	/**
	 * Request parameters for HttpDownloader: the URL serves as both the full and the base URL,
	 * with an empty query.
	 */
	static class UrlRequest extends CommonParams {
		private String url;

		public UrlRequest(String url) {
			this.url = url;
		}

		@Override
		public String getUrl() {
			return url;
		}

		@Override
		public String getBaseUrl() {
			return url;
		}

		@Override
		public int getMethod() {
			return 1;
		}

		@Override
		public String buildRequestQuery() {
			return "";
		}
	}

	/**
	 * Streams downloaded bytes into a file; any failure along the way sets failed, which callers
	 * check once download returns.
	 */
	static class FileSink implements HttpDownloader.DownloadSink {
		private String path;
		private FileOutputStream out;
		private boolean failed;

		/**
		 * Creates a missing parent directory and the file itself. If opening fails, out stays null
		 * and later writes fail too, so failed stays set.
		 */
		FileSink(final String path) {
			this.path = path;
			try {
				File file = new File(this.path);
				if(!file.exists()){
					File parent = file.getParentFile();
					if(!parent.exists()){
						parent.mkdirs();
					}
					file.createNewFile();
				}
				out = new FileOutputStream(file);
			} catch(Exception e) {
				failed = true;
				e.printStackTrace();
			}
		}

		@Override
		public void onFinish(){
			try {
				if(out != null) out.close();
			} catch(IOException e) {
				failed = true;
				e.printStackTrace();
			}
		}

		@Override
		public void onError(final Exception error){
			failed = true;
			error.printStackTrace();
			try {
				if(out != null) out.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onData(final byte[] ary, final int offs, final int size, int code){
			try {
				out.write(ary, offs, size);
			} catch(Exception e){
				failed = true;
				e.printStackTrace();
			}
		}

		boolean isFailed(){
			return failed;
		}
	}

	/**
	 * Both methods receive the view, which may be null; onImageFailed receives the request's
	 * cacheKey.
	 */
	public interface DisplayCallback {
		void onImageLoaded(ImageView view, Bitmap bitmap, String cacheKey);
		void onImageFailed(ImageView view, String cacheKey);
	}
}
