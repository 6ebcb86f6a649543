/*
 * Loads a URL into an ImageView with Glide, tying the request to the view's lifecycle. It takes
 * optional placeholder and error resource ids and a callback that may take over setting the
 * result. The overloads taking a Context or a Fragment only forward to the view-based load.
 */
package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads network images into views through Glide.
 */
object ImageLoader {

    enum class CacheMode { MEMORY_ONLY, DISK, ALL, NONE }

    /** Told how a load ended; returning true means the callback has set the view itself. */
    interface Callback {
        fun onLoadSuccess(drawable: Drawable?): Boolean
        fun onLoadFail(): Boolean
    }

    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView, url: String?, placeHolder: Int = 0, errorHolder: Int = 0, loadCallback: Callback? = null) {
        // A resource id of 0 for placeholder or error means Glide shows no drawable for that
        // state.
        Glide.with(view).load(url).placeholder(placeHolder).error(errorHolder)
            .listener(object : RequestListener<Drawable> {
                // false lets Glide set the error drawable. A callback returning true has handled
                // the view itself, and no callback gives false.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) =
                    loadCallback?.onLoadFail() ?: false

                // false lets Glide put the drawable into the view. true means the callback has
                // already set it.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) =
                    loadCallback?.onLoadSuccess(resource) ?: false
            })
            .into(view)
    }

    /**
     * The context is not used; the view alone decides the lifecycle.
     */
    @JvmStatic
    fun load(context: Context, view: ImageView, url: String?, placeHolder: Int, errorHolder: Int, loadCallback: Callback?) =
        load(view, url, placeHolder, errorHolder, loadCallback)

    /**
     * The fragment is not used, and the load runs with no placeholder, error drawable or callback.
     */
    @JvmStatic
    fun load(fragment: Fragment, view: ImageView, url: String) = load(view, url)
}
