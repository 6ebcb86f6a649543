/*
 * Tracks each live activity's latest lifecycle step in a map keyed by the activity's hashCode, and
 * tells registered observers whether the app is in the background. init registers the lifecycle
 * callbacks and, optionally, an observer. After that, each callback rewrites or removes the
 * activity's entry. Every write or removal passes the whole map and a freshly computed background
 * flag to all observers. Each entry joins the class name and the callback name with a pipe, and
 * the background check reads only that suffix.
 */
package com.lorretro.libdynamic

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.SparseArray

object ActivityLifecycleManager {

    const val CREATE = "onActivityCreated"

    const val STARTED = "onActivityStarted"

    const val RESUMED = "onActivityResumed"

    const val PAUSED = "onActivityPaused"

    const val STOPPED = "onActivityStopped"

    const val SAVE = "onActivitySaveInstanceState"

    /**
     * Keyed by Activity.hashCode(), so one instance keeps one slot; values look like
     * "MainActivity|onActivityResumed".
     */
    private val stack = SparseArray<String>()
    private val observers = mutableListOf<OnBackgroundObserver>()

    private fun pushItem(hashCode: Int, name: String, action: String) {
        val value = "$name|$action"
        stack.put(hashCode, value)

        // Observers get the live SparseArray itself rather than a copy, so they see later changes
        // as well.
        observers.forEach { it.onActivityChanged(stack, isBackground()) }
    }
    private fun changeItem(hashCode: Int, name: String, action: String) {
        pushItem(hashCode, name, action)
    }
    private fun removeItem(hashCode: Int, name: String) {
        stack.remove(hashCode)
        observers.forEach { it.onActivityChanged(stack, isBackground()) }
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            pushItem(activity.hashCode(), activity.javaClass.name, CREATE)
        }

        override fun onActivityStarted(activity: Activity) {
            changeItem(activity.hashCode(), activity.javaClass.name, STARTED)
        }

        override fun onActivityResumed(activity: Activity) {
            changeItem(activity.hashCode(), activity.javaClass.name, RESUMED)
        }

        override fun onActivityPaused(activity: Activity) {
            // A finishing activity keeps its earlier entry until onActivityDestroyed removes it,
            // so a closing screen is not counted as stopped.
            if (!activity.isFinishing) {
                changeItem(activity.hashCode(), activity.javaClass.name, PAUSED)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (!activity.isFinishing) {
                changeItem(activity.hashCode(), activity.javaClass.name, STOPPED)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // On API 28+ this comes after onStop: a stopped activity stays stopped.
            if (stack[activity.hashCode()]?.endsWith(STOPPED) != true) {
                changeItem(activity.hashCode(), activity.javaClass.name, SAVE)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            removeItem(activity.hashCode(), activity.javaClass.name)
        }

    }

    fun init(application: Application, observer: OnBackgroundObserver? = null) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        if (null != observer) {
            registerObserver(observer)
        }
    }

    // Background only when there are tracked activities and every one of them was last stopped
    private fun isBackground(): Boolean {
        // Example: with entries "A|onActivityStopped" and "B|onActivityResumed", the loop returns
        // false at B; with an empty stack it skips the loop and returns false.
        val iBack = stack.size() != 0
        (0 until stack.size()).forEach { i ->
            val element = stack[stack.keyAt(i)]
            if (!element.endsWith(STOPPED)) {
                return false
            }
        }
        return iBack
    }

    private fun registerObserver(l: OnBackgroundObserver) {
        // A second registration of the same observer is ignored, so each observer is notified once
        // per change.
        if (!observers.contains(l)) {
            observers.add(l)
        }
    }

    fun unregisterObserver(application: Application, observer: OnBackgroundObserver? = null) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        // The callbacks are detached even when no observer is given; other observers stay in the
        // list but receive no further events.
        observer?.let { observers.remove(it) }
    }
}
