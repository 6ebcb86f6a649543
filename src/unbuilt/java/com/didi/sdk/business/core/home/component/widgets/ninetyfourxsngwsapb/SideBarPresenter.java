package com.didi.sdk.business.core.home.component.widgets.ninetyfourxsngwsapb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.core.home.api.HomeApi;
import com.didi.sdk.business.core.home.model.DFlowActsInfo;
import com.didi.sdk.business.core.home.model.DInfoNewInfo;
import com.didi.sdk.business.core.home.model.HomeRewardInfo;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetEngine;

import java.util.ArrayList;
import java.util.List;

class SideBarPresenter extends PresenterGroup<SideBarFragment> {

    /**
     * Cancel handle for the side bar request, passed to NetEngine in cancelRequests().
     */
    private Object sideBarRequest;

    SideBarPresenter(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public void loadSideBar() {
        // Casts the held context to Activity; the presenter must be built with an Activity context
        // or this throws.
        DialogService.getInstance().showLoading((Activity) t_, false);
        sideBarRequest = HomeApi.instance.fetchSideBar(new NetCallback<DInfoNewInfo>() {
            @Override
            public void onFailure(String cancelKey, BaseNetResponse baseNetResponse) {
                DialogService.getInstance().hideLoading((Activity) t_);
                // A failed request still calls updateSideBar with null so the view falls back to
                // cached data.
                updateSideBar((DInfoNewInfo.Data) null);
                if (baseNetResponse != null) {
                    ToastManager.getInstance().show(baseNetResponse.errmsg);
                }
            }

            @Override
            public void onSuccess(String cancelKey, DInfoNewInfo dInfoNewInfo) {
                DialogService.getInstance().hideLoading((Activity) t_);
                // A non-zero errno is treated like a failure: the cached side bar is shown
                // instead.
                if (dInfoNewInfo == null || dInfoNewInfo.errno != 0) {
                    updateSideBar((DInfoNewInfo.Data) null);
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
        // Only valid data replaces the cache; null or invalid data reads the last saved copy,
        // which may itself be null.
        if (sideBar != null && sideBar.isValid()) {
            SideBarCache.getInstance().save(sideBar);
        } else {
            sideBar = SideBarCache.getInstance().getSideBar();
        }
        // The response can arrive after the fragment is gone, so the view is checked before use.
        if (v_ == null || !v_.isAdded() || v_.isDetached() || sideBar == null) {
            return;
        }
        // Assumes a valid or cached side bar always has mDriverInfo set.
        v_.setDriverInfo(sideBar.mDriverInfo.mName, sideBar
                .mDriverInfo.mModifyDriverInfoUrl, sideBar.mDriverInfo.mDriverPhone);
        v_.setTools(sideBar.mTools);
    }

    private void updateActs(DFlowActsInfo.Data data) {
        if (v_ == null || !v_.isAdded() || v_.isDetached() || data == null) {
            return;
        }
        // A null banner list leaves the current banners untouched, while an empty list clears
        // them.
        if (null == data.bannersData) {
            return;
        }
        List<DFlowActsInfo.ServiceCenterBanner> bannerData = data.bannersData;
        List<HomeRewardInfo.Data.RewardItem> items = new ArrayList<>();
        for (DFlowActsInfo.ServiceCenterBanner banner : bannerData) {
            HomeRewardInfo.Data.RewardItem item = new HomeRewardInfo.Data.RewardItem();
            item.imgUrl = banner.image;
            item.jumpUrl = banner.link;
            item.logData = banner.logData;
            items.add(item);
        }
        v_.setBanners(items);
    }

    public void cancelRequests() {
        // Both handles may still be null if a load never ran.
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
        actsRequest = HomeApi.instance.fetchActs(new NetCallback<DFlowActsInfo>() {
            @Override
            public void onFailure(String cancelKey, BaseNetResponse baseNetResponse) {
                updateActs((DFlowActsInfo.Data) null);
                if (baseNetResponse != null) {
                    ToastManager.getInstance().show(baseNetResponse.errmsg);
                }
            }

            @Override
            public void onSuccess(String cancelKey, DFlowActsInfo dFlowActsInfo) {
                if (dFlowActsInfo == null || dFlowActsInfo.errno != 0) {
                    updateActs((DFlowActsInfo.Data) null);
                } else {
                    updateActs(dFlowActsInfo.data);
                }
            }
        });
    }
}
