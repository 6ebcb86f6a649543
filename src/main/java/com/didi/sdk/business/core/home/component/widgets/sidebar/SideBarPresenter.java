/*
 * Loads the driver data and the banner activities for SideBarFragment and pushes them into the
 * view. Driver data passes through SideBarCache: a valid response is saved, and a failure or
 * invalid response falls back to the cached copy. Banners are mapped into reward items and
 * appended. Both pending requests are kept as handles and cancelled when the presenter is
 * destroyed.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.core.home.api.HomeRequest;
import com.didi.sdk.business.core.home.model.DFlowActsInfo;
import com.didi.sdk.business.core.home.model.DInfoNewInfo;
import com.peltelin.driver.home.model.HomeRewardInfo;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetEngine;

import java.util.ArrayList;
import java.util.List;

public class SideBarPresenter extends PresenterGroup<SideBarFragment> {

    /**
     * Handle returned by getDriverData, later passed to NetEngine.cancel in cancelRequests.
     */
    private Object sideBarRequest;

    public SideBarPresenter(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public void loadSideBar() {
        // mContext must be an Activity here, or the cast throws ClassCastException; the loading
        // dialog is hidden again in both callbacks.
        DialogService.getInstance().showLoading((Activity) mContext, false);
        sideBarRequest = HomeRequest.INSTANCE.getDriverData(new NetRequestCallback<DInfoNewInfo>() {
            @Override
            public void onFailure(String cancelKey, BaseNetResponse baseNetResponse) {
                DialogService.getInstance().hideLoading((Activity) mContext);
                updateSideBar(null);
                if (baseNetResponse != null) {
                    ToastManager.getInstance().show(baseNetResponse.errmsg);
                }
            }

            @Override
            public void onSuccess(String cancelKey, DInfoNewInfo dInfoNewInfo) {
                DialogService.getInstance().hideLoading((Activity) mContext);
                // A non-zero errno is handled like a failure and falls back to the cache.
                if (dInfoNewInfo == null || dInfoNewInfo.errno != 0) {
                    updateSideBar(null);
                } else {
                    updateSideBar(dInfoNewInfo.data);
                }
            }
        });
    }

    /**
     * 更新侧边栏
     */
    private void updateSideBar(DInfoNewInfo.Data sideBar) {
        // Only valid data is cached; otherwise the parameter is replaced with the cached copy,
        // which is null when nothing was ever saved.
        if (sideBar != null && sideBar.isValid()) {
            SideBarCache.getInstance().save(sideBar);
        } else {
            sideBar = SideBarCache.getInstance().getSideBar();
        }
        // The response can arrive after the fragment is gone, so nothing is drawn unless the view
        // is still added and not detached.
        if (mView == null || !mView.isAdded() || mView.isDetached() || sideBar == null) {
            return;
        }
        mView.setDriverInfo(sideBar.mDriverInfo.mName, sideBar
                .mDriverInfo.mModifyDriverInfoUrl, sideBar.mDriverInfo.mDriverPhone);
        mView.setTools(sideBar.mTools);
    }

    private void updateActs(DFlowActsInfo.Data data) {
        if (mView == null || !mView.isAdded() || mView.isDetached() || data == null) {
            return;
        }
        // An empty banner list still passes this check and appends an empty list.
        if (null == data.bannersData) {
            return;
        }
        List<DFlowActsInfo.ServiceCenterBanner> bannerData = data.bannersData;
        List<HomeRewardInfo.RewardContent.RewardItem> items = new ArrayList<>();
        for (DFlowActsInfo.ServiceCenterBanner banner : bannerData) {
            // Each banner becomes one reward item with its image, link and log data copied over,
            // in banner order.
            HomeRewardInfo.RewardContent.RewardItem item = new HomeRewardInfo.RewardContent.RewardItem();
            item.imgUrl = banner.image;
            item.jumpUrl = banner.link;
            item.logData = banner.logData;
            items.add(item);
        }
        mView.appendRewards(items);
    }

    public void cancelRequests() {
        NetEngine.getInstance().cancel(sideBarRequest);
        NetEngine.getInstance().cancel(actsRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelRequests();
    }

    private Object actsRequest;

    public void loadActs() {
        // Unlike loadSideBar, no loading dialog is shown and there is no cached fallback; a
        // failure only shows the server message as a toast.
        actsRequest = HomeRequest.INSTANCE.getBannerData(new NetRequestCallback<DFlowActsInfo>() {
            @Override
            public void onFailure(String cancelKey, BaseNetResponse baseNetResponse) {
                updateActs(null);
                if (baseNetResponse != null) {
                    ToastManager.getInstance().show(baseNetResponse.errmsg);
                }
            }

            @Override
            public void onSuccess(String cancelKey, DFlowActsInfo dFlowActsInfo) {
                if (dFlowActsInfo == null || dFlowActsInfo.errno != 0) {
                    updateActs(null);
                } else {
                    updateActs(dFlowActsInfo.data);
                }
            }
        });
    }
}
