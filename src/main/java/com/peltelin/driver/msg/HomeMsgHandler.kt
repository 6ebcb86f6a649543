package com.peltelin.driver.msg

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.tools.utils.ThreadUtils
import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.msg.db.HomeMsgDb
import java.util.concurrent.CopyOnWriteArraySet

/** Keeps the messages pushes bring, and tells the screens that show them (on the main thread). */
object HomeMsgHandler {

    /**
     * Copy-on-write set: a listener added twice is kept once, and iteration is not disturbed by
     * adds or removes.
     */
    private val listeners = CopyOnWriteArraySet<Runnable>()

    private var db: HomeMsgDb? = null

    fun handle(msg: HomeMsg) {
        // A missing push time becomes now in seconds, e.g. 5,000 ms since the epoch gives 5.
        if (msg.mPushTimeInSeconds <= 0) {
            msg.mPushTimeInSeconds = System.currentTimeMillis() / 1000
        }
        db().insert(msg)
        BusinessLogger.getInstance().info("HomeMsg stored: " + msg.mTitle)
        for (listener in listeners) {
            // Posted to the main thread, so handle may be called from any thread.
            ThreadUtils.runOnMainThread(listener)
        }
    }

    /** The logged-in driver's messages, newest first. */
    fun getMessages(): List<HomeMsg> = db().query(DriverInfoService.getInstance().uid)

    fun addListener(listener: Runnable) = listeners.add(listener)

    fun removeListener(listener: Runnable) = listeners.remove(listener)

    /** One store for the app's context (a new app gets a new one). */
    @Synchronized
    private fun db(): HomeMsgDb {
        val context = ContextProviderService.getInstance().appContext
        return db?.takeIf { it.context == context } ?: HomeMsgDb(context).also { db = it }
    }
}
