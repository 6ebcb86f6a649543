/*
 * Holds values by string key in an LRU cache capped at 32 entries. Each entry is stamped with the
 * time it was put and a lifetime in milliseconds. Reads never drop stale entries: get still
 * returns an expired value, so callers must ask isExpired on their own. Every access locks on the
 * cache object.
 */
package com.didi.sdk.store;

import androidx.collection.LruCache;

class ExpiringCache<T> {
    private static final int INITIAL_CAPACITY = 32;

    public static final int NEVER_EXPIRE = -1;
    public static final int EXPIRE_NOW = -2;

    private LruCache<String, Entry> cache = new LruCache<String, Entry>(INITIAL_CAPACITY);

    public ExpiringCache() {
    }

    public void put(String key, T value, long duration) {
        Entry entry = new Entry(value, duration);
        synchronized(cache) {
            cache.put(key, entry);
        }
    }

    public void remove(String key) {
        synchronized (cache) {
            cache.remove(key);
        }
    }

    public T get(String key) {
        Entry entry = getEntry(key);
        return entry == null ? null : entry.getValue();
    }

    public boolean isExpired(String key) {
        Entry entry = getEntry(key);
        // A missing key counts as expired, and so does one the LRU limit has pushed out.
        return entry == null || entry.isExpired();
    }

    private Entry getEntry(String key) {
        synchronized (cache) {
            return cache.get(key);
        }
    }

    private class Entry {
        private T value;
        private long duration;
        private long timestamp;

        public Entry(T value, long duration) {
            this.value = value;
            this.duration = duration;
            this.timestamp = System.currentTimeMillis();
        }

        public T getValue() {
            return value;
        }

        public boolean isExpired() {
            if (duration == NEVER_EXPIRE) {
                return false;
            }

            if (duration == EXPIRE_NOW) {
                return true;
            }

            // The comparison is strictly greater than. Example: an entry put at t=1000 with
            // duration 5000 is still live at t=6000, where the difference is exactly 5000, and is
            // expired from t=6001.
            return System.currentTimeMillis() - timestamp > duration;
        }
    }
}
