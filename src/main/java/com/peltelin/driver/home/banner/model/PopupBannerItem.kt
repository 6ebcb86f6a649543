package com.peltelin.driver.home.banner.model

import java.io.Serializable

/** One page of the home popup: an H5 page or a picture, with where a tap goes and what is tracked. */
class PopupBannerItem(val data: Data) {

    /**
     * Example: a 300 px wide page with aspectRatio 1.5 is 450 px high. Serializable, so every
     * value in mktResourceParams must be too.
     */
    class Data(
        val id: String?,
        val type: Type,
        /** The page (or picture) shown. */
        val url: String?,
        val jumpUrl: String?,
        val mktResourceParams: Map<String, Any>?,
        /** height = width * aspectRatio */
        val aspectRatio: Float,
        val showTrackUrl: ArrayList<String>?,
        val clickTrackUrl: ArrayList<String>?,
        val closeTrackUrl: ArrayList<String>?
    ) : Serializable {
        val trackId: String? get() = id

        enum class Type { H5, H5_CUSTOM_WIDTH, IMAGE }
    }
}
