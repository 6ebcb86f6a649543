/*
 * Shows the home sidebar: a driver header, a vertical list of tools and an image banner of
 * rewards. When created, and each time it is shown again, it asks SideBarPresenter to load the
 * sidebar and the acts and logs a page-show event. Hiding it cancels those requests. setDriverInfo
 * and setTools need initViews to have run, while appendRewards ignores calls made before the
 * banner exists. One onClick serves both the header, chosen by view id, and every tool row,
 * reading the URL or the tool from the clicked view's tag.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar;

import android.content.Context;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.UriSchemeConfig;
import com.didi.sdk.business.api.WebPageLauncher;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.model.DInfoNewInfo;
import com.peltelin.driver.home.model.HomeRewardInfo;
import com.didi.sdk.business.core.home.component.widgets.person.SidebarAdapter;
import com.didi.sdk.business.core.home.util.AdTrackHelper;
import com.didi.sdk.business.core.home.util.HHHomeOmegaUtil;
import com.didi.sdk.business.view.base.PresenterFragment;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.DoubleClickUtil;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public class SideBarFragment extends PresenterFragment implements View.OnClickListener {

    private SidebarAdapter toolAdapter;

    private LinearLayout driverPhoneNumView;

    private KfTextView driverNameText;

    private KfTextView driverPhoneNumText;

    private NetImageView driverPhoneNumImage;

    private View rootView;

    /**
     * Handed to the banner adapter in initBanner. appendRewards clears and refills this same
     * instance, and the field is never reassigned.
     */
    private List<HomeRewardInfo.RewardContent.RewardItem> rewardList = new ArrayList<>();

    /**
     * Null until initViews runs, which is the state appendRewards checks for.
     */
    private Banner<HomeRewardInfo.RewardContent.RewardItem, RewardBannerAdapter> bannerView;

    public static SideBarFragment newInstance() {
        return new SideBarFragment();
    }

    @Override
    protected PresenterGroup createPresenter() {
        return newPresenter();
    }

    /**
     * Typed as SideBarPresenter so createView and onHiddenChanged can cast presenter to it.
     */
    protected SideBarPresenter newPresenter() {
        return new SideBarPresenter(getContext(), null);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false. initViews must come after this line because it looks
        // up every view on rootView.
        rootView = layoutInflater.inflate(R.layout.hh_home_layout_fragment_side_bar, viewGroup, false);
        // Runs before the presenter loads, so toolAdapter and bannerView exist before the setters
        // that use them are called.
        initViews();
        ((SideBarPresenter) presenter).loadSideBar();
        ((SideBarPresenter) presenter).loadActs();
        HHHomeOmegaUtil.hh_sidebar_pg_sw(HHHomeOmegaUtil.getPageType(this));
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, both loads repeat and the page-show event is
        // logged again. Hiding the fragment cancels any requests still pending.
        if (!hidden) {
            ((SideBarPresenter) presenter).loadSideBar();
            ((SideBarPresenter) presenter).loadActs();
            HHHomeOmegaUtil.hh_sidebar_pg_sw(HHHomeOmegaUtil.getPageType(this));
        } else {
            ((SideBarPresenter) presenter).cancelRequests();
        }
    }

    private void initViews() {
        bannerView = rootView.findViewById(R.id.iv_banner);
        driverPhoneNumView = rootView.findViewById(R.id.driver_phone_num_view);
        driverPhoneNumText = rootView.findViewById(R.id.driver_phone_num);
        driverNameText = rootView.findViewById(R.id.diver_name);
        driverPhoneNumImage = rootView.findViewById(R.id.driver_phone_num_image);
        // Only the adapter is kept in a field, because setTools reaches the list through
        // toolAdapter alone.
        RecyclerView recyclerView = rootView.findViewById(R.id.side_bar_recycler_view); // 工具栏

        toolAdapter = new SidebarAdapter();
        // The fragment listens to tool rows. onClick sends any id other than the two header ids to
        // its tool branch.
        toolAdapter.setListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(toolAdapter);
        initBanner(bannerView);
    }

    public void setDriverInfo(String driverName, String driverInfoUrl, String driverPhone) {
        // Reset to VISIBLE first so a GONE from an earlier call does not stick. With both phone
        // and URL empty the row hides. With only the phone empty, a string resource replaces it.
        // Otherwise the phone is shown as given.
        driverPhoneNumView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(driverPhone) && TextUtils.isEmpty(driverInfoUrl)) {
            driverPhoneNumView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(driverPhone)) {
            driverPhone = ContextProviderService.getInstance().getApplication().getResources().getString(R.string.hh_home_driver_info);
        }

        // Click handlers are removed when there is no driver-info URL, because onClick opens the
        // tag value, which would be empty.
        if (TextUtils.isEmpty(driverInfoUrl)) {
            driverPhoneNumImage.setVisibility(View.GONE);
            driverNameText.setOnClickListener(null);
            driverPhoneNumView.setOnClickListener(null);
        } else {
            driverPhoneNumImage.setVisibility(View.VISIBLE);
            driverNameText.setOnClickListener(this);
            driverPhoneNumView.setOnClickListener(this);
        }

        // Takes the placeholder when driverPhone was empty but a URL exists. When both were empty
        // the text is set but the row stays hidden.
        driverPhoneNumText.setText(driverPhone);
        // onClick reads these tags; both views carry the driver-info URL, not the phone number.
        driverPhoneNumView.setTag(driverInfoUrl);

        // An empty name hides the name view. Its tag and click listener are still set from the
        // URL.
        driverNameText.setVisibility(TextUtils.isEmpty(driverName) ? View.GONE : View.VISIBLE);
        driverNameText.setText(driverName);
        driverNameText.setTag(driverInfoUrl);
    }

    public void setTools(List<DInfoNewInfo.Tool> tools) {
        toolAdapter.setData(tools);
    }

    public void initBanner(Banner banner) {
        // Binds the banner to the host activity's lifecycle through the library's observer.
        banner.addBannerLifecycleObserver(getActivity());
        RewardBannerAdapter adapter = new RewardBannerAdapter(rewardList);
        banner.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        // Example: a tap on diver_name opens the URL stored by setDriverInfo, while a tap on any
        // tool row takes the else branch.
        int id = v.getId();

        if (id == R.id.diver_name || id == R.id.driver_phone_num_view) {
            WebPageLauncher.getInstance().open(v.getContext(), (String) v.getTag());
        } else {
            // Any view that is not part of the header must carry a DInfoNewInfo.Tool as its tag,
            // or this cast fails. A non-numeric mToolType is caught, so the tool URL still opens.
            final DInfoNewInfo.Tool tool = (DInfoNewInfo.Tool) v.getTag();
            int type = -1;
            try {
                type = Integer.valueOf(tool.mToolType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The tool URL is opened through UriSchemeConfig first, and the click is then logged
            // with the tool name.
            UriSchemeConfig.getInstance().openUri(Uri.parse(tool.mToolUrl));
            HHHomeOmegaUtil.hh_sidebar_item_ck(tool.mToolName);
        }
    }

    /**
     * The rewards replace the ones shown, so a reload shows no duplicates; before the banner
     * exists, input is ignored.
     */
    public void appendRewards(List<HomeRewardInfo.RewardContent.RewardItem> rewards) {
        if (null != bannerView) {
            // A null list keeps the current rewards, but the adapter is still notified.
            if (rewards != null) {
                rewardList.clear();
                rewardList.addAll(rewards);
            }
            bannerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Static nested class, so it holds no reference to the fragment. Each page shows one reward
     * image.
     */
    static class RewardBannerAdapter extends BannerImageAdapter<HomeRewardInfo.RewardContent.RewardItem> {

        public RewardBannerAdapter(List<HomeRewardInfo.RewardContent.RewardItem> mData) {
            super(mData);
        }

        @Override
        public void onBindView(BannerImageHolder holder, HomeRewardInfo.RewardContent.RewardItem data, int position, int size) {
            // FIT_XY stretches the image to fill the page, whatever its aspect ratio.
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // The same default drawable serves as both placeholder and failure image. Both
            // callbacks return false and do nothing else.
            ImageLoader.load(holder.imageView.getContext(), holder.imageView, data.imgUrl, R.drawable.hh_home_banner_reward_default, R.drawable.hh_home_banner_reward_default, new ImageLoader.Callback() {
                @Override
                public boolean onLoadSuccess(Drawable resource) {
                    return false;
                }

                @Override
                public boolean onLoadFail() {
                    return false;
                }
            });

            // Holders are reused across items, so a listener left from an earlier item must be
            // cleared when this item has no jumpUrl.
            if (!StringUtils.isEmpty(data.jumpUrl)) {
                holder.imageView.setOnClickListener(v -> onItemClick(data, v));
            } else {
                holder.imageView.setOnClickListener(null);
            }
        }

        private void onItemClick(HomeRewardInfo.RewardContent.RewardItem rewardItem, View v) {
            // Taps that DoubleClickUtil reports as a fast double click are dropped, so a quick
            // second tap does not open the page twice.
            if (!DoubleClickUtil.isFastDoubleClick()) {
                handleClick(v.getContext(), rewardItem, rewardItem.jumpUrl);
            }
        }

        private void handleClick(final Context context, HomeRewardInfo.RewardContent.RewardItem rewardItem, String rdUrl) {
            // 点击上报
            AdTrackHelper.doSendReq(rewardItem.clickTracks);
            WebPageLauncher.getInstance().open(context, rdUrl);
        }
    }
}
