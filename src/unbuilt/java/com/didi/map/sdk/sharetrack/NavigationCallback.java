/*
 * Callback reporting a navigation on/off flag together with its navigation data.
 */
package com.didi.map.sdk.sharetrack;

import com.didi.common.navigation.data.NavigationData;

public interface NavigationCallback {
    void onNavigation(boolean onoff, NavigationData navigation);
}
