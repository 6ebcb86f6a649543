/*
 * Watches whether a driver stays near the destination, or moves away from it, without ending the
 * trip, and sends ACTION_END_CHARGE_BEHAVIOR_TIMEOUT with a behavior code when either happens.
 * newInstance decides whether a monitor is created at all. The caller must then call start, which
 * registers for order and login broadcasts, builds two detectors and polls the driver's distance
 * to the destination every DETECT_INTERVAL_IN_MILLIS. Any matching broadcast calls stop, which
 * cancels polling and unregisters. Each detector reports at most once.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.tools.SystemBroadcast
import com.didi.sdk.tools.utils.GeoUtils
import com.didi.sdk.tools.utils.ThreadUtils
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.JvmStatic

/**
 * 司机长时间停留在目的地未结束行程的行为监控
 */
class EndChargeDelayBehaviorMonitor(
    private val orderIdToMonitor: String,
    private val destLng: Double,
    private val destLat: Double,
    /**
     * 检测使用的距离阈值
     */
    private val distanceDetectThreshold: Int,
    /**
     * 第一个检测点的检测时长
     */
    private val detectDurationInMillis: Int
) : BroadcastReceiver() {


    /**
     * Guards start and stop, so a repeated call to either does nothing.
     */
    private var _started: Boolean = false;
    /**
     * Handle to the polling task, kept so that stop can cancel it.
     */
    private var _futureTask: ScheduledFuture<*>? = null


    private val _detectors: MutableList<Detector> by lazy {
        ArrayList<Detector>()

    }

    /**
     * Activity-finished and logout stop monitoring for any order; the other actions stop it only
     * when their order id matches orderIdToMonitor.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "action_order_status_changed" -> {

                /*************************
                 * 收到订单状态改变的广播，若是非行程中状态的改变，说明我已经不能再做完单检测，所有检测停止
                 */
                val oid = intent.getStringExtra("parameter_order_change_oid")
                if (orderIdToMonitor == oid) {
                    // Any status other than 4 stops monitoring, including the default 12 used when
                    // the extra is absent.
                    if (4 != intent.getIntExtra("parameter_order_change_status", 12)) {
                        stop()
                    }
                }
            }

            /*************************
             * 收到订单完成、乘客取消、司机取消的广播，所有检测停止
             */
            "action_end_charge_success", "action_order_canceled_by_driver", "action_order_cancel_by_passenger" -> {
                // A missing params_oid yields null, so nothing is stopped.
                intent.getStringExtra("params_oid")?.takeIf { it == orderIdToMonitor }?.run {
                    stop()
                }
            }

            "action_order_serving_activity_finished" -> {
                // 收到结束途中服务界面关闭的广播，所有检测停止
                stop()
            }

            "didi.intent.action.loginOut_success" -> {
                // 收到登出的广播，所有检测停止
                stop()
            }
        }

    }

    fun start() {
        if (_started) return
        SystemBroadcast.registerSystem(
            this,
            "action_end_charge_success",
            "action_order_status_changed",
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger",
            "action_order_serving_activity_finished",
            "didi.intent.action.loginOut_success"
        );

        _started = true
        // The detectors are created here, so the stay-around deadline counts from start(), not
        // from newInstance.
        _detectors.apply {
            add(StayAroundDestDetector(detectDurationInMillis,distanceDetectThreshold))
            add(StayAwayFromDestDetector(distanceDetectThreshold))
        }

        // The first tick runs one interval after start, then every 3000 ms on the scheduler's
        // thread. A tick with no last location is skipped, but the stay-around deadline keeps
        // running.
        _futureTask = ThreadUtils.Scheduler.scheduleAtFixedRate({
            LocationService.getInstance().lastLocation?.let {
                BusinessLogger.getInstance().info(
                    TAG,
                    "目的地经纬度——lat：$destLat  lng：$destLng 司机经纬度——lat：${it.lat}  lng：${it.lng}"
                )
                // toLong truncates toward zero, so 199.9 becomes 199 and falls under a threshold
                // of 200.
                val distance =
                    GeoUtils.calculateDistance(destLat, destLng, it.lat, it.lng)
                        .toLong()
                // Both detectors see the same distance on each tick, stay-around first.
                _detectors.forEach { detector -> detector.detect(distance) }
            }
        }, DETECT_INTERVAL_IN_MILLIS, DETECT_INTERVAL_IN_MILLIS )
    }

    private fun stop() {
        if (!_started) return
        _started = false
        // cancel(true) may interrupt a tick that is already running.
        _futureTask?.cancel(true)
        SystemBroadcast.unregisterSystem(this)
    }

    private abstract class Detector {

        protected abstract fun performDetect(distance: Long): Boolean

        protected fun notifyBehaviorDetected(behaviorEnum: Int) {
            SystemBroadcast.sendSystemBroadcast(
                ACTION_END_CHARGE_BEHAVIOR_TIMEOUT
            ) { intent ->
                intent.putExtra(EXTRA_KEY_BEHAVIOR, behaviorEnum)
                intent
            }
        }

        /**
         * Once performDetect returns true, the flag latches and this detector is never asked
         * again. A true return with no broadcast simply retires the detector.
         */
        fun detect(distance: Long) {
            if (!_finishFlag && performDetect(distance)) {
                _finishFlag = true
            }
        }

        private var _finishFlag: Boolean = false;
    }

    private class StayAroundDestDetector(
        private val detectDurationInMillis: Int,
        private val distanceThreshold: Int,

        ) : Detector() {


        /**
         * Measured with elapsedRealtime, so time spent in deep sleep counts toward the deadline.
         */
        private val detectEndTimePoint: Long =
            SystemClock.elapsedRealtime() + detectDurationInMillis


        /**
         * Example with threshold 200 and duration 180000: distance 150 at 120 s returns false.
         * Distance 150 at 181 s broadcasts behavior 1. Distance 250 at any earlier tick retires
         * this detector silently, while StayAwayFromDestDetector broadcasts behavior 2 on that
         * same tick.
         */
        override fun performDetect(distance: Long): Boolean {


            // 超出距离阈值，该检测结束
            if (distance > distanceThreshold) return true

            if (SystemClock.elapsedRealtime() > detectEndTimePoint) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
                return true
            }

            return false
        }
    }

    private class StayAwayFromDestDetector(
        private val distanceThreshold: Int
    ) : Detector() {
        override fun performDetect(distance: Long): Boolean {
            // The comparison is strict, so a distance equal to the threshold still counts as near.
            if (distance > distanceThreshold) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }


    companion object {

        private const val TAG = "EndChargeDelayBehaviorMonitor"

        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE = 1
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE = 2
        const val BEHAVIOR_NONE = 3


        /**
         * These defaults apply when the experiment or its parameter is absent. DETECT_DURATION is
         * in seconds and is turned into milliseconds in newInstance.
         */
        private const val DISTANCE_DETECT_THRESHOLD = 200
        private const val DISTANCE_THRESHOLD = 200
        private const val DETECT_DURATION = 3 * 60

        private const val DETECT_INTERVAL_IN_MILLIS = 3 * 1000L

        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT = "action_end_charge_behavior_timeout"
        const val EXTRA_KEY_BEHAVIOR = "behavior"


        /**
         * A process-wide concurrent set. Nothing in this class removes ids, so each order id gets
         * at most one monitor per process.
         */
        private val monitorOrderCache: MutableSet<String> =
            Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

        @JvmStatic
        fun newInstance(order: NOrderInfo, tripLength: Int): EndChargeDelayBehaviorMonitor? {
            // The checks run in this order: supported order, toggle, trip length, current
            // distance, then the already-monitored id. Only a request that passes all of them
            // records its id.
            if (!order.isSupportedOrder) {
                return null
            }

            val toggle = ToggleService.getInstance().getToggle("hh_driver_going_endcharge_policy")
            if (!toggle.allow()) return null

            val detectDistanceThreshold =
                toggle.getExperiment()
                    ?.getParam("distance_a", DISTANCE_DETECT_THRESHOLD)
                    ?: DISTANCE_DETECT_THRESHOLD

            // With distance_a at 200, a trip length of 150 continues and a trip length of 250
            // returns null.
            if (tripLength > detectDistanceThreshold) {
                // trip长度超过阈值，不触发监控
                return null
            }

            val distanceThreshold =
                toggle.getExperiment()
                    ?.getParam("distance_b", DISTANCE_THRESHOLD)
                    ?: DISTANCE_THRESHOLD

            val detectMillis = (toggle.getExperiment()
                ?.getParam("stay_x", DETECT_DURATION)
                ?: DETECT_DURATION) * 1000

            // With no last location this check is skipped and the monitor is still created. Here a
            // distance equal to the threshold rejects the order, whereas the detectors use a
            // strict greater-than.
            LocationService.getInstance().lastLocation?.let {
                val distance = GeoUtils.calculateDistance(order.mToLat, order.mToLng, it.lat, it.lng)
                    .toLong()

                if (distance >= distanceThreshold) {
                    // 当前位置距离终点大于阈值，不触发监控
                    return null
                }
            }

            BusinessLogger.getInstance().info(
                TAG,
                "开启监控"
            )


            /**
             * 缓存已监控的订单，相同orderId不再初始化
             */
            if (monitorOrderCache.contains(order.mOrderId)) return null
            // The id is recorded before the instance is returned, so a monitor that is never
            // started still blocks later attempts for that order.
            monitorOrderCache.add(order.mOrderId)

            // The constructor takes longitude before latitude, matching its parameter order.
            return EndChargeDelayBehaviorMonitor(
                order.mOrderId,
                order.mToLng,
                order.mToLat,
                distanceThreshold,
                detectMillis
            )

        }
    }
}
