/*
 * Singleton front for HomeFragmentProvider. The holder class creates the instance on the first
 * getInstance call, and that instance looks up a provider through ServiceLoader once. getFragment
 * returns null when no provider was found.
 */
package com.didi.sdk.business.core.home.api;

import androidx.fragment.app.Fragment;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class HomeFragmentProviderImpl implements HomeFragmentProvider {

    private final HomeFragmentProvider provider = ServiceLoader.load(HomeFragmentProvider.class).get();

    private HomeFragmentProviderImpl() {
    }

    public static final HomeFragmentProviderImpl getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final Fragment getFragment() {
        return provider != null ? provider.getFragment() : null;
    }

    private static final class Holder {

        static final HomeFragmentProviderImpl INSTANCE = new HomeFragmentProviderImpl();
    }
}
