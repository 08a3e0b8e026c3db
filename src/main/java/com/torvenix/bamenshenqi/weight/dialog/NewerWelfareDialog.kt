/*
 * A full-screen, non-cancelable welcome dialog that presents a new user's reward from a
 * RewardInfoBean. The caller must call setRewardInfo before the dialog is first created, because
 * onCreate reads it once through initData. goodsType picks the layout. Value 1 shows a coupon list
 * through NewerWelfareAdapter, and any other value shows a single styled text built by
 * buildRewardText. Each button logs an event, may open a welfare activity and then dismisses the
 * dialog.
 */
package com.torvenix.bamenshenqi.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick
import com.torvenix.bamenshenqi.databinding.DialogNewerWelfareBinding
import com.torvenix.bamenshenqi.ui.adapter.NewerWelfareAdapter
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardInfoBean
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.NewerWelfareActivity
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.NewerWelfareTwoActivity
import app.register.dialog.BaseBindingDialog
import app.common.EventTracker

class NewerWelfareDialog(mContext: Context) :
    BaseBindingDialog<DialogNewerWelfareBinding>(mContext, R.style.dialog_full) {

    /**
     * Kept from the constructor argument, though the click handlers use the dialog's getContext()
     * instead.
     */
    @JvmField val context: Context
    @JvmField var rewardInfo: RewardInfoBean? = null
    /**
     * Only goodsTypeCoupon is compared in this class; every other goodsType goes down the
     * non-coupon path.
     */
    @JvmField val goodsTypeCoupon: Int = 1
    @JvmField val goodsTypeGift: Int = 2
    @JvmField var adapter: NewerWelfareAdapter? = null

    override fun getLayoutId(): Int = R.layout.dialog_newer_welfare

    init {
        context = mContext
        // The content view is set in init, before onCreate, and the window is then stretched to
        // fill the screen.
        binding?.root?.let { setContentView(it) }
        if (window != null) {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // With both flags off, the close icon and the action buttons are the only ways the dialog
        // goes away.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    @SuppressLint("CheckResult")
    private fun initData() {
        // When rewardInfo is null, the layouts keep their XML visibility and bindRewardInfo
        // returns at once. initEvents still wires the buttons.
        if (rewardInfo != null) {
            binding?.let { b ->
                if (rewardInfo?.goodsType == goodsTypeCoupon) {
                    b.welfareLayoutOne.visibility = View.VISIBLE
                    b.welfareLayoutTwo.visibility = View.GONE
                } else {
                    b.welfareLayoutOne.visibility = View.GONE
                    b.welfareLayoutTwo.visibility = View.VISIBLE
                }
            }
        }
        // Event wiring runs on every create, regardless of whether reward data is present.
        initEvents()
        bindRewardInfo()
    }

    private fun bindRewardInfo() {
        val rewardInfo = rewardInfo ?: return
        val binding = binding ?: return

        if (rewardInfo.goodsType == goodsTypeCoupon) {
            val point = rewardInfo.point
            // The points label appears only for a positive point. For example, 30 gives
            // "代金券+30积分", while 0 or a negative value hides it.
            if (point > 0) {
                binding.giftText.text = String.format("代金券+%d积分", point)
                binding.giftText.visibility = View.VISIBLE
            } else {
                binding.giftText.visibility = View.GONE
            }

            adapter = NewerWelfareAdapter()
            val layoutManager = LinearLayoutManager(getContext())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.welfareList.layoutManager = layoutManager
            binding.welfareList.adapter = adapter
            binding.welfareList.setHasFixedSize(false)
            binding.welfareList.isNestedScrollingEnabled = true

            val goodsInfos = rewardInfo.goodsInfos
            // The list is only filled when goodsInfos has at least one item; otherwise the adapter
            // stays empty.
            if ((goodsInfos?.size ?: 0) > 0 && adapter != null) {
                var showCount = false
                goodsInfos?.let { gInfos ->
                    for (goodsInfosBean in gInfos) {
                        // For example, item nums of [1, 3] set showCount to true, while [1, 1]
                        // leave it false; the scan stops at the first num above 1.
                        if (goodsInfosBean.num > 1) {
                            showCount = true
                            break
                        }
                    }
                }
                adapter?.showCount = showCount
                adapter?.setNewInstance(goodsInfos?.toMutableList())
            }
        } else {
            val point = rewardInfo.point
            val goodsInfos = rewardInfo.goodsInfos

            // A null or empty goodsInfos leaves integralText untouched, so the points are not
            // shown on this path either.
            if (goodsInfos != null && !goodsInfos.isEmpty()) {
                val result = ArrayList<String>()
                for (goodsInfosBean in goodsInfos) {
                    var name = goodsInfosBean.name
                    // Null names become empty strings so that buildRewardText's index arithmetic
                    // still has one entry per item.
                    if (name == null) name = ""
                    result.add(name)
                }
                binding.integralText.text = buildRewardText(point, result)
            }
        }
    }

    private fun initEvents() {
        binding?.let { b ->
            b.closeIcon.throttleClick {
                EventTracker.trackEventWithParam(getContext(), "新人专享弹窗", "关闭弹窗")
                dismiss()
            }
            // Both type-one buttons log the same event label and open NewerWelfareActivity; only
            // the type-two button opens NewerWelfareTwoActivity.
            b.understandOneText.throttleClick(2000L) {
                EventTracker.trackEventWithParam(getContext(), "新人专享弹窗", "第一种福利了解详情")
                val intent = Intent(getContext(), NewerWelfareActivity::class.java)
                getContext().startActivity(intent)
                dismiss()
            }
            b.receiveOneText.throttleClick(2000L) {
                EventTracker.trackEventWithParam(getContext(), "新人专享弹窗", "第一种福利了解详情")
                val intent = Intent(getContext(), NewerWelfareActivity::class.java)
                getContext().startActivity(intent)
                dismiss()
            }
            b.receiveTwoText.throttleClick(2000L) {
                EventTracker.trackEventWithParam(getContext(), "新人专享弹窗", "第二种福利了解详情")
                val intent = Intent(getContext(), NewerWelfareTwoActivity::class.java)
                getContext().startActivity(intent)
                dismiss()
            }
        }
    }

    fun getRewardInfo(): RewardInfoBean? = rewardInfo

    fun setRewardInfo(rewardInfo: RewardInfoBean?) {
        this.rewardInfo = rewardInfo
    }

    @SuppressLint("DefaultLocale")
    private fun buildRewardText(
        point: Int,
        names: List<String>
    ): SpannableString {
        val builder = StringBuilder()
        if (point > 0) {
            builder.append(String.format("%d积分\n", point))
        }

        for (name in names) {
            if (builder.isNotEmpty()) {
                builder.append("+")
            }
            builder.append(name)
            builder.append("\n")
        }

        val spannable = SpannableString(builder.toString())
        var start = 0

        // The first span reddens the whole "<point>积分" prefix. The second span enlarges only the
        // digits to 36dp. start then skips past the prefix, its newline and the "+" before the
        // first name.
        if (point > 0 && spannable.length > point.toString().length + 3) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#DA222C")),
                0,
                point.toString().length + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(36, true),
                0,
                point.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = point.toString().length + 4
        }

        // Each name is followed by "\n" and the next one is preceded by "+"
        for (name in names) {
            if (start < spannable.length && name.length + start < spannable.length) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#A21425")),
                    start,
                    name.length + start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // For example, with point 50 and names ["A", "BC"], the text is "50积分\n+A\n+BC\n". "A"
            // is coloured at 6..7, and start moves by 1 + 2 to 9, where "BC" spans 9..11. The 2
            // steps over that name's "\n" and the next "+".
            start += name.length + 2
        }

        return spannable
    }
}
