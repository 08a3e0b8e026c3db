/*
 * Builds a sectioned menu. Header rows show a title and an optional "more" marker, and item rows
 * show an icon, a name, and either a red dot or an unread count read from
 * AppSettings.getRedPointStore() by the item's code. The first time a bound row finds an unread
 * red point, the cached user is flagged with unReadReplyStatus and saved, and a RedPointEvent is
 * posted on the EventBus. redPointShown then blocks repeats until resetRedPoint clears it and
 * rebinds. Icons come from the item's URL when present, otherwise from a bundled drawable matched
 * by name.
 */
package com.torvenix.bamenshenqi.usercenter.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.mine.MyMenuItem
import com.torvenix.bamenshenqi.usercenter.bean.mine.MyMenuSection
import com.torvenix.bamenshenqi.usercenter.event.RedPointEvent
import app.settings.AppSettings
import app.common.ImageLoaderUtils
import app.download.util.SystemUserCache
import org.greenrobot.eventbus.EventBus

/**
 * 我的页面下面的项
 */

class BmMyMenuSectionQuickAdapter(context: Context?, layoutResId: Int, sectionHeadResId: Int, data: MutableList<MyMenuSection>?) :
    BaseSectionQuickAdapter<MyMenuSection, BaseViewHolder>(sectionHeadResId, layoutResId, data),LoadMoreModule {

    private var expanded = false

    var headerView: View? = null

    init {
        // Registers layoutResId as the layout for non-header rows; the header layout goes to the
        // base constructor.
        this.setNormalLayout(layoutResId)
    }

    /**
     * Used for string lookups and image loading. When it is null, loadMenuIcon does nothing.
     */
    private val mContext: Context? = context

    override fun convert(holder: BaseViewHolder, item: MyMenuSection) {
        val myMenuItem = item.myMenuItem
        // A section that carries no menu item binds nothing in its row.
        if (myMenuItem != null) {
            loadMenuIcon(mContext, holder,myMenuItem)
            holder.setText(R.id.tv,myMenuItem.name)
            // 显示红点
            holder.setVisible(R.id.iv_managerHasRedPoint, false)
            holder.setVisible(R.id.tv_red_number, false)
            // Items without a code never show a dot or a count.
            if (!TextUtils.isEmpty(myMenuItem.code)){
                if (AppSettings.getRedPointStore() != null) {
                    val hasRedPoint = AppSettings.getRedPointStore()?.hasUnread(myMenuItem.code)
                    // The safe call can yield null, and comparing with true treats null as no
                    // unread state.
                    if (hasRedPoint == true) {
                        holder.setVisible(R.id.iv_managerHasRedPoint, true)
                        // These side effects run once per reset. The first unread item sets
                        // unReadReplyStatus, saves the user when one is cached and posts
                        // RedPointEvent(true, -1). Later rows and rebinds skip this until
                        // resetRedPoint.
                        if (!redPointShown) {
                            val user = SystemUserCache.getInstance()
                            user?.unReadReplyStatus = true
                            if (user != null) {
                                SystemUserCache.saveInstance(user)
                            }
                            EventBus.getDefault().post(RedPointEvent(true, -1))
                            redPointShown = true
                        }
                    }
                }
                if (AppSettings.getRedPointStore() != null) {
                    val i = AppSettings.getRedPointStore()?.getNumber(myMenuItem.code)
                    // A positive count replaces the dot with the number. For example, getNumber
                    // returning 3 hides the dot and shows "3". Null or 0 keeps the dot state
                    // decided above.
                    if((i ?: 0) > 0){
                        holder.setVisible(R.id.iv_managerHasRedPoint, false)
                        holder.setVisible(R.id.tv_red_number, true)
                        holder.setText(R.id.tv_red_number,AppSettings.getRedPointStore()?.getNumber(myMenuItem.code).toString())
                    }
                }
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: MyMenuSection) {
        helper.setText(R.id.tv_section_header, item.header)
        helper.setVisible(R.id.tv_section_header_more, item.isMore)
    }


    /**
     * Set in convert after the first unread red point is reported, and cleared only by
     * resetRedPoint.
     */
    var redPointShown = false

    fun resetRedPoint(){
        // Clearing the flag and then rebinding every row lets the next unread item post
        // RedPointEvent again.
        redPointShown = false
        notifyDataSetChanged()
    }



    private fun loadMenuIcon(
        context: Context?,
        holder: BaseViewHolder,
        item: MyMenuItem
    ) {
        // Without a context no string can be resolved, so the image view keeps whatever it showed
        // before.
        if (context == null) {
            return
        }
        // With no icon URL, the name is compared with localized strings in order, and the first
        // equal string picks the bundled drawable.
        if (item.icon == null) {
            if (context.getString(R.string.beans_center) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_bean,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            } else if (context.getString(R.string.buy_card) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_card,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.bamen_mall) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_mall,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.vip_privilege) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_vip,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.recharge_rebate) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_recharge,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.invitation) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_friends,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.promotion) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_promotion,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.monthly_card) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_monthly_card,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            } else if (context.getString(R.string.my_game) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_game,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.my_bill) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_bill,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.my_forum) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_forum,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.individuality_dress_up) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_dress_up,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.share_to_friend) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_share,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.contact_us) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_contact_us,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.feedback) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_feedback,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.praise_encouragement) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_praise,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else if (context.getString(R.string.tool_switch) == item.name) {
                ImageLoaderUtils.loadResource(
                    context,
                    R.drawable.ic_menu_tools,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
            else {
                ImageLoaderUtils.loadResource(
                    context,
                    R.color.color_f4f4f4,
                    holder.getViewOrNull<ImageView>(R.id.iv)
                )
            }
        } else {
            // When a URL is present it is loaded as given and the name is not consulted.
            ImageLoaderUtils.loadUrl(
                context,
                item.icon,
                holder.getViewOrNull<ImageView>(R.id.iv)
            )
        }
    }

    /**
     * 设置展开状态并刷新列表
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        notifyDataSetChanged()
    }

}
