/*
 * Holds one process-wide LruCache, created lazily on the first getInstance call and shared by
 * every getLru caller.
 */
package com.mellator.sytalin.common.modules;

import androidx.collection.LruCache;

public class Cache {

    private LruCache lru;
    private static Cache instance;

    private Cache() {
        // Default sizing counts each entry as one, so up to 1024 entries are kept.
        lru = new LruCache(1024);
    }

    public static Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }

        return instance;
    }

    public LruCache<Object, Object> getLru() {
        return lru;
    }
}
