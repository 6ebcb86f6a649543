/*
 * Service interface, looked up through ServiceLoader, that supplies the Fragment shown as the home
 * screen.
 */
package com.didi.sdk.business.core.home.api;

import androidx.fragment.app.Fragment;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

@ServiceProviderInterface
public interface HomeFragmentProvider {

    /**
     * 获取首页Fragment
     */
    Fragment getFragment();
}
