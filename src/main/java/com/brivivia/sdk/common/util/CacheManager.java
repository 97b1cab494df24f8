/*
 * Lazily opens one process-wide DiskCache in StoragePaths.configDir and wraps string reads and
 * writes to it, including fixed keys for a UUID and a last pay time. If opening throws, the
 * exception is swallowed and the instance is still created. In that case every setter does nothing
 * and every getter returns its default.
 */
package com.brivivia.sdk.common.util;

import java.io.File;

public class CacheManager {
	private static CacheManager instance = null;
	private static DiskCache cache = null;

	/**
	 * Synchronized, so concurrent first calls open the cache only once.
	 */
	public synchronized static CacheManager getInstance() {
		if (instance == null) {
			String path = StoragePaths.configDir;
			try {
				cache = DiskCache.open(new File(path));
			} catch (Exception e) {
			}
			instance = new CacheManager();
		}

		return instance;
	}
	
	public void saveUuid(String uuid) {
		if (cache != null) {
			cache.put("key_uuid", uuid);
		}
	}
	
	public void put(String key, String value) {
		if (cache != null) {
			cache.put(key, value);
		}
	}
	
	public String getUuid() {
		if (cache == null) {
			return "";
		}
		
		String result = cache.get("key_uuid");
		if (result == null) {
			result = "";
		}
		return result;
	}
	
	/**
	 * Returns "" when the cache is absent. Otherwise it returns cache.get's value without the
	 * null-to-empty mapping that getUuid applies.
	 */
	public String get(String key) {
	    if (cache == null) {
            return "";
        }
	    
	    String result = "";
	    if (cache != null) {
	        result = cache.get(key);
	    }
	    return result;
	}

	/**
	 * Defaults to "0" both when the cache is missing and when the key has no value.
	 */
	public String getRebateLastPayTime() {
		if (cache == null) {
			return "0";
		}

		if (cache.get("REBATE_LIST_LAST_PAY_TIME") == null) {
			return "0";
		}else {
			return cache.get("REBATE_LIST_LAST_PAY_TIME");
		}
	}

	public void setRebateLastPayTime(String payTime) {
		if (cache != null) {
			cache.put("REBATE_LIST_LAST_PAY_TIME", payTime);
		}
	}
}
