/*
 * Declares a render module contract whose setup step does nothing by default.
 */
package com.didi.casper.core.render

interface CARenderModuleProtocol {

    fun initTask() {}

}
