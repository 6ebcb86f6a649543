/*
 * A network image view that passes its url, placeholder and error resources and an optional
 * callback to ImageLoader; the Kotlin defaults also become Java overloads.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.tools.imageloader.ImageLoader

/** An image view that shows a network image through ImageLoader. */
open class NetImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    @JvmOverloads
    fun load(url: String?, placeHolder: Int = 0, errorHolder: Int = 0, useFadeAnim: Boolean = false, callback: ImageLoader.Callback? = null) {
        ImageLoader.load(this, url, placeHolder, errorHolder, callback)
    }
}
