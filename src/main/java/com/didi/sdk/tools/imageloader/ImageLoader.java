package com.didi.sdk.tools.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.didi.sdk.tools.utils.ThreadUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Loads a picture from its URL into an ImageView: fetched on an IO thread, set on the main one. */
public final class ImageLoader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ImageLoader() {
    }

    /** Told how a load ended; returning true means the listener set the view itself. */
    public interface LoadListener {
        boolean onResourceReady(Drawable resource);

        boolean onLoadFailed();
    }

    public static void load(Fragment fragment, ImageView view, String url) {
        load(fragment.requireContext(), view, url, 0, 0, null);
    }

    /** A res id of 0 means no placeholder / no error picture. */
    public static void load(final Context context, final ImageView view, final String url, int placeholderRes,
                            final int errorRes, final LoadListener listener) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        ThreadUtils.executeOnIo(() -> {
            Bitmap bitmap = null;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                }
            } catch (Exception ignored) {
                // a bad URL or no network ends as a failed load
            }
            final Bitmap result = bitmap;
            ThreadUtils.runOnMainThread(() -> {
                if (result != null) {
                    Drawable drawable = new BitmapDrawable(context.getResources(), result);
                    if (listener == null || !listener.onResourceReady(drawable)) {
                        view.setImageDrawable(drawable);
                    }
                } else if ((listener == null || !listener.onLoadFailed()) && errorRes != 0) {
                    view.setImageResource(errorRes);
                }
            });
        });
    }
}
