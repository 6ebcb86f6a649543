/*
 * Same forwarding as the first refresh helper: nullable data first, then pageUrl, into
 * updateCards.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

internal suspend fun refreshLambda2(
        view: HomeJinGangView,
        pageUrl: String,
        data: List<Any>?
) {
    view.updateCards(data, pageUrl)
}
