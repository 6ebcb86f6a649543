/*
 * Lazily creates and caches one instance per class, using a double-checked lookup: a lock-free map
 * read first, then a second read and reflective construction under a lock on the Class object.
 */
package com.kf.universal.base.util;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 单例管理
 *
 */
public class Singletons {

    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static <T> T getInstance(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance != null) {
            return (T) instance;
        }
        synchronized (clazz) {
            instance = instances.get(clazz);
            if (instance != null) {
                return (T) instance;
            }
            try {
                Constructor<T> ctor = clazz.getDeclaredConstructor();
                // setAccessible allows private no-arg constructors such as BridgeManager's; if
                // construction throws, the exception is swallowed, nothing is cached and null is
                // returned, so the next call tries again.
                ctor.setAccessible(true);
                instance = ctor.newInstance();
                instances.put(clazz, instance);
            } catch (Exception e) {
                // do nothing
            }
            return (T) instance;
        }
    }

    public static void removeInstance(Class<?> clazz) {
        instances.remove(clazz);
    }

    public static void clearAll() {
        instances.clear();
    }

}
