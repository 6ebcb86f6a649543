/*
 * Renders one purchasable card from a GoodsInfo and reports taps as selection changes without
 * changing its own state. The card does not react to clicks until update() has run. Each update()
 * call rebinds the texts, icons, price margin and click handlers to that info and logs an exposure
 * event. A tap computes the opposite of info.selected, hands it to the single CardListener set
 * through addListener, and logs a click event. The checked icon changes only when the owner calls
 * update() again with new info, and the info icon opens goodsUrl in a web activity.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.util.DisplayUtil
import com.didichuxing.security.safecollector.SafeCollector
import com.kf.universal.base.tracking.EventTracker
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.HighlightUtil
import com.kf.universal.pay.sdk.method.model.GoodsInfo

class UniversalPaySaveCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), ICardView {

    private var mTVDesc: TextView? = null
    private var mTVName: TextView? = null
    private var mTVPrice: TextView? = null
    private var mTVOriginPrice: TextView? = null
    private var mIVDescInfo: ImageView? = null
    private var mIVSelected: ImageView? = null
    private var mTVLabel: TextView? = null
    /**
     * The price's top margin as inflated, kept so that update() can restore it after switching to
     * the 21dp no-label margin; it is 0 if the params are not ConstraintLayout ones.
     */
    private var mPriceTopMargin = 0

    /**
     * This is a single slot, so each addListener call replaces the earlier listener rather than
     * adding another one.
     */
    private var mCardListener: ICardView.CardListener? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.universal_pay_save_card_view, this)
        mIVSelected = findViewById(R.id.universal_save_card_selected_corner) as ImageView?
        mTVDesc = findViewById(R.id.save_card_desc) as TextView?
        mTVName = findViewById(R.id.save_card_name) as TextView?
        mTVPrice = findViewById(R.id.save_card_price) as TextView?
        mTVOriginPrice = findViewById(R.id.save_card_origin_price) as TextView?
        mIVDescInfo = findViewById(R.id.save_card_desc_info) as ImageView?
        mTVLabel = findViewById(R.id.save_card_label) as TextView?
        mPriceTopMargin = (mTVPrice?.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin ?: 0
    }

    override fun update(info: GoodsInfo?) {
        // A null info hides the whole card and returns early, so the handlers and texts from the
        // previous info stay attached.
        if (info == null) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        // The handler is set anew on every update so that the lambda captures the latest info;
        // selected 1 reports 0, and any other value reports 1.
        setOnClickListener {
            // a click toggles the current selection state
            var selStatus = if (info.selected == 1) {
                0
            } else {
                1
            }

            mCardListener?.onClick(info.goodsId, selStatus)
            val map = HashMap<String, Any>()
            // The type field logs the new state being requested, not the state currently shown.
            map["type"] = selStatus
            map["title"] = info.title
            map["sku_id"] = info.goodsId
            EventTracker.track("kf_pay_economic_card_button_ck", map)
        }

        if (info.selected == 1) {
            mIVSelected?.setImageResource(R.mipmap.universal_icon_checked)
        } else {
            mIVSelected?.setImageResource(R.mipmap.universal_icon_unchecked_dark)
        }

        // An empty or null priceTitle hides the label, and the same check picks the price margin
        // below.
        mTVLabel?.visibility = if (TextUtils.isEmpty(info.priceTitle)) View.GONE else View.VISIBLE
        mTVLabel?.text = info.priceTitle

        mTVDesc?.text = info.goodsDesc
        mTVName?.text = HighlightUtil.highlightWithTextSize(info.goodsName, 24, ContextCompat.getColor(context, R.color.color_FE01A2))
        mTVPrice?.text = HighlightUtil.highlightWithTextSize(info.price, 22, ContextCompat.getColor(context, R.color.color_000000))
        // The top margin is set to 21dp when there is no label and back to the layout's own margin
        // otherwise, so a reused view that later gets a label moves the price back.
        if (TextUtils.isEmpty(info.priceTitle)) {
            val layoutParams = mTVPrice?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = DisplayUtil.dipToPx(context, 21f).toInt()
            mTVPrice?.layoutParams = layoutParams
        } else {
            val layoutParams = mTVPrice?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = mPriceTopMargin
            mTVPrice?.layoutParams = layoutParams
        }
        mTVOriginPrice?.text = HighlightUtil.strikethrough("[" + HighlightUtil.highlight(info.originPrice,
                ContextCompat.getColor(context, R.color.color_000000)) + "]")
        mIVDescInfo?.setOnClickListener{
            val intent = WebActivityIntent().apply {
                webUrl = info.goodsUrl
                // SINGLE_TOP reuses the web activity if it is already on top instead of stacking a
                // second one.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                setPackage(SafeCollector.getSafePackageName(context))
            }
            context.startActivity(intent)
        }

        val map = HashMap<String, Any>()
        map["title"] = info.title
        map["sku_id"] = info.goodsId
        // The exposure event fires on each non-null update, so repeated refreshes log it
        // repeatedly.
        EventTracker.track("kf_pay_economic_card_sw", map)
    }

    override fun addListener(listener: ICardView.CardListener) {
        mCardListener = listener
    }
}
