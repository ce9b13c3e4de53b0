/*
 * Lazily creates one shared LruCache of arbitrary keys and values, reached through getInstance.
 */
package com.vallenix.intrepid_android.modules;

import android.util.LruCache;

public class Cache {
    private static Cache instance;
    private final LruCache<Object, Object> lruCache;

    private Cache() {
        // The default entry size is one, so this caps the cache at 1024 entries.
        lruCache = new LruCache<>(1024);
    }

    /**
     * Initialize Cache
     */

    public static Cache getInstance() {
        if (instance == null)
            instance = new Cache();
        return instance;
    }

    /**
     * Add, remove, clear functions will run
     * @return cache
     */

    public LruCache<Object, Object> getLru() {
        return lruCache;
    }
}
