package com.didichuxing.foundation.spi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the SPI loader of the outside foundation SDK: finds the providers of a service
 * interface through java.util.ServiceLoader (META-INF/services), in the order they are listed.
 */
public class ServiceLoader<S> implements Iterable<S> {

    private final List<S> providers = new ArrayList<>();

    public ServiceLoader(Class<S> service, ClassLoader loader) {
        ClassLoader classLoader = loader != null ? loader : service.getClassLoader();
        for (S provider : java.util.ServiceLoader.load(service, classLoader)) {
            providers.add(provider);
        }
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service, null);
    }

    /** The first provider, or null when none is registered. */
    public S get() {
        return providers.isEmpty() ? null : providers.get(0);
    }

    public S getService() {
        return get();
    }

    @Override
    public Iterator<S> iterator() {
        return providers.iterator();
    }
}
