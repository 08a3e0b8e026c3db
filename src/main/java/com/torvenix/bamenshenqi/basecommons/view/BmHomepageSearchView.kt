/*
 * Builds the home page top search bar. It inflates its layout into itself, binds the child views
 * and wires three throttled clicks; each logs an event and navigates by route to messages, search
 * or downloads. The search hint is picked at random from a hot words list cached as JSON. The
 * chosen word is kept in hintWord, so the search click passes that same text under "hintString".
 * Until refreshHotWordHint finds words, hintWord stays null, and null is what the search screen
 * receives. setupIcons sets the message icon's visibility and then refreshes the hint.
 */
package com.torvenix.bamenshenqi.basecommons.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.utils.setNoRepeatClick
import com.torvenix.bamenshenqi.forum.bean.HotWordsInfo
import app.common.EventTracker
import app.common.RouterHelper
import app.download.util.CacheManager
import app.download.util.SystemUserCache
import java.util.Random

//首页顶部搜索栏View
class BmHomepageSearchView : RelativeLayout {

    /**
     * Set in every constructor before initViews runs; the cache lookups read it.
     */
    private var mContext: Context
    //搜索框
    var tvSearch: TextView? = null
    //下载图标
    var ivSearchDownload : ImageView? = null
    //下载完成图标
    var ivHaveDownload : ImageView? = null
    //消息图标
    var ivNews : ImageView? = null
    //更新数量
    var tvUpdateCount : TextView? = null
    //搜索样式
    var llSearchView : LinearLayout? = null
    //背景view
    var idViewSearchBackground : View? = null
    //搜索下面的线view
    var bottomLine : View? = null
    //提示词
    private var hintWord: String? = null

    constructor(context: Context):super(context){
        this.mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs){
        this.mContext = context
        initViews()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr){
        this.mContext = context
        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // Inflating with this as root attaches the layout to this view and returns this, so the
        // findViewById calls search this view's children.
        val view= RelativeLayout.inflate(
            context,
            R.layout.bm_view_homepage_search,this
        )
        tvSearch = view.findViewById(R.id.tv_search)
        ivSearchDownload = view.findViewById(R.id.iv_search_download)
        ivHaveDownload = view.findViewById(R.id.iv_have_download)
        ivNews = view.findViewById(R.id.iv_news)
        tvUpdateCount = view.findViewById(R.id.tv_update_count)
        llSearchView = view.findViewById(R.id.ll_search_view)
        idViewSearchBackground = view.findViewById(R.id.id_view_search_background)
        bottomLine = view.findViewById(R.id.bottom_line)
        //新消息点击事件
        ivNews?.setNoRepeatClick {
            // Checked again at click time, so the message action does nothing while access is
            // blocked, even if the icon is still visible.
            if (SystemUserCache.isAccessBlocked()) {
                return@setNoRepeatClick
            }
            EventTracker.trackEventWithLabel(context,"顶部点击","消息" )
            RouterHelper.navigate("/userCenter/MessageCenterActivity")
        }
        tvSearch?.setNoRepeatClick {
            EventTracker.trackEventWithLabel(context,"顶部点击","搜索框搜索" )
            RouterHelper.navigate(Bundle().apply {
                putString("hintString", hintWord)
            }, "/appCenter/BmSearchActivity")
        }
        ivSearchDownload?.setNoRepeatClick {
            EventTracker.trackEventWithLabel(context,"顶部点击","下载管理器" )
            RouterHelper.navigate("/downloadFramework/DownloadManagerActivity")
        }

    }

    //设置是否有下载完成图标
    fun setHasDownload(ishasDownload:Boolean) {
        if (ishasDownload) {
            ivHaveDownload?.visibility=View.VISIBLE
        }else {
            ivHaveDownload?.visibility=View.GONE
        }
    }

    //设置图标：账号受限时消息图标的点击不做任何事，图标也就不显示；再刷新提示词
    fun setupIcons() {
        ivNews?.visibility = if (SystemUserCache.isAccessBlocked()) View.GONE else View.VISIBLE
        refreshHotWordHint()
    }

    //刷新提示词
    fun refreshHotWordHint() {
        val random = Random()
        // An empty or missing cache entry leaves the current hint unchanged. The JSON is parsed by
        // Gson into HotWordsInfo objects; a malformed string makes fromJson throw, and nothing
        // here catches it.
        if (!TextUtils.isEmpty(CacheManager.getInstance(mContext).getString("hot_words"))) {
            val hotWordDatas: List<HotWordsInfo> = Gson().fromJson(
                CacheManager.getInstance(mContext).getString("hot_words"),
                object : TypeToken<List<HotWordsInfo>>() {}.type
            )
            if (hotWordDatas.isNotEmpty()) {
                // nextInt(size) gives an index from 0 to size minus 1, e.g. 0 to 4 for five words;
                // an empty list leaves the hint unchanged.
                val position: Int = random.nextInt(hotWordDatas.size)
                hintWord = hotWordDatas[position].word
                tvSearch?.hint = hintWord
            }
        }
    }
}
