/*
 * A base dialog fragment that turns a serializable DialogInfo into a themed dialog with a title,
 * message, icon, close button and action buttons. Subclasses supply the layout, the views, the
 * window settings and the button styling. setData moves the click callbacks out of the DialogInfo
 * and into fields, then stores the info in the arguments. onCreateDialog sets up the window, and
 * onViewCreated reads the info back and fills the views. A button click cancels the auto-dismiss
 * timer and runs the button's scheme action. Its dismissal and callback then run either at once
 * or, when another page was opened, on the next onStart. onDestroyView cancels the timer and drops
 * all the callbacks.
 */
package com.didi.sdk.business.view.dialog.base

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.format.DateUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.DialogServiceProvider.ButtonClickCallback
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.FaceVerifyService
import com.didi.sdk.business.api.HybridRequests
import com.didi.sdk.business.api.ModeSettingsService
import com.didi.sdk.business.api.NoticeService
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.OrderPageNavigator
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.UriSchemeConfig
import com.didi.sdk.business.api.WebPageLauncher
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.view.R
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.CountDownTimer
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.NetImageView

abstract class AbsDialogFragment : DialogFragment, DialogInterface.OnKeyListener {
    companion object {
        private const val TAG = "AbsDialogFragment -> "
        /**
         * Bundle key under which setData stores the DialogInfo and from which parseDialogInfo
         * reads it back.
         */
        protected const val EXTRAS_KEY_DIALOG_INFO = "dialog_info"

        /**
         * Moves the first button of type 2 to the front, in place, and returns the same list. For
         * types [1, 2, 3] the result is [2, 1, 3]. If that button is already at index 0, or there
         * is none (index -1), the list is left as it is. A null list gives null.
         */
        private fun sortButtons(list: ArrayList<DialogInfo.DialogButtonInfo>?): ArrayList<DialogInfo.DialogButtonInfo>? {
            list?.let {
                it.indexOfFirst { button ->
                    button.type == 2
                }.takeIf { cancelIndex ->
                    cancelIndex > 0
                }?.also { cancelIndex ->
                    val cancelPairInfo = it.removeAt(cancelIndex)
                    it.add(0, cancelPairInfo)
                }
            }
            return list
        }

        /**
         * Runs the action for the button's scheme_type. It returns true only from the -1 branch,
         * after a URL was opened. That tells the click handler to defer dismissal and the callback
         * until onStart.
         */
        private fun handleButtonScheme(activity: Activity, buttonInfo: DialogInfo.DialogButtonInfo): Boolean {
            var shouldClickClosedDialog = false
            when (buttonInfo.scheme_type) {

                -1 -> runCatching {
                    // A null URL, or a parse that throws, yields null, so nothing is opened and
                    // the result stays false.
                    buttonInfo.url?.let { Uri.parse(it) }
                }.getOrNull()?.also { uri ->
                    val uriSchemeConfig = UriSchemeConfig.getInstance()
                    val uriScheme = uri.scheme
                    // http and https URIs are handed to WebPageLauncher with the raw URL string; any
                    // other scheme, or a URI with no scheme, goes through UriSchemeConfig.
                    if (uriScheme != null && (uriScheme == uriSchemeConfig.schemeHttp || uriScheme == uriSchemeConfig.schemeHttps)) {
                        WebPageLauncher.getInstance().open(activity, buttonInfo.url)
                    } else {
                        uriSchemeConfig.openUri(uri)
                    }
                    // Set only after a page or URI was opened.
                    shouldClickClosedDialog = true
                }

                // Opens the H5 base URL with a query built from the cached order id and the app
                // product, for example "oid=123&product=x".
                1 -> {
                    WebPageLauncher.getInstance().open(activity, RequestEnvService.getInstance().getH5BaseUrl(),
                            HybridRequests.Request.Builder()
                                    .query("oid=${OrderServingService.getInstance().orderCache.getOrderId()}&product=${AppInfoService.getInstance().product}")
                                    .build())
                }
                2 -> {
                    // Navigates using the order status currently held in the order cache.
                    OrderPageNavigator.getInstance().navigate(activity, OrderServingService.getInstance().orderCache.getOrderStatus())
                }

                3 -> {
                    OnlineStateService.getInstance().refresh()
                }

                4 -> runCatching {
                    // A key that does not parse as an Int falls back to 0, and that 0 is still
                    // passed to fromValue.
                    buttonInfo.key.toInt()
                }.getOrDefault(0).also {
                    OnlineStateService.getInstance().setState(OnlineStateServiceProvider.OnlineStateServiceProviderState.fromValue(it))
                }

                5 -> {
                    ModeSettingsService.getInstance().toggle()
                }

                6 -> {
                    OrderServingService.getInstance().refreshOrder()
                }

                7 -> {
                    // Does nothing when extraInfo is null. No result listener is given here,
                    // unlike branch 9.
                    buttonInfo.extraInfo?.also { extraInfo ->
                        FaceVerifyService.getInstance().verify(FaceVerifyService.SessionParams.Builder().bizCode(extraInfo.faceBizCode).sessionId(extraInfo.faceSessionId)
                                .build(), null)
                    }
                }

                9 -> {
                    buttonInfo.extraInfo?.also {
                        val request = FaceVerifyService.Request()
                        request.bizCode = buttonInfo.extraInfo.faceBizCode
                        request.driverId = DriverInfoService.getInstance().getDriverId()
                        request.greatId = buttonInfo.extraInfo.greatId
                        request.testEnv = AppInfoService.getInstance().isTestEnv
                        FaceVerifyService.getInstance().verify(request, object : FaceVerifyService.Listener {
                            override fun onFinish(code: Int) {
                                // A non-zero finish code while online sets the state to the one
                                // returned by getOnlineState().
                                if (code != 0 && OnlineStateService.getInstance().isOnline) {
                                    OnlineStateService.getInstance().setState(OnlineStateServiceProvider.OnlineStateServiceProviderState.getOnlineState())
                                }
                            }
                        })

                    }
                }

                else -> {
                    // Any other value, 8 for example, throws in test environments and is only
                    // logged otherwise. A scheme_type of 0 never reaches this method, because the
                    // click handler skips it.
                    if (AppInfoService.getInstance().isTestEnv) {
                        throw IllegalArgumentException("")
                    } else {
                        BusinessLogger.getInstance().error(TAG, "无法识别的弹窗按钮scheme类型: " + buttonInfo.scheme_type + " !!")
                    }
                }
            }
            return shouldClickClosedDialog
        }
    }

    /**
     * Assigned only in the constructor; the views are built from the copy that parseDialogInfo
     * reads from the arguments.
     */
    private var dialogInfo: DialogInfo?

    protected abstract fun getLayoutId(): Int
    /**
     * Receives the view that onCreateView has just inflated from getLayoutId.
     */
    protected abstract fun onCreateViewImpl(contentView: View)

    /**
     * Called last in onViewCreated, and only when a DialogInfo was parsed.
     */
    protected open fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {}

    /**
     * Notified once from onDestroyView and then cleared.
     */
    private var viewDestroyListener: OnViewDestroyListener? = null

    interface OnViewDestroyListener {
        fun onViewDestroy()
    }

    abstract fun getButtonLayout(): ViewGroup?

    protected abstract fun getButtonByIndex(buttonIndex: Int): TextView?

    abstract fun getTitleView(): TextView?

    abstract fun getMsgView(): TextView?

    abstract fun getIconView(): ImageView?

    abstract fun getCloseBtn(): View?

    protected abstract fun getWindowGravity(): Int

    protected abstract fun getWindowAnimations(): Int

    protected abstract fun getStyle(): Int

    /**
     * A return value of 0 leaves the window's current width unchanged (see onCreateDialog); the
     * same holds for the height below.
     */
    protected abstract fun getWindowWidthLp(): Int

    protected abstract fun getWindowHeightLp(): Int

    /**
     * Passed straight to setCanceledOnTouchOutside when the dialog is built.
     */
    protected open fun couldCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Receives (type, scheme_type, key). A back press or a timer finish reports (2, 0, null). It
     * is cleared in onDestroyView, so it must be set again for a recreated view.
     */
    protected var buttonClickCallBack: ButtonClickCallback? = null
    protected var closeClickCallBack: DialogInfo.CloseClickCallBack? = null
    /**
     * Deferred dismissal and callback for a button whose scheme opened another page. onStart runs
     * it once, and a close-button click drops it.
     */
    protected var temporaryBtnClickCallback: Runnable? = null
    /**
     * The running auto-dismiss countdown. It is non-null from startDismissTimer until a button
     * click, a close click or onDestroyView cancels it.
     */
    protected var timer: CountDownTimer? = null

    /**
     * Called for each button that is shown, after its text is set and before its click listener is
     * attached.
     */
    protected abstract fun refreshButtonStyle(button: TextView, buttonInfo: DialogInfo.DialogButtonInfo)

    protected open fun shouldSortButtons(): Boolean = true

    constructor(dialogInfo: DialogInfo?) {
        this.dialogInfo = dialogInfo
        // Callbacks carried inside dialogInfo replace any set earlier through the setters, even
        // when they are null.
        setData(dialogInfo)
    }

    /**
     * Takes the callbacks out of the DialogInfo and nulls them on it, so the bundled info no
     * longer holds them and they live only in this fragment's fields. A null argument changes
     * nothing.
     */
    fun setData(dialogInfo: DialogInfo?) {
        dialogInfo?.also {
            this.closeClickCallBack = it.closeClickCallBack.also { cb ->
                it.closeClickCallBack = null
            }
            this.buttonClickCallBack = it.btnClickCallback.also { cb ->
                it.btnClickCallback = null
            }
            this.arguments = bundleOf(
                    EXTRAS_KEY_DIALOG_INFO to it
            )
        }
    }

    /**
     * 关闭按钮点击回调
     */
    fun setCloseBtnClickCallback(listener: DialogInfo.CloseClickCallBack?) {
        this.closeClickCallBack = listener
    }

    /**
     * 按钮点击回调
     */
    fun setButtonClickCallback(listener: ButtonClickCallback?) {
        this.buttonClickCallBack = listener
    }

    /**
     * 设置View销毁时的回调
     */
    fun setOnViewDestroyListener(listener: OnViewDestroyListener) {
        this.viewDestroyListener = listener
    }

    /**
     * Final, so every subclass gets the same setup: the theme from getStyle, the cancel and key
     * listeners, and the window gravity, size and animations.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootDialog = Dialog(requireContext(), getStyle())
        rootDialog.setCanceledOnTouchOutside(couldCanceledOnTouchOutside())
        // The fragment is the cancel and key listener (onKey reports back as a cancel click).
        rootDialog.setOnCancelListener(this)
        rootDialog.setOnKeyListener(this)
        // Window features must be requested before setContentView; Android rejects them
        // afterwards.
        rootDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootDialog.setContentView(getLayoutId())
        rootDialog.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.also { wlp ->
                wlp.gravity = getWindowGravity()
                // 0 is treated as "not specified", so the default layout width is kept.
                getWindowWidthLp().takeIf { it != 0 }?.also { width ->
                    wlp.width = width
                }

                getWindowHeightLp().takeIf { it != 0 }?.also { height ->
                    wlp.height = height
                }
                wlp.windowAnimations = getWindowAnimations()
                // Assigning the attributes back is what applies the edited gravity, size and
                // animations to the window.
                window.attributes = wlp
            }
        }
        return rootDialog
    }

    /**
     * Final; subclasses reach the inflated view through onCreateViewImpl.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false).also {
            onCreateViewImpl(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // 如果Fragment在Activity没有恢复前弹出则不能执行操作，要延时至Activity恢复后
        temporaryBtnClickCallback?.run()
        // Cleared so the deferred click runs only once, even if the fragment starts again.
        temporaryBtnClickCallback = null
    }

    override fun onDestroyView() {
        // Cancelling here stops a later onFinish from dismissing the dialog or calling back after
        // the view is gone.
        timer?.also {
            it.cancel()
        }
        timer = null
        buttonClickCallBack = null
        closeClickCallBack = null
        dialog?.also {
            it.setOnDismissListener(null)
        }
        // Notified after the timer and callbacks are cleared, then released.
        viewDestroyListener?.onViewDestroy()
        viewDestroyListener = null
        super.onDestroyView()
    }

    /**
     * Back is always consumed, so a dialog that is not cancelable ignores it. A cancelable dialog
     * is dismissed and reports a cancel as (2, 0, null). Other keys return false and take their
     * default handling.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果是按下返回键
            if (isCancelable) {
                super.dismiss()
                buttonClickCallBack?.also {
                    it.onClick(2, 0, null)
                }
            }
            return true
        }
        return false
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing or invalid arguments lead to dismissAllowingStateLoss instead of rendering.
        parseDialogInfo()?.also { info ->
            info.button = info.button.apply {
                // sortButtons works in place and returns the same list, so the apply block leaves
                // info.button as the same, now reordered, list.
                if (shouldSortButtons())
                    sortButtons(this)
            }
            isCancelable = info.cancelable
            playTtsOnPageShown(info.pageShowTts)
            // For a showTime above one second, this starts the countdown that closes the dialog
            // when it ends.
            startDismissTimer(info.showTime)
            refreshCloseBtn(info.showHeader == 1)
            refreshIconView(info.icon)
            var contentGravity = info.contentGravity
            var titleViewGravity = info.titleGravity
            if (!StringUtils.isEmpty(info.icon)) {
                // With an icon shown, the content gravity is forced to 1 and the title is centred
                // horizontally, whatever the info says.
                contentGravity = 1
                titleViewGravity = Gravity.CENTER_HORIZONTAL
            }
            refreshTitleView(info.title, info.highColor, titleViewGravity).also { isTitleShow ->
                refreshMsgView(info.content, info.highColor, contentGravity, info.contentMaxLineCount, isTitleShow).also { isMsgShow ->
                    refreshButtonViews(info.button?.takeIf { it.isNotEmpty() }?.toList() ?: createDefaultButtonInfo(),
                            isTitleShow, isMsgShow)
                }
            }
            info.pageShowEvent?.also {
                ErrorReporter.getInstance().trackEvent(it.id, it.params)
            }
            onViewCreatedImpl(view, savedInstanceState)
            // The block yields the non-null info, so the elvis dismissal runs only when
            // parseDialogInfo returned null.
            return@also
        } ?: dismissAllowingStateLoss()
    }

    protected open fun parseDialogInfo(): DialogInfo? {
        // The safe cast gives null when there are no arguments or the stored value is not a
        // DialogInfo.
        return (arguments?.getSerializable(EXTRAS_KEY_DIALOG_INFO) as? DialogInfo)
    }

    /**
     * Returns null, with no playback, for null or blank text. Otherwise it returns playTts's
     * result, and QUEUE_FLUSH replaces any speech still queued.
     */
    protected open fun playTtsOnPageShown(pageShowTts: String?): Int? =
            pageShowTts?.let {
                (it.isNotBlank()).takeIf { bool -> bool }
            }?.run {
                TTService.getInstance().playTts(pageShowTts, TextToSpeech.QUEUE_FLUSH)
            }

    /**
     * Starts a timer only when showTime exceeds one second, and returns Unit; otherwise it returns
     * null. For 5000 ms, showDurationInSecond is 5, and a tick at 3200 ms gives leftSec 3 and
     * timeShownInSecond 2. For 1500 ms the duration floors to 1.
     */
    protected open fun startDismissTimer(showTime: Long?): Unit? {
        return showTime?.let {
            return@let it.takeIf { time -> time > DateUtils.SECOND_IN_MILLIS }?.let { eligibleShowTime ->
                object : CountDownTimer(eligibleShowTime, DateUtils.SECOND_IN_MILLIS) {
                    val showDurationInSecond = eligibleShowTime / DateUtils.SECOND_IN_MILLIS
                    override fun onTick(millisUntilFinished: Long) {
                        var leftSec = millisUntilFinished / DateUtils.SECOND_IN_MILLIS
                        // Integer division floors, so any tick with less than 1000 ms left gives 0
                        // and ends the countdown early here.
                        if (leftSec > 0) {
                            var timeShownInSecond = showDurationInSecond - leftSec
                            onDismissTimerTick(leftSec.toInt(), timeShownInSecond.toInt())
                        } else {
                            // 剩余秒数为0时直接取消计时并走结束逻辑
                            cancel()
                            // Because cancel stops the timer, onFinish is called directly so the
                            // finish logic still runs.
                            onFinish()
                        }
                    }

                    override fun onFinish() {
                        onDismissTimerFinish(showDurationInSecond)
                    }
                }.also { countDownTimer ->
                    countDownTimer.start()
                    timer = countDownTimer
                }
                Unit
            }
        }
    }

    /**
     * No-op by default; a subclass can show the seconds left here.
     */
    protected open fun onDismissTimerTick(timeLeftInSecond: Int, timeShownInSecond: Int) {
    }

    /**
     * The default finish acts like a back press: it dismisses and reports (2, 0, null).
     */
    protected open fun onDismissTimerFinish(showDurationInSecond: Long) {
        dismissAllowingStateLoss()
        buttonClickCallBack?.also {
            it.onClick(2, 0, null)
        }
    }

    open fun isDismissTimerExist(): Boolean {
        return timer != null
    }

    open fun isDismissTimerRunning(): Boolean {
        // False both when no timer exists and when one exists but is stopped.
        return timer?.isRunning ?: false
    }

    /**
     * Shows the close button only when showHeader was 1. It returns the view, or null when the
     * layout has none.
     */
    protected open fun refreshCloseBtn(shouldShowCloseButton: Boolean): View? {
        return getCloseBtn()?.also {
            if (shouldShowCloseButton) {
                it.visibility = View.VISIBLE
                it.setOnClickListener click@{
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return@click
                    } else {
                        // Drops any deferred button click, so it cannot run on a later onStart
                        // after the user closed the dialog.
                        temporaryBtnClickCallback = null
                        dismissAllowingStateLoss()
                        timer?.cancel()
                        timer = null
                        // The closeClickCallBack runs only when the subclass hook returns false.
                        if (!handleOnCloseButtonClicked(it)) {
                            // 如果自定义的关闭按钮响应方式返回了false表示没有处理，则执行默认逻辑
                            // 如果关闭按钮自定义点击事件响应已执行，则不再重复执行callback
                            closeClickCallBack?.also {
                                it.onClick()
                            }
                        }
                    }
                }
            } else {
                it.visibility = View.GONE
            }
        }
    }

    protected open fun handleOnCloseButtonClicked(view: View) = false

    protected open fun refreshIconView(iconUrl: String?): ImageView? {
        return getIconView()?.also {
            if (!StringUtils.isEmpty(iconUrl)) {
                it.visibility = View.VISIBLE
                // A NetImageView loads the URL itself; any other ImageView goes through
                // ImageLoader with this fragment.
                if (it is NetImageView) {
                    it.load(iconUrl, 0, 0, true, null)
                } else {
                    ImageLoader.load(this, it, iconUrl!!)
                }
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true only when a title view exists and the title is non-empty; onViewCreated passes
     * this result on to the message and button refreshes. Gravity is applied only under
     * LinearLayout.LayoutParams.
     */
    protected open fun refreshTitleView(title: String?, highColor: String?, titleGravity: Int): Boolean {
        return getTitleView()?.let {
            if (!StringUtils.isEmpty(title)) {
                it.text = StringUtils.highlight(title,
                        if (StringUtils.isEmpty(highColor)) {
                            // Without a highlight colour, the app's default colour is used for
                            // highlighting.
                            AppInfoService.getInstance().getDefaultColor()
                        } else {
                            highColor
                        })

                @Suppress("HasPlatformType")
                val lp = it.layoutParams
                (lp as? LinearLayout.LayoutParams)?.also { tlp ->
                    tlp.gravity = titleGravity
                    it.layoutParams = tlp
                }
                it.visibility = View.VISIBLE
                return@let true
            } else {
                it.visibility = View.GONE
                return@let false
            }
        } ?: false
    }

    /**
     * Like refreshTitleView, this returns whether the message is visible. A positive
     * contentMaxLineCount caps the height.
     */
    protected open fun refreshMsgView(content: String?, h5Color: String?, messageGravity: Int, contentMaxLineCount: Int, isTitleShow: Boolean): Boolean {
        return getMsgView()?.let {
            if (!StringUtils.isEmpty(content)) {
                it.text = StringUtils.highlight(content, if (StringUtils.isEmpty(h5Color)) {
                    AppInfoService.getInstance().getDefaultColor()
                } else {
                    h5Color
                })

                @Suppress("HasPlatformType")
                val lp = it.layoutParams
                (lp as? LinearLayout.LayoutParams)?.also { mlp ->
                    mlp.gravity = messageGravity
                }
                it.layoutParams = lp

                if (contentMaxLineCount > 0) {
                    // For example, lineHeight 48 with 3 lines and a R.dimen._2_dp of 6 px gives a
                    // maxHeight of 150 px.
                    it.maxHeight = it.lineHeight * contentMaxLineCount + it.resources.getDimensionPixelSize(R.dimen._2_dp)
                }

                it.visibility = View.VISIBLE
                return@let true
            } else {
                it.visibility = View.GONE
                return@let false
            }
        } ?: false
    }

    /**
     * Used when the info has no buttons: one button with the R.string.i_know text and type 2,
     * which sortButtons places first.
     */
    protected open fun createDefaultButtonInfo(): ArrayList<DialogInfo.DialogButtonInfo> {
        return arrayListOf(
            DialogInfo.DialogButtonInfo.Builder()
                .setText(resources.getText(R.string.i_know).toString())
                .setType(2)
                .build()
        )
    }

    /**
     * Index i of the list binds to getButtonByIndex(i). Entries without a view are skipped, and
     * unused views keep their layout visibility.
     */
    protected open fun refreshButtonViews(buttonArray: List<DialogInfo.DialogButtonInfo>, titleViewRefreshed: Boolean, msgViewRefreshed: Boolean) {
        buttonArray.forEachIndexed { index, buttonInfo ->
            if (!StringUtils.isEmpty(buttonInfo.url))
                // A non-empty URL overrides the button's scheme_type in place, sending it to the
                // URL branch of handleButtonScheme.
                buttonInfo.scheme_type = -1
            getButtonByIndex(index)?.also { buttonView ->
                buttonView.text = buttonInfo.text
                buttonView.visibility = View.VISIBLE
                refreshButtonStyle(buttonView, buttonInfo)
                buttonView.setOnClickListener {
                    // 防止多次点击
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return@setOnClickListener
                    }

                    // A user's choice ends the auto-dismiss countdown, so onDismissTimerFinish
                    // will not report a cancel afterwards.
                    timer?.cancel()
                    timer = null

                    // 如果参数为空，则不上报，避免对主流程操作造成影响
                    buttonInfo.clickEvent?.takeIf { !StringUtils.isEmpty(it.id) }?.also {
                        ErrorReporter.getInstance().trackEvent(it.id, it.params)
                    }

                    // scheme_type 0 short-circuits, so handleButtonScheme is never called and the
                    // click is handled at once.
                    val closeDialog = buttonInfo.scheme_type != 0 &&
                            handleButtonScheme(requireActivity(), buttonInfo)

                    if (closeDialog) { // 如果是需要跳转到其他界面的按钮, 确认选中页面可见后才关闭弹窗的逻辑处理防止在选中页面弹窗后该弹窗消失，该弹窗之后弹了新弹窗发生闪屏等问题
                        // Runs from onStart when this fragment starts again.
                        temporaryBtnClickCallback = Runnable {
                            performHandleButtonClicked(buttonView, buttonInfo)
                        }
                    } else {
                        performHandleButtonClicked(buttonView, buttonInfo)
                    }

                    // 发送通用广播，内容为刚刚确定的按钮的消息内容
                    if (buttonInfo.hasNotice() && buttonInfo.noticeParam != null && buttonInfo.noticeParam.isNotEmpty()) {
                        // The notice is sent right away, even when dismissal and the callback are
                        // deferred.
                        NoticeService.getInstance().sendNotice(buttonInfo.noticeParam)
                    }
                }
            }
        }
    }


    private fun performHandleButtonClicked(button: TextView, buttonInfo: DialogInfo.DialogButtonInfo) {
        // Type 3 buttons leave the dialog open; every other type dismisses it first.
        if (buttonInfo.type != 3) {
            dismissAllowingStateLoss()
        }
        // The buttonClickCallBack runs only when handleOnButtonClicked returns false.
        if (!handleOnButtonClicked(button, buttonInfo)) { // 自定义按钮事件没有处理的逻辑
            buttonClickCallBack?.onClick(buttonInfo.type, buttonInfo.scheme_type, buttonInfo.key)
        }
    }

    /**
     * Returning true stops the buttonClickCallBack for that click.
     */
    protected open fun handleOnButtonClicked(button: TextView, buttonInfo: DialogInfo.DialogButtonInfo) = false

    /**
     * Reflects fragment state only: added and not hidden.
     */
    fun isShowing(): Boolean = isAdded && !isHidden

    /**
     * @return 失败时为null
     */
    open fun show(activity: FragmentActivity): AbsDialogFragment? = runCatching {
        // Returns null when the activity is destroyed, or when a show throws (logged).
        if (!ActivityUtils.isInvalid(activity)) {
            try {
                // Adding hashCode to the tag gives each instance its own tag in the fragment
                // manager.
                this.show(activity.supportFragmentManager, "AbsDialogFragment" + hashCode())
                this
            } catch (e: Exception) {
                BusinessLogger.getInstance().error(TAG, "展示弹窗失败！", e)
                null
            }
        } else {
            null
        }
    }.getOrNull()

}
