/*
 * Shows a notice card with a title, an optional notice body, a pin icon, a red dot and an action
 * label whose text and background follow a state code. Each constructor calls initView, which
 * looks up all child views once. Callers then toggle visibility with setToppingVisibility and
 * setTvNotice and drive the label and dot with updateState, using the companion constants.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torvenix.bamenshenqi.appcenter.R

class DetailsNoticeView : LinearLayout {
    /**
     * Private, unlike the other views, so its text and visibility change only through setTvNotice.
     */
    private var tvNotice: TextView? = null
    var tvNoticeTitle: TextView? = null
    var mTvActiveState: TextView? = null
    var ivTopping: ImageView? = null
    var viewRedDot: View? = null//小红点

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_details_notice, this)
        tvNoticeTitle = findViewById(R.id.tv_notice_title)
        tvNotice = findViewById(R.id.tv_notice)
        mTvActiveState = findViewById(R.id.tv_active_state)
        ivTopping = findViewById(R.id.iv_topping)
        viewRedDot = findViewById(R.id.view_red_dot)
    }

    fun setToppingVisibility(visible: Boolean) {
        if (visible) {
            ivTopping?.visibility = View.VISIBLE
        } else {
            ivTopping?.visibility = View.GONE
        }
    }

    fun setTvNotice(notice: String?) {
        // A null or empty notice hides the body with GONE so it takes no space; any other value is
        // shown as the body text.
        if (TextUtils.isEmpty(notice)) {
            tvNotice?.visibility = View.GONE
        } else {
            tvNotice?.text = notice
            tvNotice?.visibility = View.VISIBLE
        }
    }

    fun updateState(
        state: Int,
        subState: Int
    ) {
        // The dot is hidden first, so after any call it shows only for STATE_GIFT with
        // SUB_STATE_AVAILABLE, even when the view is reused.
        viewRedDot?.visibility = View.GONE
        // A state other than 1, 2 or 3 leaves the label text and background untouched and changes
        // only the dot.
        when (state) {
            STATE_AUTO_DISTRIBUTION -> {
                mTvActiveState?.text = context.getString(R.string.automatic_distribution)
                mTvActiveState?.background =
                    ContextCompat.getDrawable(context, R.drawable.no_can_apply_bg)
            }
            STATE_GIFT -> {
                // A subState other than 1 or 0 leaves the label as it was, with the dot hidden.
                when (subState) {
                    SUB_STATE_AVAILABLE -> {
                        viewRedDot?.visibility = View.VISIBLE
                        mTvActiveState?.text = context.getString(R.string.receive_gift_kefu)
                        mTvActiveState?.background =
                            ContextCompat.getDrawable(context, R.drawable.can_apply_bg)
                    }
                    SUB_STATE_UNAVAILABLE -> {
                        mTvActiveState?.text = context.getString(R.string.receive_gift_kefu)
                        mTvActiveState?.background =
                            ContextCompat.getDrawable(context, R.drawable.no_can_apply_bg)
                    }
                }
            }
            STATE_CONTACT_SERVICE -> {
                mTvActiveState?.text = context.getString(R.string.contact_customer_service)
                mTvActiveState?.background =
                    ContextCompat.getDrawable(context, R.drawable.can_apply_bg)
            }

        }
    }


    /**
     * Codes passed to updateState. The SUB_STATE values are read only when state is STATE_GIFT.
     */
    companion object {
        //自动发货
        const val STATE_AUTO_DISTRIBUTION = 2

        const val STATE_GIFT = 1

        const val STATE_CONTACT_SERVICE = 3

        const val SUB_STATE_AVAILABLE = 1

        const val SUB_STATE_UNAVAILABLE = 0


    }
}
