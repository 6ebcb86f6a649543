/*
 * Kotlin extensions that turn resource ids into strings, colours, drawables and pixel sizes
 * through the application context from SpiDepsApi, parse colour strings, convert dp to pixels,
 * inflate layouts with one lazily created inflater, and fetch ViewModels from a
 * ViewModelStoreOwner. Because the extensions are members of this class, callers need an instance
 * in scope, for example through with(ExtFunctionUtil()).
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import com.didi.sdk.foundation.logger.SpiDepsApi
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

    companion object {
        // Shared inflater bound to the application context
        @JvmStatic
        private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(SpiDepsApi.getAppContext()) }
    }

    fun Int.getAsString(): String {
        // Ids of zero or below return an empty string without any resource lookup.
        if (this <= 0) return ""
        return SpiDepsApi.getAppContext().getString(this)
    }

    fun Int.getAsString(vararg params: Any?): String {
        if (this <= 0) return ""
        return SpiDepsApi.getAppContext().resources.getString(this, *params)
    }

    /**
     * Ids of zero or below yield 0, which as a colour int is fully transparent.
     */
    fun Int.getAsColor() =
        if (this <= 0) 0
        else SpiDepsApi.getAppContext().resources.getColor(this)

    fun String?.parseAsColor(default: Int = 0): Int {
        if (this == null) return default
        // A string that Color.parseColor rejects falls back to default, so "#GG0000" gives 0.
        return kotlin.runCatching { Color.parseColor(this) }.getOrDefault(default)
    }

    fun Int.getAsDrawable(): Drawable = SpiDepsApi.getAppContext().resources.getDrawable(this)

    fun Int.getAsPixels() =
        SpiDepsApi.getAppContext().resources.getDimensionPixelSize(this)


    /**
     * Uses system display metrics and truncates, so 10 dp at density 2.75 gives 27.5, which
     * becomes 27.
     */
    fun Number.dp2px(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    /**
     * With attachToParent true, inflate returns the parent itself, so T must match this
     * ViewGroup's type.
     */
    fun <T:View> ViewGroup.inflate(layout:Int, attachToParent: Boolean = false): T =
        layoutInflater.inflate(layout, this, attachToParent) as T

    inline fun <reified T:ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData:T.() -> Unit = {}
    ): T {
        val viewModel = ViewModelProvider(owner).get(T::class.java)
        // The block runs on every call, even when the provider returns an existing instance, so it
        // must cope with repeated runs.
        configLiveData(viewModel)
        return viewModel
    }

    inline fun <reified T:ViewModel> ViewModelStoreOwner.getSelfViewModel(
        configLiveData:T.() -> Unit = {}
    ): T {
        val viewModel = ViewModelProvider(this).get(T::class.java)
        configLiveData(viewModel)
        return viewModel
    }
}
