/*
 * Returns a new MainScope, bound to the main dispatcher, on every call instead of sharing one
 * scope.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.MainScope

internal object MainScopeLambda : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = MainScope()
}
