/*
 * Caches string values as files in one directory, one file per key, and enforces limits on total
 * bytes and file count by deleting the least recently accessed files. open hands out one instance
 * per directory and process id, and get and put go through the inner FileStore, which holds the
 * sizes, counts and access times shared by all callers. A value may start with a header made of a
 * 13-digit millisecond time, a '-' and a lifetime in seconds, followed by a space. get deletes
 * such entries once they have expired and strips the header from live ones, while put stores the
 * value exactly as given.
 */
package com.brivivia.sdk.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {
	/**
	 * Keyed by absolute directory path plus "_" and the process id, so each process that opens the
	 * same directory gets its own instance and its own counters.
	 */
	private static Map<String,DiskCache> instances = new HashMap<>();

	private FileStore store;

	/**
	 * Creates the directory when it is missing and throws when it neither exists nor can be made,
	 * so store is never left null.
	 */
	private DiskCache(File dir, long totalSize, int fileCount){
		if(dir.exists() ||dir.mkdirs()){
			store = new FileStore(dir, totalSize, fileCount);
		}else{
			throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
		}
	}

	public static DiskCache open(File file){
		// Defaults to 50,000,000 bytes and Integer.MAX_VALUE files.
		return open(file, 50000000, Integer.MAX_VALUE);
	}

	/**
	 * The limits apply only when the instance is first created; later calls for the same directory
	 * return the existing instance with its original limits.
	 */
	public static DiskCache open(File file, long maxSize,int maxfileCount){
		DiskCache dc = instances.get(file.getAbsoluteFile() + getProcessSuffix());
		if(dc == null){
			dc = new DiskCache(file, maxSize, maxfileCount);
			instances.put(file.getAbsolutePath() + getProcessSuffix(), dc);
		}
		return dc;
	}

	private static String getProcessSuffix(){
		return "_" + android.os.Process.myPid();
	}

	/**
	 * Returns null when the file is absent, expired or unreadable. Lines are joined without
	 * separators before the header check.
	 */
	public String get(String key){
		String data = null;

		// touch refreshes the access time, so reading an entry pushes it back in the eviction
		// order.
		File file = store.touch(key);
		if(file.exists()){
			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(file));
				String line, all = "";
				while ((line = br.readLine()) != null)
					all += line;
				if(CacheExpiry.isExpired(all)){
					remove(key);
				}else{
					data = CacheExpiry.stripHeader(all);
				}
			} catch(IOException e){
				e.printStackTrace();
			} finally {
				if(br != null){
					try {
						br.close();
					} catch(IOException e){
						e.printStackTrace();
					}
				}
			}
		}

		return data;
	}

	public void put(String key, String val){
		File file = store.fileFor(key);
		// Removing the old entry first takes its size and count out of the totals before add
		// counts the new file, and keeps the new file out of lastAccess while add evicts.
		store.remove(key);

		final int BUFFER_SIZE = 1024;
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new FileWriter(file), BUFFER_SIZE);
			bw.write(val);
		} catch(IOException e){
			e.printStackTrace();
		} finally {
			if(bw != null){
				try {
					bw.flush();
					bw.close();
				} catch(IOException e){
					e.printStackTrace();
				}
			}
			// Runs in finally, so the file is counted even when writing failed.
			store.add(file);
		}
	}

	public boolean remove(String key){
		final boolean success = store.remove(key);
		return success;
	}

	public class FileStore {

		/**
		 * Last access time per file; evictOldest scans it for the smallest value.
		 */
		private final Map<File, Long> lastAccess = Collections.synchronizedMap(new HashMap<File, Long>());
		protected File directory;
		private final long maxSize;
		private final int maxCount;
		private final AtomicLong totalSize;
		private final AtomicInteger fileCount;

		private FileStore(File directory, long maxSize, int maxCount){
			this.directory = directory;
			this.maxSize = maxSize;
			this.maxCount = maxCount;
			this.totalSize = new AtomicLong();
			this.fileCount = new AtomicInteger();
			// scan runs on its own thread, so the totals read zero until it finishes, and puts
			// made before that are counted against those zero totals.
			scan();
		}

		private File touch(String key){
			File file = fileFor(key);
			final Long currentTime = System.currentTimeMillis();
			file.setLastModified(currentTime);
			// Only existing files are recorded, so a lookup that misses adds no entry.
			if(file.exists()) lastAccess.put(file, currentTime);
			return file;
		}

		private void scan(){
			new Thread(new Runnable() {
				@Override
				public void run(){
					int totalSize = 0;
					int fileCount = 0;

					File[] files = directory.listFiles();
					if(files != null){
						for(File file : files){
							totalSize += sizeOf(file);
							fileCount += 1;
							lastAccess.put(file, file.lastModified());
						}
						FileStore.this.totalSize.set(totalSize);
						FileStore.this.fileCount.set(fileCount);
					}
				}
			}).start();
		}

		/**
		 * First evicts until one more file fits under maxCount, then until this file's size fits
		 * under maxSize. Example: with maxCount 2 and 2 files counted, newFileCount is 3; one
		 * eviction drops the count to 1, newFileCount becomes 2, and the increment below brings
		 * the count back to 2.
		 */
		private void add(File file){

			int newFileCount = this.fileCount.get() + 1;
			while(newFileCount > this.maxCount){
				long sizeOfOldestFile = evictOldest();
				this.totalSize.addAndGet(-sizeOfOldestFile);
				newFileCount = this.fileCount.addAndGet(-1) + 1;
			}
			this.fileCount.addAndGet(1);

			final long fileSize = sizeOf(file);
			long newSize = this.totalSize.get() + fileSize;
			while(newSize > this.maxSize){
				final long sizeOfOldestFile = evictOldest();
				newSize = this.totalSize.addAndGet(-sizeOfOldestFile) + fileSize;
			}
			this.totalSize.addAndGet(fileSize);
			final Long currentTime = System.currentTimeMillis();
			file.setLastModified(currentTime);
			lastAccess.put(file, currentTime);
		}

		private long evictOldest(){

			// With nothing tracked it returns 0, so the caller's totals do not change.
			if(lastAccess.isEmpty()) return 0;

			File oldestFile = null;
			Long oldestValue = null;

			Set<Map.Entry<File, Long>> entries = lastAccess.entrySet();
			// Iterating a view of a synchronizedMap requires holding the map's own lock.
			synchronized(lastAccess){
				for(Map.Entry<File, Long> entry : entries){
					if(oldestFile == null){
						oldestFile = entry.getKey();
						oldestValue = entry.getValue();
					}else{
						Long lastValueOfFile = entry.getValue();
						if(lastValueOfFile < oldestValue){
							oldestFile = entry.getKey();
							oldestValue = lastValueOfFile;
						}
					}
				}
			}

			final long fileSize = sizeOf(oldestFile);
			// When the delete fails, the entry stays tracked, but its size is still returned.
			if(oldestFile.delete()){
				lastAccess.remove(oldestFile);
			}
			return fileSize;
		}

		private long sizeOf(File file){
			return file.length();
		}

		private File fileFor(String key){
			return new File(directory, key.hashCode() + "");
		}

		private boolean remove(String key){
			final File file = touch(key);
			final long size = sizeOf(file);
			final boolean deleted = file.delete();
			// The totals change only when the file was deleted and was tracked, so removing an
			// unknown key leaves them alone.
			if(deleted && lastAccess.remove(file) != null){
				totalSize.addAndGet(-size);
				fileCount.addAndGet(-1);
			}
			return deleted;
		}
	}

	private static class CacheExpiry {

		private static int indexOfByte(byte[] bt, char target){
			for(int i = 0; i < bt.length; i++){
				if(bt[i] == target) return i;
			}
			return -1;
		}

		/**
		 * Example: the header "0000000001000-5 " gives 1000 ms and 5 s, so the entry counts as
		 * expired once the clock passes 6000 ms. Numbers that fail to parse count as not expired.
		 */
		private static boolean isExpired(byte[] all){
			String[] s = splitHeader(all);
			if(s != null && s.length == 2){
				String clientTime = s[0];
				while(clientTime.startsWith("0"))
					clientTime = clientTime.substring(1, clientTime.length());
				final long serverTimeStamp;
				final long diskTimeStamp;
				try {
					serverTimeStamp = Long.valueOf(clientTime);
					diskTimeStamp = Long.valueOf(s[1]);
				} catch(NumberFormatException e){
					return false;
				}
				if(System.currentTimeMillis() > serverTimeStamp + diskTimeStamp * 1000) return true;
			}
			return false;
		}

		private static byte[] copyRange(byte[] original, int from, int to){
			int newLength = to - from;
			if(newLength < 0) throw new IllegalArgumentException(from + " > " + to);
			byte[] copy = new byte[newLength];
			// Pads the copy with zero bytes when to runs past the end of original.
			System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
			return copy;
		}

		private static boolean hasHeader(byte[] all){
			// Requires '-' at index 13 and the first space after index 14, so the time part is
			// exactly 13 bytes and the lifetime is at least one byte.
			return all != null && all.length > 15 && all[13] == '-' && indexOfByte(all, ' ') > 14;
		}

		private static boolean isExpired(String all){
			return isExpired(all.getBytes());
		}

		private static String[] splitHeader(byte[] all){
			return hasHeader(all) ? new String[]{new String(copyRange(all, 0, 13)),
					new String(copyRange(all, 14, indexOfByte(all, ' ')))} : null;
		}

		private static String stripHeader(String value){
			// Drops everything up to and including the first space; values without a header come
			// back unchanged.
			return value != null && hasHeader(value.getBytes()) ? value.substring(value.indexOf(' ') + 1, value
					.length()) : value;
		}

	}
}
