/*
 * Hosts the driver home screen and swaps between a web registration page, a new-version home and
 * an old-version home fragment, based on home data from an activity-scoped HomeViewModel. The
 * constructor needs a FragmentActivity context and inflates the layout and side drawer. Attaching
 * to a window registers this view with the activity lifecycle, the LiveData and EventBus, and
 * detaching reverses all three. The first ON_START loads the data. Each data update loads the
 * logo, chooses a page through showPage, stores a version tag and switches which title bar is
 * visible.
 */
package com.peltelin.driver.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider

import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.KVStorageService
import com.didi.sdk.business.api.FloatViewManager
import com.didi.sdk.business.core.home.api.HomeFragmentProviderImpl
import com.didi.sdk.business.core.home.component.widgets.sidebar.SideBarDrawerListener
import com.didi.sdk.foundation.hybrid.HybridManager
import com.didi.sdk.foundation.hybrid.view.HybridPage
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeV1Fragment
import com.peltelin.driver.home.component.mainview.widgets.title.HomeTitleView
import com.peltelin.driver.home.component.mainview.widgets.title.HomeV2TitleView
import com.peltelin.driver.home.model.NIndexMenuResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeView : FrameLayout, LifecycleObserver, Observer<NIndexMenuResponse.Data> {
    companion object {
        /** 当前页面的标识 */
        private const val KEY_TAG = "tag"

        /** 新版首页 */
        private const val TAG_V2_HOME = "hh_v2_home"

        /** 网页页面 */
        private const val TAG_WEB = "page_web"

        /** 旧版首页 */
        private const val TAG_V1_HOME = "hh_v1_home"
    }

    /**
     * These lateinit fields are set only in the constructor, which throws for any other context,
     * so they are always initialized once construction succeeds.
     */
    private lateinit var fragmentManager: FragmentManager
    private lateinit var lifecycle: Lifecycle
    private lateinit var viewModel: HomeViewModel

    /** 当前展示的页面Fragment */
    private var currentPage: Fragment? = null

    private lateinit var personalCenterDrawer: SideBarDrawerListener

    /**
     * Both onChanged and showPage write storageKey here, and whichever runs last wins.
     */
    private val homeVersionStorage = KVStorageService.getInstance().getStorage("home_version")

    private val storageKey = "home_version"

    /**
     * This flag limits the automatic loadHomeData call to the first ON_START.
     */
    private var isFirstShow = true


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        if (context is FragmentActivity) {
            fragmentManager = context.supportFragmentManager
            lifecycle = context.lifecycle
            viewModel = ViewModelProvider(context).get(HomeViewModel::class.java)
        } else {
            throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }
        LayoutInflater.from(context).inflate(R.layout.layout_home_activity_view, this@HomeView, true)
        // This has to run after inflate, because the drawer is given views that are found in the
        // inflated layout.
        personalCenterDrawer = SideBarDrawerListener(context, findViewById(R.id.home_v2_drawer_layout_view), findViewById(R.id.home_v2_drawer_content), com.peltelin.feibao.driver.R.id.home_v2_drawer_content)
    }
    override fun onAttachedToWindow() {
        lifecycle.addObserver(this@HomeView)
        // The cast cannot fail because the constructor already required a FragmentActivity, so the
        // observation is bound to the activity's lifecycle.
        viewModel.getHomeData().observe(context as LifecycleOwner, this@HomeView)
        EventBus.getDefault().register(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        lifecycle.removeObserver(this@HomeView)
        viewModel.getHomeData().removeObserver(this@HomeView)
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * With null data, both checks below fail, and the old home is shown with the old title bar.
     */
    override fun onChanged(data: NIndexMenuResponse.Data?) {
        data?.driverInfo?.titleImgUrl?.let {
            ImageLoader.load(findViewById<NetImageView>(R.id.logoView), it, loadCallback = object : ImageLoader.Callback {
                // On failure the fallback icon is set and true is returned. A successful load with
                // a null drawable is treated as a failure.
                override fun onLoadFail() = true.also {
                    findViewById<NetImageView>(R.id.logoView).setImageResource(R.drawable.ic_home_icon)
                }
                override fun onLoadSuccess(drawable: Drawable?) = drawable?.let { false } ?: onLoadFail()
            })
        }

        // Example: regStatus 0 shows the web page with regUrl, whatever unionVersion is. Otherwise
        // unionVersion 1 selects the new home and any other value selects the old one.
        if (data?.driverInfo?.regStatus == 0) {
            showPage(TAG_WEB, data.driverInfo?.regUrl)
        } else {
            if (data?.unionVersion == 1) {
                showPage(TAG_V2_HOME)
            } else {
                showPage(TAG_V1_HOME)
            }
        }

        // This runs after showPage, so it overwrites the page tag that showPage stored. After the
        // web page is shown, the stored value is therefore a home version tag, not TAG_WEB.
        if (data?.unionVersion == 1) {
            homeVersionStorage.put(storageKey, TAG_V2_HOME)
            findViewById<HomeV2TitleView>(R.id.v2_title).visibility = View.VISIBLE
            findViewById<HomeTitleView>(R.id.v1_title).visibility = View.GONE
        } else {
            homeVersionStorage.put(storageKey,TAG_V1_HOME)
            findViewById<HomeV2TitleView>(R.id.v2_title).visibility = View.GONE
            findViewById<HomeTitleView>(R.id.v1_title).visibility = View.VISIBLE
        }
    }

    private fun showPage(pageTag: String, url: String? = null) {
        // A fragment already registered under the tag is reused, and a new one is created only
        // when none exists.
        var fragment = fragmentManager.findFragmentByTag(pageTag)
        if (fragment == null) {
            fragment = createPage(pageTag, url)
        }

        // When the chosen fragment is already current, nothing happens. When it differs, the
        // replace is committed immediately even if state was already saved, then onShow is called
        // if it is a HybridPage and floating views are hidden.
        if (fragment != currentPage) {
            fragmentManager.beginTransaction().apply {
                // If createPage returned null, the transaction is empty and currentPage becomes
                // null.
                fragment?.let { replace(R.id.home_page, it, pageTag) }
            }.commitNowAllowingStateLoss()
            (fragment as? HybridPage)?.onShow()
            FloatViewManager.getInstance().hideAll()
            currentPage = fragment
            homeVersionStorage.put(storageKey, pageTag)
        }
    }

    /** 根据标识创建相关页面 */
    private fun createPage(tag: String, url: String?): Fragment? = when (tag) {
        // Any other tag throws. The created fragment keeps its existing arguments with the tag
        // added, or gets a new bundle holding the tag.
        TAG_WEB -> HybridManager.createFragment(url)
        TAG_V2_HOME -> HomeFragmentProviderImpl.getInstance().fragment
        TAG_V1_HOME -> HomeV1Fragment()
        else -> throw IllegalStateException("Unknown type of home page.($tag)")
    }?.apply { (arguments?: bundleOf(KEY_TAG  to tag).also { arguments = it }).putString(KEY_TAG, tag) }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The "home" page report happens only when the drawer is not closed.
        if (!personalCenterDrawer.isClosed()) {
            ErrorReporter.getInstance().reportPage("home")
        }
        if (isFirstShow) {
            viewModel.loadHomeData()
            isFirstShow = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The drawer is detached when the activity is destroyed.
        personalCenterDrawer.detach()
    }


    /**
     * This is an empty marker event whose posting opens the drawer through onShowPersonalCenter.
     */
    class ShowPersonalCenterMsg

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPersonalCenter(msg: ShowPersonalCenterMsg) {
        personalCenterDrawer.show()
    }

    /**
     * Every posted String reaches this method, but only the exact value "HHV1HOMETOOLS" reloads
     * the data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowV1Home(data: String) {
        if ("HHV1HOMETOOLS" == data) {
            viewModel.loadHomeData()
        }
    }




}
