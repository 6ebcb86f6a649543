package com.peltelin.driver.util

import androidx.fragment.app.Fragment

/** Opens and closes the app's fragment pages. */
class PageRouter private constructor() {

    /** Takes the page off its screen. */
    fun finishPage(page: Fragment) {
        if (page.isAdded) {
            page.parentFragmentManager.beginTransaction().remove(page).commitAllowingStateLoss()
        }
    }

    companion object {
        private val instance = PageRouter()

        @JvmStatic
        fun getInstance(): PageRouter = instance
    }
}
