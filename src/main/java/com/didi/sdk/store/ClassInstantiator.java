/*
 * Loads a class by name, through the given loader or through Class.forName when the loader is
 * null, and returns an instance of it, or null when none can be made. A static no-argument
 * getInstance is tried first, and its result is returned if it is not null. Otherwise the declared
 * no-argument constructor is called with access checks turned off, so a private constructor also
 * works.
 */
package com.didi.sdk.store;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ClassInstantiator {

    public static Object createInstance(ClassLoader classLoader, String className, Class superClass) {
        try {
            Class clazz;
            if (classLoader == null) {
                clazz = Class.forName(className);
            } else {
                clazz = classLoader.loadClass(className);
            }
            // A null superClass skips this type check.
            if (superClass != null && !superClass.isAssignableFrom(clazz)) {
                // not a subtype of the expected class
                return null;
            }

            try {
                //if exists singleton,use singleton
                Method method = clazz.getDeclaredMethod("getInstance");
                int modifier = method.getModifiers();
                if (Modifier.isStatic(modifier)) {
                    method.setAccessible(true);
                    Object object = method.invoke(null);
                    if (object != null) {//if null,then use default
                        return object;
                    }
                }
            } catch (Exception e) {
                //do nothing
            }

            try {
                Constructor constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (Exception e) {
                //do nothing
            }

        } catch (ClassNotFoundException e) {
            //do nothing
        }
        return null;
    }
}
