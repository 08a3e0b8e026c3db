/*
 * Holds the display state of one account-trade detail screen as a data-binding observable, filled
 * from detailsBean. The caller assigns detailsBean and then calls bindStatus with the status code.
 * bindStatus first sets the fields for that status, then the fields every status shares, and ends
 * with one notifyChange. applyAuditState and applyRecommendCount are helpers that write into the
 * same fields and read resources through the application context. Nothing is reset between calls,
 * so any field a call does not touch keeps its earlier or initial value.
 */
package com.torvenix.accounttransaction.ui.databinding

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import app.download.util.ConvertUtils
import app.common.ImageLoaderUtils
import com.torvenix.accounttransaction.util.CentConverter
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication

class TransactionDetailObservable : BaseObservable() {
    /**
     * 详情数据
     */
    var detailsBean: TransactionDetailsBean? = null
    /**
     * Declared before mainColor and textColor because Kotlin runs property initializers in
     * declaration order, and both colours read it. The helpers also use it in place of a passed
     * Context.
     */
    val application: Application = BaseApplication.getBaseApplication()
    var recommendVisibility = View.GONE       // 推荐人数可见
    var recommendText: Spanned? = null // 推荐人数
    var title = ""
    var shelfVisibility = View.GONE       // 上架可见
    var statusText = ""    // 状态
    var createTime = ""  // 上架、提交时间
    var timeText = ""  // 变化时间
    var orderNo = ""       // 订单编号
    var priceText = ""     // 出售价格
    var statusDescription: Spanned? = null // 状态描述
    var tagBackground: Drawable? = null    // 标签背景图
    /**
     * This is only the starting colour. applyAuditState replaces it for audit codes 0 to 3 and
     * then builds tagBackground from the new value.
     */
    var mainColor =
        ContextCompat.getColor(application, com.torvenix.bamenshenqi.accounttransaction.R.color.main_color)
    var reviewVisibility = View.VISIBLE       // 审核可见
    var auditText = ""     // 审核信息
    var productDescVisibility = View.GONE
    var productDesc = ""
    var tradeTitle = ""
    var tradeTitleVisibility = View.GONE
    var gameInfoVisibility = View.GONE
    var gameInfoText = ""
    var downloadText = ""
    var childName = ""
    var priceDisplay = ""
    var gameService: Spanned? = null
    var badgeVisibility = View.GONE           // 标签可见
    var statusBackground: Drawable? = null    // 背景
    var bannerHeight = 0       // banner高度
    var recoveryVisibility = View.GONE        // 回收金额可见
    var recoveryText: Spanned? = null  // 回收金额
    var priceReductionText = ""    // 期望降价人数
    var priceReductionVisibility = View.GONE  // 期望降价可见
    var discountVisibility = View.GONE        // 享受折扣可见
    var createTimeText = ""       // 创建时间
    var orderNoText = ""          // 订单编号
    var serviceChargeText = ""    // 手续费或者没有手续费
    var realAmountText = ""       // 实际到账
    var closeVisibility = View.VISIBLE // 下架、关闭时隐藏
    var reasonVisibility = View.GONE   // 原因可见
    var reasonText = ""            // 原因
    /**
     * Only audit code 3 sets this to true. Nothing here sets it back to false.
     */
    var rejected = false      // 审核被拒绝
    var textColor = ContextCompat.getColor(application, R.color.color_323232)
    var resultVisibility = View.GONE  // 结果可见
    /**
     * Mirrors reasonVisibility, which only statuses "5" and "6" make VISIBLE.
     */
    val layoutVisibility get() = reasonVisibility // 关闭头部：下架、取消后可见
    /**
     * Mirrors rejected, so selling becomes possible only after applyAuditState has run with code
     * 3.
     */
    val canSell get() = rejected // 审核被拒绝后可重新编辑出售

    @SuppressLint("StringFormatMatches")
    fun bindStatus(context: Context, status: String) {
        // Statuses "4", "7" and "8" have no branch here and are handled by the second when. A code
        // that matches neither block changes only the shared fields further down.
        when (status) {
            "1" -> {
                shelfVisibility = View.VISIBLE
                statusText = context.getString(R.string.upper_shelf)
                // With a null detailsBean each text becomes an empty string and each amount
                // becomes 0.
                createTime = detailsBean?.createTime ?: ""
                timeText = detailsBean?.shelvesTime ?: ""
                orderNo = detailsBean?.orderNo ?: ""
                priceText = CentConverter.centToYuanRemoveDecimal(
                    detailsBean?.amount ?: 0L
                )
                auditText = context.getString(R.string.information_audited)
                tagBackground = ImageLoaderUtils.createRoundDrawable(context, ContextCompat.getColor(context, R.color.main_color), 8)
                // A discountAfterFlag of 1 selects the discount template. Both templates take the
                // account age in days and the converted total recharge.
                statusDescription = ConvertUtils.htmlToSpanned(
                    context.getString(
                        if (detailsBean?.discountAfterFlag == 1) R.string.details_discount_main_color else R.string.details_color_main_color,
                        (detailsBean?.childUserCreateDays ?: 0).toString(), CentConverter.centToYuanRemoveDecimal(
                            detailsBean?.totalRecharge ?: 0L
                        )
                    )
                )
                applyRecommendCount(detailsBean?.recommendCount ?: 0)
            }

            "2" -> {
                // The recovery amount is converted from standardRecycleAmount even when that value
                // is null, since no default is given here.
                recoveryVisibility = View.VISIBLE
                recoveryText = ConvertUtils.htmlToSpanned(
                    String.format(
                        context.getString(R.string.recovery_amount),
                        CentConverter.centToYuanRemoveDecimal(detailsBean?.standardRecycleAmount)
                    )
                )
                statusText = context.getString(R.string.at_submit)
                timeText = detailsBean?.createTime ?: ""
                statusDescription = ConvertUtils.htmlToSpanned(
                    String.format(
                        context.getString(
                            if (detailsBean?.discountAfterFlag == 1) R.string.details_discount_main_color else R.string.details_color_main_color,
                        ),
                        detailsBean?.childUserCreateDays,
                        CentConverter.centToYuanRemoveDecimal(detailsBean?.totalRecharge)
                    )
                )
                // Status "2" always passes audit code 2, whatever auditStatus the bean holds. Code
                // 2 leaves statusDescription alone, so the text built above stays.
                applyAuditState(2, context.getString(R.string.information_audited), "")
                applyRecommendCount(detailsBean?.recommendCount ?: 0)
                // The price-reduction line is shown only when the count is positive, so a null or
                // zero count hides it.
                val proNum: Int = detailsBean?.priceReductionUserNum ?: 0
                if (proNum > 0) {
                    priceReductionText =
                        context.getString(R.string.expect_price_reduction_num, proNum)
                    priceReductionVisibility = View.VISIBLE
                } else {
                    priceReductionVisibility = View.GONE
                }
            }

            "3" -> {
                statusText = context.getString(R.string.at_submit)
                timeText = detailsBean?.createTime ?: ""
                // If detailsBean is null, no audit fields change. A null name or reason is passed
                // as an empty string.
                detailsBean?.let {
                    applyAuditState(it.auditStatus, it.auditStatusName ?: "", it.auditReason ?: "")
                }
            }

            "5" -> {
                statusText = context.getString(R.string.at_submit)
                timeText = detailsBean?.pullOffShelvesTime ?: ""
                // Statuses "5" and "6" show the reason row and hide the close area. Because
                // closeVisibility is never set back to VISIBLE, a later call does not bring the
                // close area back.
                reasonVisibility = View.VISIBLE
                closeVisibility = View.GONE
                reasonText =
                    context.getString(R.string.reason) + (detailsBean?.pullOffShelvesReason ?: "")
            }

            "6" -> {
                statusText = context.getString(R.string.at_close)
                closeVisibility = View.GONE
                reasonVisibility = View.VISIBLE
                timeText = detailsBean?.userCancelCreateTime ?: ""
                reasonText =
                    context.getString(R.string.reason) + (detailsBean?.userCancelReason ?: "")
            }
        }

        when {
            "4" == status
                    || "7" == status
                    || "8" == status -> {

                // These three statuses share one layout. Only the discount row and the banner
                // background below differ between them.
                statusText = context.getString(R.string.upper_shelf)
                timeText = detailsBean?.shelvesTime ?: ""
                auditText = context.getString(R.string.information_audited)

                tagBackground = ImageLoaderUtils.createRoundDrawable(context, ContextCompat.getColor(context, R.color.main_color), 8)

                if ("4" == status) {
                    discountVisibility = View.VISIBLE
                }

                createTimeText = detailsBean?.createTime ?: ""
                orderNoText = detailsBean?.orderNo ?: ""
                // A null or non-positive serviceCharge uses the no-charge string. Otherwise
                // serviceChargeStr is placed inside literal text as it stands, without conversion.
                serviceChargeText = if ((detailsBean?.serviceCharge ?: 0L) <= 0L) {
                    context.getString(R.string.no_service_charge)
                } else {
                    "(手续费" + detailsBean?.serviceChargeStr + ")元："
                }
                realAmountText = CentConverter.centToYuanRemoveDecimal(detailsBean?.realAmount)
                // Unlike statuses "1" and "2", this template is chosen without checking
                // discountAfterFlag.
                statusDescription = ConvertUtils.htmlToSpanned(
                    String.format(
                        context.getString(R.string.details_color_main_color),
                        detailsBean?.childUserCreateDays, CentConverter
                            .centToYuanRemoveDecimal(detailsBean?.totalRecharge)
                    )
                )

                applyRecommendCount(detailsBean?.recommendCount ?: 0)

                badgeVisibility = View.VISIBLE
                // Same banner height that applyAuditState sets, read from the dp_56 dimension.
                bannerHeight = context.resources.getDimensionPixelSize(R.dimen.dp_56)

                when (status) {
                    "4" ->
                        statusBackground = ContextCompat.getDrawable(context, R.drawable.sold_bg)

                    "7" ->
                        statusBackground = ContextCompat.getDrawable(context, R.drawable.goods_received_bg)

                    "8" ->
                        statusBackground = ContextCompat.getDrawable(context, R.drawable.transaction_fail)
                }
            }
        }

        // From here on the code runs for every status.
        val downloadCount = detailsBean?.downloadCount ?: 0
        val hasSize = !TextUtils.isEmpty(detailsBean?.sizeName)
        // The count uses integer division by 10000. For example, 25000 gives "2" with the
        // ten-thousands suffix, while 9999 stays below the threshold and is shown unchanged. The
        // size is appended after " | " only when sizeName is non-empty.
        downloadText = if (downloadCount >= 10000) {
            if (hasSize) {
                (downloadCount / 10000).toString() + "万人在玩 | " + (detailsBean?.sizeName
                    ?: "")
            } else {
                "${downloadCount / 10000}万人在玩"
            }
        } else {
            if (hasSize) {
                "${downloadCount}人在玩 | ${detailsBean?.sizeName}"
            } else {
                "${downloadCount}人在玩"
            }
        }

        childName = detailsBean?.childName ?: ""

        gameService =
            ConvertUtils.htmlToSpanned(detailsBean?.gameServiceInfo ?: "")

        priceDisplay = CentConverter.centToYuanRemoveDecimal(detailsBean?.price)

        // These three rows are only ever switched to VISIBLE. An empty value leaves both the
        // visibility and the text as they were.
        if (!TextUtils.isEmpty(detailsBean?.tradeTitle)) {
            tradeTitleVisibility = View.VISIBLE
            tradeTitle = detailsBean?.tradeTitle ?: ""
        }
        if (!TextUtils.isEmpty(detailsBean?.productDesc)) {
            productDescVisibility = View.VISIBLE
            productDesc = detailsBean?.productDesc ?: ""
        }

        if (!TextUtils.isEmpty(detailsBean?.gameInfo)) {
            gameInfoVisibility = View.VISIBLE
            gameInfoText = detailsBean?.gameInfo ?: ""
        }

        // The fields are plain properties without per-field notifications, so this single call is
        // what makes the bound views reread all of them. It must stay after every assignment.
        notifyChange()
    }

    /**
     * Audit codes 0 to 3 each choose a colour, and the tag drawable is rebuilt from that colour.
     * Any other code changes no colours or drawables but still sets auditText, the badge and the
     * banner height.
     */
    private fun applyAuditState(status: Int, text: String = "", reason: String = "") {
        when (status) {
            2 -> {
                mainColor = ContextCompat.getColor(application, R.color.color_22A658)
                tagBackground = ImageLoaderUtils.createRoundDrawable(application, mainColor, 8)
                // Only code 2 hides the review row and shows the result row.
                reviewVisibility = View.GONE
                resultVisibility = View.VISIBLE
            }
            0 -> {
                mainColor = ContextCompat.getColor(application, R.color.color_AB47BC)
                tagBackground = ImageLoaderUtils.createRoundDrawable(application, mainColor, 8)
                statusBackground = ContextCompat.getDrawable(application, R.drawable.awaiting_audit)
                statusDescription = ConvertUtils.htmlToSpanned(application.getString(R.string.please_wait_for_review))
            }
            1 -> {
                mainColor = ContextCompat.getColor(application, R.color.color_FF9800)
                tagBackground = ImageLoaderUtils.createRoundDrawable(application, mainColor, 8)
                statusBackground = ContextCompat.getDrawable(application, R.drawable.in_review_bg)
                statusDescription = ConvertUtils.htmlToSpanned(application.getString(R.string.reviewing_please_wait))
            }
            3 -> {
                rejected = true
                mainColor = ContextCompat.getColor(application, R.color.color_E63946)
                tagBackground = ImageLoaderUtils.createRoundDrawable(application, mainColor, 8)
                // For a rejection, the reason text becomes the status description and textColor
                // turns to the same colour as mainColor.
                statusDescription = ConvertUtils.htmlToSpanned(reason)
                textColor = ContextCompat.getColor(application, R.color.color_E63946)
                statusBackground = ContextCompat.getDrawable(application, R.drawable.re_edit_bg)
            }
        }
        // Runs for every code, so auditText is always replaced. With the defaults it becomes an
        // empty string.
        auditText = text
        badgeVisibility = View.VISIBLE
        bannerHeight = application.resources.getDimensionPixelSize(R.dimen.dp_56)
    }

    /**
     * Always makes the recommend row visible. A count of 3 is passed as the text "3" into
     * recommend_num_hint, while 0 shows the not-recommended string instead.
     */
    private fun applyRecommendCount(count: Int) {
        recommendVisibility = View.VISIBLE
        recommendText = if (count != 0) {
            ConvertUtils.htmlToSpanned(application.getString(R.string.recommend_num_hint, "$count"))
        } else {
            ConvertUtils.htmlToSpanned(application.getString(R.string.goods_not_recommended))
        }
    }

}
