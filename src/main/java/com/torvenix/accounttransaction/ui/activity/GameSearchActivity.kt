/*
 * Shows a full game list with a letter side bar, a row of recently played games and a search box.
 * Picking a game posts it as a GoodsGameEvent on EventBus and finishes the page. The view model's
 * full list fills resultAdapter. Every search filters resultAdapter's data by name or pinyin,
 * sorts the matches with searchHelper and hands them to historyAdapter, which feeds
 * rvSearchResult. Typing runs a debounced search that records nothing, while the keyboard action
 * or the search button also adds the keyword to searchHistory and as a tag. searchHistory is kept
 * in ConfigStore under "accountSearch" as one "#"-joined string, read in initAdapters and written
 * when cleared and in onDestroy.
 */
package com.torvenix.accounttransaction.ui.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.accounttransaction.bean.RecentPlayBean
import com.torvenix.accounttransaction.ui.rvadapter.SearchAdapter
import com.torvenix.accounttransaction.viewModel.GameSearchViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityGameSearchBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.noober.background.drawable.DrawableCreator.Builder
import androidx.databinding.library.baseAdapters.BR
import app.core.common.base.binding.DataBindingConfig
import app.core.base.ui.listener.OnViewClickListener
import app.common.EventTracker
import app.common.RouterHelper
import app.common.ToastUtils
import app.download.task.ListUtils
import app.download.util.CacheManager
import app.download.util.ConvertUtils
import account.local.LoadSirHelper
import accounttransaction.model.GoodsGameEvent
import common.app.trade.sort.SearchHelper
import app.lang.text.pinyin.PinyinConverter
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus

class GameSearchActivity : BmBaseActivity<ActivityGameSearchBinding>(), OnViewClickListener {
    /**
     * Comparator for ordering matches; initAdapters creates it before any search can sort.
     */
    private var searchHelper: SearchHelper? = null
    private var loadService: LoadService<*>? = null
    /**
     * Created in initSideBar and shared by rvAllGames and the side bar's scrolling, so initSideBar
     * must run before initAdapters or rvAllGames is given a null layout manager.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Null until history is loaded or the first search runs; entries keep insertion order, which
     * is also the order they are saved in.
     */
    private var searchHistory: MutableList<String>? = null
    private var keyword: String? = null
    /**
     * Held so onDestroy can stop the debounced text stream.
     */
    private var textChangeDisposable: Disposable? = null
    /**
     * Holds the complete game list from the view model and is the source that every search
     * filters.
     */
    val resultAdapter: SearchAdapter = SearchAdapter()
    /**
     * Shows the filtered search matches in rvSearchResult; the saved history lives in
     * historyTagLayout instead.
     */
    val historyAdapter: SearchAdapter = SearchAdapter()
    private val viewModel: GameSearchViewModel by viewModels()
    private val emojiPattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    override fun getPageName(): String {
        return getString(R.string.bm_search_transaction_game_page)
    }

    override fun createBindingVariables(): DataBindingConfig? {
        // Binding the activity as clickListener routes the layout's clicks to onClick.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingVariable(BR.clickListener, this)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_search
    }

    override fun initView() {

    }

    override fun initData() {
        // The retry tap shows loading. With no game list yet it requests the full list again;
        // otherwise it reruns doSearch(false), which refilters that list. It never records history.
        loadService = LoadSir.getDefault().register<Any>(binding?.contentLayout) { _: View? ->
            loadService?.showCallback(
                LoadingCallback::class.java
            )
            if (resultAdapter.data.isEmpty()) viewModel.getAllSearch() else doSearch(false)
        }
        // initSideBar comes first because it creates layoutManager, which initAdapters attaches to
        // rvAllGames.
        initSideBar()
        initAdapters()
        viewModel.getAllSearch()
        viewModel.recentPlayList()

        // 全部游戏列表点击
        resultAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.search_click) {
                // Only the search_click child reacts. gameId goes through ConvertUtils.toInt with
                // 0 as the fallback, and the page finishes right after the event is posted.
                EventTracker.trackEventWithParam(
                    this,
                    "游戏筛选_搜索",
                    resultAdapter.getItem(position).appName ?: ""
                )
                EventBus.getDefault().post(
                    GoodsGameEvent(
                        ConvertUtils.toInt(resultAdapter.getItem(position).gameId, 0),
                        resultAdapter.getItem(position).appName ?: ""
                    )
                )
                finish()
            }
        }
        // 搜索结果列表点击
        historyAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.search_click) {
                // Same tracking and event as the full list, taken from the matched item at this
                // position.
                EventTracker.trackEventWithParam(
                    this,
                    "游戏筛选_搜索",
                    historyAdapter.getItem(position).appName ?: ""
                )
                EventBus.getDefault().post(
                    GoodsGameEvent(
                        ConvertUtils.toInt(historyAdapter.getItem(position).gameId, 0),
                        historyAdapter.getItem(position).appName ?: ""
                    )
                )
                finish()
            }
        }


        // 搜索框监听
        binding?.searchHead?.etSearch?.apply {
            // 防抖
            textChangeDisposable = RxTextView.textChanges(this).debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs 500 ms after the last edit, on the main thread; textChanges also emits
                    // the current text when subscribed. Empty text hides the results only once the
                    // full list has loaded, and non-empty text searches without adding history.
                    if (TextUtils.isEmpty(it)) {
                        if (resultAdapter.data.size != 0) {
                            loadService?.showSuccess()
                            binding?.searchHead?.ivSearchClear?.visibility = View.GONE
                            resultAdapter.keyword = ""
                            binding?.rvSearchResult?.visibility = View.GONE
                        }
                    } else {
                        doSearch(false)
                        binding?.searchHead?.ivSearchClear?.visibility = View.VISIBLE
                    }
                }
        }
        // 监听搜索按钮
        binding?.searchHead?.etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Actions reported as UNSPECIFIED also search. Returning true consumes the action,
                // and false leaves it to the default handling.
                val et = binding?.searchHead?.etSearch?.text
                if (TextUtils.isEmpty(et.toString())) {
                    if (resultAdapter.data.size != 0) {
                        loadService?.showSuccess()
                        binding?.searchHead?.ivSearchClear?.visibility = View.GONE
                        resultAdapter.keyword = ""
                        binding?.rvSearchResult?.visibility = View.GONE
                    }
                } else {
                    // The keyboard search records history, unlike the debounced path.
                    doSearch(true)
                    binding?.searchHead?.ivSearchClear?.visibility = View.VISIBLE
                }
                true
            } else {
                false
            }
        }
    }

    override fun initObservers() {
        viewModel.allSearchResult.observe(this) {
            // Loaded data is copied into a new mutable list for the adapter. With no data, a
            // missing network shows the timeout page, otherwise the empty page of type 8 is shown.
            if (!it.isNullOrEmpty()) {
                loadService?.showSuccess()
                resultAdapter.setNewInstance(it.toMutableList())
            } else {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(
                        TimeoutCallback::class.java
                    )
                } else {
                    LoadSirHelper.showEmptyByType(loadService, 8)
                }
            }
        }
        viewModel.recentPlayData.observe(this) { resultsBeans ->
            binding?.apply {
                val rlRecentlyPlay = playingGame.root
                val mIllRecentlyPlayGameList = playingGame.linearPlayingRecently
                if (!ListUtils.isEmpty(resultsBeans)) {
                    rlRecentlyPlay.visibility = View.VISIBLE
                    // The row is cleared first so each emission rebuilds it instead of appending
                    // to it.
                    mIllRecentlyPlayGameList.removeAllViews()
                    if (resultsBeans != null) {
                        for (i in resultsBeans.indices) {
                            val resultsBean = resultsBeans[i]
                            val appView =
                                LayoutInflater.from(this@GameSearchActivity)
                                    .inflate(R.layout.item_playing_recently_app_info, null) as ConstraintLayout
                            val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            params.leftMargin =
                                resources.getDimensionPixelOffset(R.dimen.dp_15)
                            // Every item gets the dp_15 left offset; only the last one also gets
                            // it on the right, so the row ends with the same gap it starts with.
                            if (i == resultsBeans.size - 1) {
                                params.rightMargin =
                                    resources.getDimensionPixelOffset(R.dimen.dp_15)
                            }
                            appView.layoutParams = params
                            val iv_playing_recently_app_icon =
                                appView.findViewById<BmRoundCardImageView>(R.id.iv_playing_recently_app_icon)
                            // Without an app or icon, the icon slot shows the color_f4f4f4
                            // resource instead.
                            if (!ListUtils.isEmpty(resultsBean.app) && !TextUtils.isEmpty(resultsBean.app?.icon)) {
                                iv_playing_recently_app_icon.setIconImage(resultsBean.app?.icon)
                            } else {
                                iv_playing_recently_app_icon.setIconImage(R.color.color_f4f4f4)
                            }
                            // 设置赋值游戏厅角标
                            iv_playing_recently_app_icon.setTagImage(resultsBean.appCornerMarks)
                            val tv_playing_recently_app_name = appView.findViewById<TextView>(R.id.tv_playing_recently_app_name)
                            // Without a name, the text keeps whatever the inflated layout holds.
                            if (!ListUtils.isEmpty(resultsBean.app) && !TextUtils.isEmpty(resultsBean.app?.name)) {
                                tv_playing_recently_app_name.text = resultsBean.app?.name
                            }
                            mIllRecentlyPlayGameList.addView(appView)
                            // id is read for each item before its listener is made, so each view
                            // opens its own app detail; a null id is sent as an empty appId.
                            val id = resultsBean.app?.id
                            appView.setOnClickListener {
                                val bundle = Bundle()
                                bundle.putString("appId", id?.toString() ?: "")
                                RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
                            }
                        }
                    }
                } else {
                    rlRecentlyPlay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 加载搜索历史记录
     */
    private fun loadSearchHistory() {
        // For a stored "abc#wz", the split gives [abc, wz], and because addHistoryTag inserts at
        // index 0, "wz" shows first. If nothing is stored, searchHistory stays null.
        val s = CacheManager.ConfigStore.getInstance(this).getString("accountSearch")
        if (s != null && !TextUtils.isEmpty(s)) {
            val split = s.split("#".toRegex())
            searchHistory = ArrayList()
            searchHistory!!.addAll(split)
            binding?.historyTagLayout?.removeAllViews()
            // 逐个添加历史标签
            for (o in searchHistory!!) {
                addHistoryTag(o)
            }
        }
    }

    private fun initAdapters() {
        binding?.apply {
            searchHelper = SearchHelper()
            this@GameSearchActivity.resultAdapter.apply {
                // Uses the layoutManager that initSideBar created.
                rvAllGames.setLayoutManager(this@GameSearchActivity.layoutManager)
                addChildClickViewIds(R.id.search_click)
                rvAllGames.adapter = this
            }
            this@GameSearchActivity.historyAdapter.apply {
                rvSearchResult.layoutManager = LinearLayoutManager(this@GameSearchActivity)
                addChildClickViewIds(R.id.search_click)
                rvSearchResult.adapter = this
            }
            loadSearchHistory()
        }
    }

    private fun initSideBar() {
        binding?.apply {
            sideBar.setTextView(tvLetterDialog)
            layoutManager = LinearLayoutManager(this@GameSearchActivity)
            layoutManager?.orientation = RecyclerView.VERTICAL
            sideBar.setOnTouchingLetterChangedListener { s: String ->
                val position = resultAdapter.findPositionByLetter(s[0].code)
                // -1 means no game matches the letter, so nothing moves. Otherwise the app bar's
                // behavior offset is set to minus its height to collapse it, and the item is
                // scrolled to the top of the list.
                if (position != -1) {
                    val params = appBarLayout.layoutParams
                    if (params is CoordinatorLayout.LayoutParams) {
                        val behavior = params.behavior
                        if (behavior is AppBarLayout.Behavior) {
                            behavior.setTopAndBottomOffset(-appBarLayout.height)
                        }
                    }
                    layoutManager?.scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }

    /**
     * 点击搜索按钮
     *
     * @param hasClick true 点击键盘搜索或搜索按钮
     *                 false 文本变化搜索
     */
    private fun doSearch(hasClick: Boolean) {
        // Only plain spaces are removed, so "wang zhe" is searched as "wangzhe".
        keyword = binding?.searchHead?.etSearch?.text?.toString()?.replace(" ", "")
        var search = keyword
        if (search == null) search = ""
        // Input made only of spaces ends up empty here and shows the enter-keyword toast.
        if (!TextUtils.isEmpty(search)) {
            val emojiMatcher = emojiPattern.matcher(search)
            // Any match of emojiPattern stops the search before the list or the history changes.
            if (emojiMatcher.find()) {
                ToastUtils.show(this, R.string.emoji_is_search)
                return
            }
            binding?.rvSearchResult?.visibility = View.VISIBLE
            filterGames(search)
            if (searchHistory == null) {
                searchHistory = ArrayList()
            }
            // History grows only on explicit searches and never stores the same keyword twice.
            if (!searchHistory!!.contains(search) && hasClick) {
                searchHistory!!.add(search)
                addHistoryTag(search)
            }
        } else {
            ToastUtils.showToast(this, "请输入关键字")
        }
    }

    private fun filterGames(strKeyword: String?) {
        resultAdapter.keyword = strKeyword
        var mSearchDatas: MutableList<AtSearchEntity> = ArrayList()
        if (TextUtils.isEmpty(strKeyword)) {
            mSearchDatas = resultAdapter.data
        } else {
            mSearchDatas.clear()
            for (gameBean in resultAdapter.data) {
                val name = gameBean.appName ?: ""
                // The keyword itself is not case-folded. If the converter returns "wang/zhe", then
                // "zhe" and "ZHE" match but "Zhe" does not, and "wangzhe" does not match either
                // because of the "/" separators.
                if (name.contains(strKeyword ?: "") ||
                    PinyinConverter.toPinyin(name, "/").contains(strKeyword ?: "") ||
                    PinyinConverter.toPinyin(name, "/").lowercase(Locale.ROOT).contains(strKeyword ?: "") ||
                    PinyinConverter.toPinyin(name, "/").uppercase(Locale.ROOT).contains(strKeyword ?: "")
                ) {
                    // 原名称，全拼，全拼小写，全拼大写 包含关键字
                    mSearchDatas.add(gameBean)
                }
            }
        }
        // The new list is sorted in place before it is handed to historyAdapter.
        Collections.sort(mSearchDatas, searchHelper)
        // With no matches, historyAdapter keeps its previous list and only the load page changes.
        if (mSearchDatas.size == 0) {
            // 无搜索结果时展示缺省页
            LoadSirHelper.showEmptyByType(loadService, 8)
        } else {
            loadService?.showSuccess()
            historyAdapter.setNewInstance(mSearchDatas)
        }
    }

    override fun onClick(view: View?) {
        binding?.apply {
            when (view?.id) {
                // 清空搜索内容
                R.id.iv_search_clear -> {
                    // setText("") also feeds the text stream, whose empty branch repeats these
                    // steps after the debounce.
                    loadService?.showSuccess()
                    searchHead.etSearch.setText("")
                    searchHead.ivSearchClear.visibility = View.GONE
                    resultAdapter.keyword = ""
                    rvSearchResult.visibility = View.GONE
                }
                // 搜索按钮
                R.id.tv_search -> if (!TextUtils.isEmpty(searchHead.etSearch.text)) {
                    // This check uses the raw text, so spaces alone pass here and doSearch then
                    // shows its own empty-keyword toast; doSearch also overwrites keyword.
                    keyword = searchHead.etSearch.text.toString()
                    doSearch(true)
                } else {
                    ToastUtils.show("搜索内容不能为空")
                }
                // 返回按钮
                R.id.id_ib_include_viewSearch_back -> finish()
                // 清空搜索历史
                R.id.icon_search_close -> if (searchHistory != null && searchHistory!!.size != 0) {
                    // Saving right away stores the emptied list without waiting for onDestroy.
                    searchHistory!!.clear()
                    saveSearchHistory()
                    historyTagLayout.removeAllViews()
                    resultAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        // History is written before the text stream is disposed and the activity is torn down.
        saveSearchHistory()
        textChangeDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * 更新搜索历史记录
     */
    private fun saveSearchHistory() {
        // Joins the entries with "#", so [abc, wz] becomes "abc#wz"; a null list writes nothing.
        searchHistory?.let {
            val size = it.size
            val iStringBuilder = StringBuilder()
            for (i in 0 until size) {
                iStringBuilder.append(it[i])
                if (i != size - 1) {
                    iStringBuilder.append("#")
                }
            }
            CacheManager.ConfigStore.getInstance(this).putString("accountSearch", iStringBuilder.toString())
        }
    }

    private fun addHistoryTag(`object`: String) {
        val tvTagItem = TextView(this)
        // Each tag is a single-line, centered TextView on a rounded grey background, with fixed
        // margins and padding.
        tvTagItem.background = createTagBackground("#cccccc")
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            UIUtil.dip2px(this, 27.0)
        )
        params.leftMargin = 0
        params.bottomMargin = UIUtil.dip2px(this, 8.0)
        params.topMargin = UIUtil.dip2px(this, 8.0)
        params.rightMargin = UIUtil.dip2px(this, 16.0)
        tvTagItem.layoutParams = params
        tvTagItem.setSingleLine()
        tvTagItem.setPadding(
            resources.getDimensionPixelOffset(R.dimen.dp10), 0,
            resources.getDimensionPixelOffset(R.dimen.dp10), 0
        )
        tvTagItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvTagItem.text = `object`
        tvTagItem.gravity = Gravity.CENTER
        tvTagItem.setTextColor(resources.getColor(R.color.color_505050))
        tvTagItem.setOnClickListener {
            // Clicking a tag fills the search box, which triggers the debounced search without
            // recording history again.
            binding?.searchHead?.etSearch?.setText(tvTagItem.text.toString())
        }
        // Index 0 puts the newest tag first.
        binding?.historyTagLayout?.addView(tvTagItem, 0)
    }

    private fun createTagBackground(color: String): Drawable {
        // Builds a rounded, solid background from a color string, which Color.parseColor must
        // accept.
        return Builder()
            .setCornersRadius(UIUtil.dip2px(this, 16.0).toFloat())
            .setSolidColor(Color.parseColor(color))
            .build()
    }
}
