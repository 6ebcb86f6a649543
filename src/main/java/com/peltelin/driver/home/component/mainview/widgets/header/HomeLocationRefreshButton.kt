/*
 * Spins the refresh icon in single 1500 ms turns while the latest sticky LoadingStatus on the
 * EventBus reports loading. The hosting activity's lifecycle drives registration: subscribing on
 * create and unregistering on destroy, while start, stop, visibility changes and window attach or
 * detach resume or halt the spin. Looping comes from onAnimationEnd starting another turn, so
 * after loading clears the current turn finishes and no new one begins.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.peltelin.driver.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The init block throws IllegalArgumentException unless the context is a FragmentActivity, since
 * its lifecycle is observed.
 */
class HomeLocationRefreshButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attributeSet, defStyleAttr), Animation.AnimationListener,
    LifecycleObserver {

    companion object {
        private const val ANIM_DURATION = 1500L
    }

    private val lifecycle: Lifecycle
    /**
     * Set in onAnimationStart and cleared on end or stop, so a second start is refused while a
     * turn is running.
     */
    private var _animRunning = false
    private var _isLoading = false

    private val mAnim by lazy {
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = ANIM_DURATION
            fillAfter = true
            interpolator = LinearInterpolator()
            // Only one turn per start; the repeat comes from onAnimationEnd calling
            // startAnimIfIsLoading again.
            repeatCount = 0
            setAnimationListener(this@HomeLocationRefreshButton)
        }
    }

    init {
        if (context !is FragmentActivity) {
            throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }

        lifecycle = context.getLifecycle()
        lifecycle.addObserver(this)
        scaleType = ScaleType.FIT_CENTER
        setImageResource(R.drawable.ic_home_loc_refresh)
    }

    /**
     * Being sticky, the last posted status is delivered as soon as onCreate registers this view; a
     * null status counts as not loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoadingStatusChanged(status: LoadingStatus?) {
        status?.run {
            if (isLoading) {
                _isLoading = true
                startAnimIfIsLoading(mAnim)
            } else {
                // The turn already running is not cancelled here; it completes and onAnimationEnd
                // then declines to restart.
                _isLoading = false
            }
            return
        }
        _isLoading = false
    }

    private fun startAnimIfIsLoading(
        anim: Animation,
    ) {
        // A spin begins only when loading, idle and VISIBLE; INVISIBLE or GONE views never start
        // one.
        if (_isLoading && !_animRunning && visibility == VISIBLE) {
            clearAnimation()
            startAnimation(anim)
        }
    }

    private fun stopAnimImmediately() {
        clearAnimation()
        mAnim.cancel()
        _animRunning = false
    }

    override fun onAnimationEnd(animation: Animation) {
        _animRunning = false
        startAnimIfIsLoading(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {
        _animRunning = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        startAnimIfIsLoading(mAnim)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        stopAnimImmediately()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this)
        EventBus.getDefault().unregister(this)
    }

    override fun setVisibility(visibility: Int) {
        // GONE cancels at once, before super applies it; INVISIBLE lets the current turn finish
        // without a restart.
        if (visibility == GONE) {
            stopAnimImmediately()
        }
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            startAnimIfIsLoading(mAnim)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimIfIsLoading(mAnim)
    }

    /**
     * Stopping before super clears the running flag, so re-attaching can start a fresh turn.
     */
    override fun onDetachedFromWindow() {
        stopAnimImmediately()
        super.onDetachedFromWindow()
    }

    class LoadingStatus(val isLoading: Boolean)

}
