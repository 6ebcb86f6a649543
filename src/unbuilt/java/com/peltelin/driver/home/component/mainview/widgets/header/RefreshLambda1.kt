/*
 * Forwards the nullable card list and page URL, in that order, to the view's updateCards.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

internal suspend fun refreshLambda1(
        view: HomeJinGangView,
        pageUrl: String,
        data: List<Any>?
) {
    view.updateCards(data, pageUrl)
}
