/*
 * A youth Banner carousel whose adapter loads each item's imgUrl into its image view through
 * ImageLoader, stretched with FIT_XY to fill the slide. setData() passes a list of BannerItemData
 * or any subclass to setDatas(); the raw List cast lets a List<Subclass> through, which the
 * generic signature alone would reject.
 */
package com.didi.sdk.business.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.didi.sdk.tools.imageloader.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/** A picture carousel (youth Banner) over items that name their picture. */
public class HhBannerView extends Banner<HhBannerView.BannerItemData, BannerImageAdapter<HhBannerView.BannerItemData>> {

    public static class BannerItemData {
        public String imgUrl;
    }

    public HhBannerView(Context context) {
        this(context, null);
    }

    public HhBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BannerImageAdapter<BannerItemData>(null) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerItemData data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.load(holder.imageView, data.imgUrl);
            }
        });
    }

    public void setData(List<? extends BannerItemData> list) {
        setDatas((List) list);
    }
}
