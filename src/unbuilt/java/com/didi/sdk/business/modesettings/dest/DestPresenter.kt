/*
 * Presenter for the destination mode settings. On construction it reads a remote toggle to set the
 * shared PREFER_DISTANCE threshold, which falls back to 3000. The companion DistanceFilter uses
 * that threshold to show a notice dialog and report a distance as filtered when it is at or below
 * the threshold. A point picked in another screen comes back through onActivityResult and is
 * passed on to the view.
 */
package com.didi.sdk.business.modesettings.dest

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.modesettings.ModeSettingsConstants
import com.didi.sdk.business.modesettings.ModeSettingsHelper
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.modesettings.model.ListenModeResponse
import com.didi.sdk.business.modesettings.view.base.BaseModePresenter
import com.didichuxing.apollo.sdk.Apollo

class DestPresenter(context: Context, view: DestView) : BaseModePresenter<DestView>(context, view) {


    companion object {

        private const val DEFAULT_PREFER_DISTANCE = 3000f

        /**
         * Shared and mutable: it stays 0 until a DestPresenter is constructed, and each new
         * presenter overwrites it.
         */
        var PREFER_DISTANCE = 0f

        class DistanceFilter: MapServiceProvider.DistanceFilter {
            /**
             * Returns true after showing the dialog when distance is at most the threshold; with
             * 3000, a distance of 2500 shows the dialog and returns true, while 3500 returns
             * false.
             */
            override fun onFilterDistance(context: Context?, distance: Int, requestCode: Int): Boolean {
                if (distance <= PREFER_DISTANCE) {
                    val resources = ModeSettingsHelper.getContext().resources
                    val info = DialogInfo.Builder()
                            .setTrackEvent(DialogInfo.TrackEvent("kf_direct_route_near_card_sw"))
                            .setContent(resources.getString(R.string.setting_mode_prefer_distant_order_desc
                                    , (PREFER_DISTANCE / 1000).toString()))
                            .setButtonInfo(DialogInfo.DialogButtonInfo.Builder()
                                    .setType(2)
                                    .setText(resources.getString(R.string.i_know))
                                    .setAutoDismiss(true)
                                    .setTrackEvent(DialogInfo.TrackEvent("kf_direct_route_near_card_ck"))
                                    .build())
                            .build()

                    ModeSettingsHelper.showDialog(context, info)
                    return true
                }
                return false
            }
        }
    }

    init {
        // Keeps 3000 when the toggle is off or has no experiment.
        var defaultPrefer = DEFAULT_PREFER_DISTANCE
        val preferDistanceToggle = Apollo.getToggle(ModeSettingsConstants.DRIVER_ORDER_SETTINGS_PREFER_DISTANCE)
        if (preferDistanceToggle.isEnabled) {
            val experiment = preferDistanceToggle.experiment
            // Reads the "distance" parameter with the default as fallback and converts it to
            // Float.
            defaultPrefer = experiment?.getParam("distance", DEFAULT_PREFER_DISTANCE)?.toFloat() ?: defaultPrefer
        }
        PREFER_DISTANCE = defaultPrefer
    }

    override fun initView(listenModeResponse: ListenModeResponse?) {
        listenModeResponse?.data?.let { data ->
            data.fiterOrder?.let { fiterOrder ->
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with a non-null intent for request code 1001 is handled here; every
        // other result is passed only to super.
        if (resultCode == Activity.RESULT_OK && data != null && 1001 == requestCode) {
            val poi = ModeSettingsHelper.getPoi(data)
            // A result with no point leaves the view unchanged.
            if (poi != null) {
                updateUI(poi)
            }
        }
    }

    fun updateUI(poi: MapServiceProvider.Poi) {
        view.updateUI(poi)
    }

}
