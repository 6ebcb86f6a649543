/*
 * Keeps the latest valid side bar data in memory and, as Gson JSON, in a named key-value storage,
 * so it can still be shown when a fresh request fails. One shared instance is created lazily and
 * registers itself as a login listener, so each login wipes both copies.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar;

import android.text.TextUtils;

import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.DriverInfoServiceProvider;
import com.didi.sdk.business.core.home.model.DInfoNewInfo;
import com.didi.sdk.business.api.KVStorageService;
import com.didi.sdk.business.api.KVStorageServiceProvider;
import com.google.gson.Gson;

public class SideBarCache implements DriverInfoServiceProvider.LoginListener {
    private static final String CACHE_NAME = "SIDE_BAR_RESPONSE_CACHE_NAME";
    private static final String CACHE_KEY = "SIDE_BAR_RESPONSE_KEY";

    private DInfoNewInfo.Data sideBar;
    private final KVStorageServiceProvider.Storage storage;

    private SideBarCache() {
        storage = KVStorageService.getInstance().getStorage(CACHE_NAME);
        DriverInfoService.getInstance().registerListener(this);
    }

    /**
     * 清空缓存数据
     */
    @Override
    public void onLogin() {
        clear();
    }

    private static class Holder {
        /**
         * The JVM initialises Holder only on the first getInstance call, and that is when storage
         * is opened and the listener registered.
         */
        private static final SideBarCache INSTANCE = new SideBarCache();
    }

    public static SideBarCache getInstance() {
        return Holder.INSTANCE;
    }

    void save(DInfoNewInfo.Data sideBar) {
        // Comparing JSON forms skips needless writes; after a restart the field is null, so the
        // first save of non-null data always writes, while null over null is skipped because both
        // serialise to "null".
        if (TextUtils.equals(new Gson().toJson(sideBar), new Gson().toJson(this.sideBar))) {
            return;
        }
        this.sideBar = sideBar;
        storage.put(CACHE_KEY, new Gson().toJson(sideBar));
    }

    public DInfoNewInfo.Data getSideBar() {
        DInfoNewInfo.Data sideBarCache = this.sideBar;
        if (sideBarCache != null) {
            return sideBarCache;
        }
        // The parsed result is not kept in the field, so each call parses again; when nothing is
        // stored the null default makes Gson return null.
        return new Gson().fromJson(storage.get(CACHE_KEY, null), DInfoNewInfo.Data.class);
    }

    public void clear() {
        // Both the in-memory copy and storage are cleared, so getSideBar() returns null.
        sideBar = null;
        storage.clear();
    }

}
