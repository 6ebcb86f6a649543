package com.didi.sdk.business.core.home.msg

import android.content.Context
import com.didi.sdk.business.api.WebPageLauncher
import com.peltelin.driver.msg.db.HomeMsg

/** Opens the link of a message card. */
object HomeMsgJumpHelper {

    /** jumpType: where the card was tapped (1 its button, 3 the card); both open the message's link. */
    @JvmStatic
    fun jump(context: Context, msg: HomeMsg, jumpType: Int) {
        // A message without a bottom part passes a null URL to the launcher. jumpType has no
        // effect on where the card leads.
        WebPageLauncher.getInstance().open(context, msg.mBottom?.mUrl)
    }
}
