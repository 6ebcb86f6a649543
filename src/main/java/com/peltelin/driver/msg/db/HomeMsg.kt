/*
 * One message to the driver. Gson maps it field by field from JSON by the SerializedName names.
 * HomeMsgDb stores the whole message as JSON under the same names, so those names are also the
 * stored format.
 */
package com.peltelin.driver.msg.db

import com.google.gson.annotations.SerializedName

/** A message to the driver, as a push brings it and as the message box and home list show it. */
open class HomeMsg {
    /**
     * mUid decides whose list a stored message belongs to; a null uid is stored as an empty
     * string.
     */
    @SerializedName("uid") var mUid: String? = null
    @SerializedName("title") var mTitle: String? = null
    @SerializedName("sub_title") var mSubTitle: String? = null
    @SerializedName("text") var mText: String? = null
    @SerializedName("sub_text") var mSubText: String? = null
    /**
     * A non-empty picture URL gives the message the picture row on the home list.
     */
    @SerializedName("left_pic_url") var mLeftPicUrl: String? = null
    @SerializedName("source") var mSource: String? = null
    @SerializedName("statistics_content") var mStatisticsContent: String? = null
    @SerializedName("extend_value") var mExtendValue: String? = null
    /**
     * Seconds, not milliseconds. A value of 0 or less counts as unset, and HomeMsgHandler then
     * stamps the arrival time.
     */
    @SerializedName("push_time") var mPushTimeInSeconds: Long = 0
    @SerializedName("tag") var mTag: TagBean? = null
    @SerializedName("bottom") var mBottom: BottomBean? = null
    @SerializedName("action_button") var mActionButton: ActionButtonBean? = null

    class TagBean {
        @SerializedName("text") var mText: String? = null
    }

    class BottomBean {
        @SerializedName("text") var mText: String? = null
        @SerializedName("url") var mUrl: String? = null
    }

    class ActionButtonBean {
        @SerializedName("text") var mText: String? = null
    }
}
