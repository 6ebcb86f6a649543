package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.didi.sdk.tools.imageloader.ImageLoader;

/** An ImageView that shows a picture from a URL. */
public class NetImageView extends ImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Res ids of 0: no placeholder / error picture. The loader has no cache, so useCache has no effect. */
    public void load(String url, int placeholderRes, int errorRes, boolean useCache, ImageLoader.LoadListener listener) {
        ImageLoader.load(getContext(), this, url, placeholderRes, errorRes, listener);
    }
}
