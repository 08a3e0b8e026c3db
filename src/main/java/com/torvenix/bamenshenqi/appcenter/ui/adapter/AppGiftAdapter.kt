/*
 * Binds each gift-bag entry to the item_app_gift layout in one of three row shapes: a welfare card
 * when bagForm is 7, a status line built from stored child-user data when isShow is set, or an
 * ordinary gift card with stock progress. setTrumpetData stores the child-user list and
 * trumpetName that the status line reads. It does not refresh rows itself, so rows already bound
 * keep their old text until they are bound again. Within the card shapes, an empty or non-empty
 * cdk chooses between a claimable state and a claimed state that shows the code and a copy action.
 * Holders are recycled, so each branch sets the visibility of the views it uses on every bind.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.config.AppConfig
import app.download.util.ConvertUtils
import app.ui.dialog.DialogFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftBagVoListEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean

/**
 * The list is handed straight to BaseQuickAdapter, whose constructor takes a nullable list.
 * Implementing LoadMoreModule lets that library's load-more support attach to this adapter.
 */
class AppGiftAdapter(data: MutableList<GiftBagVoListEntity>?) :
    BaseQuickAdapter<GiftBagVoListEntity, BaseViewHolder>(R.layout.item_app_gift, data), LoadMoreModule {

    /**
     * The service is looked up again inside each copy click; the field only holds the last result
     * between clicks.
     */
    private var clipboardManager : ClipboardManager? = null
    /**
     * Read only in the isShow branch of convert, where a null list counts as size 0.
     */
    private var childUsers: List<ChildUsersBean>? = null
    private var trumpetName: String? = null

    /**
     * Stores the values for later binds but does not rebind any row, so the caller must refresh
     * the list for visible rows to change.
     */
    fun setTrumpetData(data: List<ChildUsersBean>?, name: String?) {
        this.childUsers = data
        this.trumpetName = name

    }

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: GiftBagVoListEntity) {
        // A null giftBag or bagForm counts as 0, so such items fall through to the non-welfare
        // branches.
        if ((item.giftBag?.bagForm ?: 0) == 7) {
            holder.setGone(R.id.cl_ordinary_gift, true)
            holder.setVisible(R.id.cl_welfare_gift, true)
            holder.setGone(R.id.tv_trumpet_status, true)
            holder.setText(R.id.tv_gift_quantity_received, (item.giftBag?.receiveTotal.toString() + "人已领"))
            holder.setText(R.id.tv_gift_welfare_content, item.giftBag?.introduction)
            // True once a gift code has been issued for this item, i.e. the user already claimed
            // it.
            val state = !TextUtils.isEmpty(item.cdk)
            val remainNum = item.giftBag?.remainNum ?: 0
            if (state) {
                // Types 1 and 3 never show the no-stock text. A type 2 bag with remainNum 0 does
                // show it, even when a code was already issued.
                if (remainNum <= 0 && !(item.giftBag?.type == 1 || item.giftBag?.type == 3)) {
                    holder.setText(R.id.tv_gift_welfare_receive, context.getString(R.string.no_stock_gift))
                } else {
                    holder.setText(R.id.tv_gift_welfare_receive, context.getString(R.string.received_gift))
                }
                holder.setText(R.id.tv_gift_bag_number, "礼包号：" + item.cdk)
                holder.setVisible(R.id.tv_gift_bag_number, true)
                holder.setVisible(R.id.tv_copy, true)
                // A claimed welfare label must not accept taps, unlike the clickable claim label
                // below.
                holder.getView<TextView>(R.id.tv_gift_welfare_receive).isClickable = false
                // An introduction longer than 20 characters, e.g. 21, switches to the taller max
                // background so the text fits.
                if ((item.giftBag?.introduction?.length ?: 0) > 20) {
                    holder.setBackgroundResource(R.id.iv_gift_bg, R.drawable.ic_gift_bag_received_max_bg)
                } else {
                    holder.setBackgroundResource(R.id.iv_gift_bg, R.drawable.ic_gift_bag_received_bg)
                }

                // Set again on every bind so the lambda copies the cdk of the item now in this
                // holder, not of a recycled one.
                holder.getViewOrNull<TextView>(R.id.tv_copy)?.setOnClickListener {
                    clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", item.cdk))
                    // Shows the copied code in a dialog with a single confirm button and no second
                    // action.
                    DialogFactory.showInputDialog(context, context.getString(R.string.gift_code_copy_success), item.cdk ?: "", "确定", null).show()
                }
            } else {
                // Same stock rule as the claimed branch. Here it also decides whether the label
                // can be tapped to claim.
                if (remainNum <= 0 && !(item.giftBag?.type == 1 || item.giftBag?.type == 3)) {
                    holder.setText(R.id.tv_gift_welfare_receive, context.getString(R.string.no_stock_gift))
                    holder.getView<TextView>(R.id.tv_gift_welfare_receive).isClickable = false
                } else {
                    holder.setText(R.id.tv_gift_welfare_receive, context.getString(R.string.get_it_now))
                    holder.getView<TextView>(R.id.tv_gift_welfare_receive).isClickable = true
                }
                // No code was issued yet, so the code text and its copy button stay hidden.
                holder.setGone(R.id.tv_gift_bag_number, true)
                holder.setGone(R.id.tv_copy, true)
                if ((item.giftBag?.introduction?.length ?: 0) > 20) {
                    holder.setBackgroundResource(R.id.iv_gift_bg, R.drawable.icon_gift_head_max_bg)
                } else {
                    holder.setBackgroundResource(R.id.iv_gift_bg, R.drawable.icon_gift_head_bg)
                }
            }
        } else {
            holder.setGone(R.id.cl_welfare_gift, true)
            if (item.isShow) {
                holder.setVisible(R.id.tv_trumpet_status, true)
                holder.setGone(R.id.cl_ordinary_gift, true)
                // The row text depends on how many child users are stored. A null list falls into
                // the AppConfig.NO_TRUMPET_COUNT case only if that constant equals 0.
                when (childUsers?.size ?: 0) {
                    AppConfig.NO_TRUMPET_COUNT -> holder.setText(
                        R.id.tv_trumpet_status,
                        context.getString(R.string.no_trumpet_tips_gift)
                    )
                    // 只有一个小号
                    AppConfig.SINGLE_TRUMPET_COUNT -> holder.setText(
                        R.id.tv_trumpet_status,
                        ConvertUtils.htmlToSpanned(
                            String.format(context.getString(R.string.only_one_trumpet), trumpetName)
                        )
                    )
                    // 小号大于1个
                    else -> holder.setText(
                        R.id.tv_trumpet_status,
                        ConvertUtils.htmlToSpanned(
                            String.format(context.getString(R.string.multiple_trumpets), trumpetName)
                        )
                    )
                }
            } else {
                holder.setGone(R.id.tv_trumpet_status, true)
                holder.setVisible(R.id.cl_ordinary_gift, true)
                holder.setText(R.id.item_gift_name, item.giftBag?.name)
                holder.setText(R.id.item_gift_desc, item.giftBag?.introduction)
                // Stays 0 when giftBag is null, which later hides the receive button and shows the
                // no-more image.
                var remainNum = 0
                if (item.giftBag != null) {
                    val holidayLabel = item.giftBag?.holidayLabel
                    // Holiday label views are toggled both ways because a recycled row may still
                    // show a previous item's label.
                    if (!TextUtils.isEmpty(holidayLabel)) {
                        holder.setGone(R.id.tv_gift_holiday_label, false)
                        holder.setText(R.id.tv_gift_holiday_label, holidayLabel)
                    } else {
                        holder.setGone(R.id.tv_gift_holiday_label, true)
                    }

                    remainNum = item.giftBag?.remainNum ?: 0
                    val progressBar = holder.getViewOrNull<ProgressBar>(R.id.progress_bar)
                    if (item.giftBag?.type == 1) {
                        // Int.MAX_VALUE marks type 1 as unlimited, so the remainNum <= 0 checks
                        // below never hide its receive button.
                        remainNum = Int.MAX_VALUE
                        progressBar?.max = 100
                        progressBar?.progress = 100
                        holder.setText(R.id.tv_gift_percentage, "100%")
                    } else {
                        // The bar reads raw counts, while the text shows a truncated percentage.
                        progressBar?.max = item.giftBag?.totalNum ?: 0
                        progressBar?.progress = item.giftBag?.remainNum ?: 0
                        val ratio =
                            (remainNum.toDouble() / (item.giftBag?.totalNum ?: 0).toDouble()) * 100
                        holder.setText(R.id.tv_gift_percentage, "${ratio.toInt()}%")
                    }
                    if (!TextUtils.isEmpty(item.giftBag?.requireStr)) {
                        holder.setText(R.id.item_gift_cumulative, item.giftBag?.requireStr)
                        holder.setGone(R.id.item_gift_cumulative, false)
                    } else {
                        holder.setGone(R.id.item_gift_cumulative, true)
                    }
                    // Only type 2 shows the bar and percentage. Type 1 fills them to 100 above,
                    // but they stay hidden here.
                    if (item.giftBag?.type == 2) { // 礼包是有限的
                        holder.setGone(R.id.progress_bar, false)
                        holder.setGone(R.id.tv_gift_percentage, false)
                        holder.setText(R.id.tv_surplus, "剩余：")
                    } else {
                        holder.setGone(R.id.progress_bar, true)
                        holder.setGone(R.id.tv_gift_percentage, true)
                        holder.setText(R.id.tv_surplus, "礼包数量有限，先到先得")
                    }
                }

                // The code row is hidden by default and shown again only in the claimed branch, so
                // recycled rows never keep an old code.
                holder.setGone(R.id.view_line, true)
                holder.setGone(R.id.tv_app_gift_code, true)
                holder.setGone(R.id.tv_app_gift_copy, true)
                if (TextUtils.isEmpty(item.cdk)) {
                    // Not yet claimed: an exhausted bag shows the no-more image, otherwise an
                    // active themed receive button.
                    if (remainNum <= 0) {
                        holder.setGone(R.id.item_btn_gift_receive, true)
                        holder.setGone(R.id.item_iv_gift_nomore, false)
                    } else {
                        holder.setGone(R.id.item_btn_gift_receive, false)
                        holder.setGone(R.id.item_iv_gift_nomore, true)
                        holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift))
                        holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                        holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)?.isClickable = true
                    }
                } else {
                    // Already claimed but exhausted: the no-more image replaces the button, yet
                    // the code row below is still shown.
                    if (remainNum <= 0) {
                        holder.setGone(R.id.item_btn_gift_receive, true)
                        holder.setGone(R.id.item_iv_gift_nomore, false)
                    } else {
                        holder.setGone(R.id.item_btn_gift_receive, false)
                        holder.setGone(R.id.item_iv_gift_nomore, true)
                    }
                    // The claimed button turns grey and stops taking taps, even when it is hidden.
                    holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                    holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)?.isClickable = false
                    holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.received_gift))
                    holder.setGone(R.id.view_line, false)
                    holder.setGone(R.id.tv_app_gift_code, false)
                    holder.setGone(R.id.tv_app_gift_copy, false)
                    holder.setText(R.id.tv_app_gift_code, "礼包号：" + item.cdk)
                }
                // Attached whenever the copy view exists. It only becomes visible in the claimed
                // branch, so the cdk it copies is normally non-empty.
                holder.getViewOrNull<TextView>(R.id.tv_app_gift_copy)?.setOnClickListener {
                    clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", item.cdk))
                    DialogFactory.showInputDialog(context, context.getString(R.string.gift_code_copy_success), item.cdk ?: "", "确定", null).show()
                }
            }
        }
    }
}
