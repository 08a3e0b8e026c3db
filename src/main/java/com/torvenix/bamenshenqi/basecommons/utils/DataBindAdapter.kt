/*
 * Data binding adapters that let layout XML attributes drive views: image loading through
 * GlideImageLoader, visibility, focus, margins, click handling, refresh-layout state, VIP level
 * icons and a claim-status button. Each top-level function is called by the binding library
 * whenever one of its bound attribute values changes. With requireAll = false an adapter may run
 * with only some attributes set, so many parameters are nullable, and several adapters treat null
 * as leaving that aspect unchanged. The only state shared between adapters is the vipLevelIcons
 * table read by setVipLevelIcons.
 */
package com.torvenix.bamenshenqi.basecommons.utils

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.bamenshenqi.forum.widget.PatternListView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.common.widget.gallery.pattern.GoodsImagePattern
import app.common.GlideImageLoader
import app.common.ImageViewerLoader
import app.ui.dialog.DialogFactory

@BindingAdapter(value = ["glideUrl", "glideRadius", "glidePlaceholder"], requireAll = false)
fun loadGlideImage(view: ImageView, url: String?, radius: Int?, placeholder: Drawable?) {
    // A null or empty URL loads nothing, so the view keeps whatever image it already shows; a
    // missing radius becomes 0.
    if (!TextUtils.isEmpty(url)) {
        // With a placeholder the rounded loader that takes a default drawable is used; otherwise
        // the plain rounded loader is used.
        if (placeholder != null) GlideImageLoader.loadRoundedUrlDrawableDefault(view.context, url, view, radius ?: 0, placeholder)
        else GlideImageLoader.loadUrlRounded(view.context, url, view, radius ?: 0)
    }
}

@BindingAdapter(value = ["isInvisible"], requireAll = false)
fun setInvisible(view: View, isInvisible: Boolean) {
    // False always sets VISIBLE rather than restoring an earlier state, so it overrides visibility
    // set anywhere else.
    view.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter(value = ["requestFocus"], requireAll = false)
fun requestFocusIf(view: View, requestFocus: Boolean) {
    // False does nothing here; it never clears focus.
    if (requestFocus) {
        view.requestFocus()
    }
}

@BindingAdapter(value = ["actionBarRightTitle"])
fun setActionBarRightTitle(actionBar: BamenActionBar?, data: String?) {
    // Nothing happens when either the bar or its rightTitle is null.
    actionBar?.rightTitle?.let {
        it.text = data
    }
}

@BindingAdapter(value = ["iconImg", "tagImg"], requireAll = false)
fun setIconAndTags(iconCardImageView: BmRoundCardImageView?, iconUrl: String?, tags: MutableList<AppCornerMarkEntity>?) {
    iconCardImageView?.let {
        // The icon is set before the tags, and both values are passed through even when null.
        it.setIconImage(iconUrl)
        it.setTagImage(tags)
    }
}

@BindingAdapter(value = ["patternImages"], requireAll = false)
fun bindPatternImages(patternListView: PatternListView?, images: ArrayList<GoodsImagePattern>?) {
    // 为PatternListView添加图片数据
    patternListView?.setPatternImages(patternListView.context, images)
    // 放大查看监听事件
    val bigImageUrlList = mutableListOf<String>()
    // The listener receives the clicked image URL as it.
    patternListView?.setOnClickResultlistener {
        // The URL list is built lazily on the first click and captured by this listener, so later
        // clicks reuse it and it reflects the images bound at that time. Entries with a null
        // image_url are skipped, so list positions can differ from positions in images.
        if (bigImageUrlList.size <= 0 && images != null) {
            images.forEach {
                it.image_url?.let {
                    bigImageUrlList.add(it)
                }
            }
        }
        // indexOf gives -1 when the clicked URL is not in the list. For example, with URLs a, b
        // and c, a click on b gives 1.
        val index = bigImageUrlList.indexOf(it)
        // A new ImageView is handed to the viewer, and the callback passes it to updateSrcView for
        // each position.
        val imageView = ImageView(patternListView.context)
        DialogFactory.showImageViewer(
            patternListView.context,
            imageView,
            index,
            bigImageUrlList,
            { v, position ->
                v.updateSrcView(imageView)
            }, ImageViewerLoader()
        ).show()
    }
}

@BindingAdapter(value = ["android:onClick", "clickInterval"], requireAll = false)
fun setClickEvent(view: View?, clickListener: View.OnClickListener?, clickInterval: Long?) {
    var clickInterval = clickInterval
    // A CheckBox always gets interval 0, overriding any clickInterval set in XML.
    if (view is CheckBox) {
        clickInterval = 0L
    }
    // A null interval defaults to 1000. The wrapping lambda calls clickListener with the original
    // view; a null listener leaves a handler that does nothing.
    view?.setOnClickListener(clickInterval ?: 1000L) {
        clickListener?.onClick(view)
    }
}

@BindingAdapter(value = ["onRefreshComplete", "srLoadMoreComplete", "hasMore"], requireAll = false)
fun bindRefreshComplete(refreshLayout: SmartRefreshLayout, onRefreshComplete: Boolean?, srLoadMoreComplete: Boolean?, hasMore: Boolean?) {
    // The three attributes are applied independently, and a null value skips its call.
    onRefreshComplete?.let {
        refreshLayout.finishRefresh(it)
    }
    srLoadMoreComplete?.let {
        refreshLayout.finishLoadMore(it)
    }
    hasMore?.let {
        refreshLayout.setEnableLoadMore(it)
    }
}

/**
 * Indexed by VIP level, so only levels 0 to 9 have an icon.
 */
val vipLevelIcons = intArrayOf(
    R.drawable.vip_level0,
    R.drawable.vip_level1,
    R.drawable.vip_level2,
    R.drawable.vip_level3,
    R.drawable.vip_level4,
    R.drawable.vip_level5,
    R.drawable.vip_level6,
    R.drawable.vip_level7,
    R.drawable.vip_level8,
    R.drawable.vip_level9
)

@BindingAdapter(value = ["vipLevelIcon", "nextLevelIcon"], requireAll = false)
fun setVipLevelIcons(imageView: ImageView, currentVipLevelIcon: Int?, nextVipLevelIcon: Int?) {
    // Both values must be 0 to 9 or the array access throws. When both are set, the next-level
    // icon is applied second and is the one shown.
    currentVipLevelIcon?.let { imageView.setImageResource(vipLevelIcons[it]) }
    nextVipLevelIcon?.let { imageView.setImageResource(vipLevelIcons[it]) }
}

@BindingAdapter(value = ["android:layout_marginTop", "android:layout_marginRight", "android:layout_marginBottom", "android:layout_marginLeft"], requireAll = false)
fun setLayoutMargins(view: View, marginTop: Int?, marginRight: Int?, marginBottom: Int?, marginLeft: Int?) {
    val layoutParams = view.layoutParams
    // Only MarginLayoutParams are changed; any other type ignores all four attributes. A null
    // margin keeps its current value.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        if (marginTop != null)
            layoutParams.topMargin = marginTop
        if (marginRight != null)
            layoutParams.rightMargin = marginRight
        if (marginBottom != null)
            layoutParams.bottomMargin = marginBottom
        if (marginLeft != null)
            layoutParams.leftMargin = marginLeft
        // Assigning layoutParams back makes the view request a new layout, so the changed margins
        // take effect.
        view.layoutParams = layoutParams
    }
}

@BindingAdapter(value = ["receive_status"], requireAll = false)
fun setReceiveStatus(view: TextView, integer: Int? = 0) {
    // A null value or any value outside 0 to 3 matches no branch and leaves the text and
    // background as they were.
    when (integer) {
        0 -> { //0、未领取
            view.text = view.context.getString(R.string.receive)
            view.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)

        }
        1 -> { //1、已领取
            view.text = view.context.getString(R.string.look_up)
            view.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)

        }
        2 -> { //2、可升级vip领取
            view.text = view.context.getString(R.string.become_vip)
            view.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)

        }
        // Status 3 shows the not_used string with its own background.
        3 -> {
            view.text = view.context.getString(R.string.not_used)
            view.setBackgroundResource(R.drawable.bm_shape_bg_color_52c41a_r14)

        }
    }
}


@BindingAdapter(requireAll = false, value = ["isGone"])
fun setGone(view: View, isGone: Boolean) {
    // Works like setInvisible, except that GONE also releases the view's layout space.
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}
