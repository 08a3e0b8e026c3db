/*
 * Shows either a search landing screen or a fuzzy-search result list in one fragment, chosen by
 * the show type and keyword that newInstance puts in the arguments. The landing screen has a
 * two-column grid of hot words and a deduplicated local search history. The call order is fixed:
 * onAttached gets the view model, initView subscribes to its LiveData, then lazyInit sets up views
 * before initData reads the database and arguments and calls refreshContent to pick the adapter.
 * Clicks on history, fuzzy results or hot words post a ReplaceFragment event on EventBus with a
 * numeric code and save the word in the greenDAO search table. The type codes live in mutable
 * companion fields shared by every instance.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bamenshenqi.greendaolib.bean.SearchEntity
import com.bamenshenqi.greendaolib.db.BamenDBManager
import com.bamenshenqi.greendaolib.db.SearchEntityDao
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.search.ReplaceFragment
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentSearchKeyBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.BmSearchActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.LocalHistoryAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.search.FuzzySearchAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.search.PopularSearchAdapter
import com.torvenix.bamenshenqi.appcenter.vm.search.SearchKeyVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.forum.bean.FuzzySearchInfo
import com.torvenix.bamenshenqi.forum.bean.HotWordsInfo
import com.torvenix.bamenshenqi.forum.widget.pulltorefresh.PullToRefreshRecyclerView
import app.common.EventTracker
import app.common.RequestParams
import app.ui.loadmore.LoadMoreListener
import app.common.base.view.listener.OnItemClickListener as OnItemListener
import org.greenrobot.eventbus.EventBus

/**
 * 搜索页的fragment实现类
 * 1. 热词 + 本地搜索历史记录
 * 2. 模糊搜索页
 */
class SearchKeyFragment : LazyVmFragment<FragmentSearchKeyBinding>(), LoadMoreListener, OnItemClickListener {
    /**
     * Set in onAttached. Every use goes through a safe call, so if it is null the observers and
     * fetches are silently skipped.
     */
    private var searchKeyVM: SearchKeyVM? = null
    /**
     * Assigned in initData. Until then loadLocalHistory returns an empty list and saveKeyword does
     * nothing.
     */
    private var searchEntityDao: SearchEntityDao? = null
    private var localHistoryAdapter: LocalHistoryAdapter? = null

    private var fuzzySearchAdapter: FuzzySearchAdapter? = null
    /**
     * The history click handler indexes this list by adapter position, so it has to match what
     * localHistoryAdapter was given.
     */
    private var localHistory: MutableList<String>? = null
    /**
     * Stays null until initData; onRequestFuzzy ignores responses while it is null.
     */
    private var fuzzyResults: MutableList<FuzzySearchInfo>? = null

    private var keyword: String? = null
    /**
     * Stays 0 when there are no arguments. 0 matches none of the default codes 1 to 4, so
     * refreshContent then attaches no adapter.
     */
    private var showType = 0
    /**
     * Fixed at 1, so every request asks for page 1 and onRequestFuzzy always takes the refresh
     * branch.
     */
    private val pageNum = 1

    /**
     * 防止多次请求接口
     */
    private var needFetch = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_key
    }

    override fun onAttached() {
        searchKeyVM = getViewModel(SearchKeyVM::class.java)
    }

    override fun initView() {
        super.initView()
        // A null or empty emission leaves the landing layout as it is. A non-empty one replaces
        // hotWords, feeds it to the popular adapter and shows searchLayout.
        searchKeyVM?.hotWords?.observe(this) {
            it?.let { words ->
                if (words.isNotEmpty()) {
                    hotWords = words.toMutableList()
                    popularSearchAdapter?.setNewInstance(hotWords)
                    binding?.searchLayout?.visibility = View.VISIBLE
                }
            }
        }
        searchKeyVM?.fuzzySearchList?.observe(this) {
            onRequestFuzzy(it)
        }

        searchKeyVM?.searchAppList?.observe(this) {

        }
    }

    private var popularSearchAdapter: PopularSearchAdapter? = null
    private var hotWords:MutableList<HotWordsInfo>? = null

    /**
     * setupPopularList inside initViews creates the adapter that the hot-words observer fills, so
     * it must run before initData can trigger fetchHotWords.
     */
    override fun lazyInit() {
        initViews()
        initData()
    }

    /**
     * 分页请求
     */
    private fun requestSearchKey() {
        // Sends nothing while detached from an activity. A null keyword is sent as an empty
        // string, and the h5 terminal flag is added only for the keyword type.
        if (activity != null) {
            val map = RequestParams.buildBasicParams(activity)
            map["keyword"] = keyword ?: ""
            map["pageNum"] = pageNum.toString()
            if (showType == typeKeyword) {
                map["terminal"] = "h5"
            }
            searchKeyVM?.fetchFuzzySearchList(map)
        }
    }

    /**
     * A non-null list hides the landing layout and stops the refresh indicator. Because pageNum is
     * 1, old results are cleared before appending, so each response replaces the last: 5 results
     * followed by 3 leaves the adapter showing 3.
     */
    private fun onRequestFuzzy(list: List<FuzzySearchInfo>?) {
        list?.let {
            binding?.searchLayout?.visibility = View.GONE
            if (pageNum == 1) {
                binding?.pullToRefreshRecyclerView?.refreshComplete() // 停止刷新
            } else {
                binding?.pullToRefreshRecyclerView?.loadMoreComplete()
            }
            fuzzyResults?.let { fuzzys->
                if (pageNum == 1) {
                    fuzzys.clear()
                }
                fuzzyResults?.addAll(list)
                fuzzySearchAdapter?.setData(fuzzyResults, keyword)
            }
        }
    }

    /**
     * 获取本地搜索记录
     * @return
     */
    private fun loadLocalHistory(): MutableList<String> {
        // Reverses the rows loadAll returns and keeps the first copy of each key. For example,
        // keys [a, b, c, b] become [b, c, a].
        val searchEntities = searchEntityDao?.loadAll()
        searchEntities?.reverse()
        val histories: MutableList<String> = ArrayList()
        if (searchEntities != null && searchEntities.size > 0) {
            for (entity in searchEntities) {
                if (!histories.contains(entity?.key)) {
                    histories.add(entity.key)
                }
            }
        }
        return histories
    }

    /**
     * 刷新
     * 1.搜索页面: 删除历史，图标提示（输入关键字）
     * 2.搜索结果页: 模糊搜索
     */
    @SuppressLint("CheckResult")
    private fun refreshContent() {

        // Landing types build a fresh history adapter on every call. The delete bar is shown only
        // when the history is non-empty.
        if (showType == typeLocal || showType == typeHotWords) {
            if (localHistory == null || localHistory?.size == 0) {
                binding?.actionBarLayout?.visibility = View.GONE
            } else {
                binding?.actionBarLayout?.visibility = View.VISIBLE // 如果不为空，则显示删除图标
            }
            localHistoryAdapter = LocalHistoryAdapter(activity)
            localHistoryAdapter?.setData(localHistory)
            localHistoryAdapter?.setListener(object : OnItemListener {
                override fun onItemClick(view: View?, position: Int) {
                    // Acts only when hosted by BmSearchActivity. It posts the history word with
                    // code 4, hides the soft keyboard, then stores the word again through
                    // saveKeyword.
                    if (localHistory?.get(position) != null) {
                        if (activity is BmSearchActivity) {
                            EventBus.getDefault().post(ReplaceFragment(true, localHistory?.get(position) ?: "", 4))
                            if (activity != null) {
                                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                                imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
                            }

                            if (localHistory?.get(position) != null) {
                                localHistory?.get(position)?.let { saveKeyword(it) }
                            }
                        }
                    }
                }

                override fun onItemLongClick(view: View?, position: Int) {}
            })
            binding?.pullToRefreshRecyclerView?.setAdapter(localHistoryAdapter)
        } else if (showType == typeFuzzy || showType == typeKeyword) {
            binding?.actionBarLayout?.visibility = View.GONE
            binding?.searchLayout?.visibility = View.GONE // 搜索页隐藏，热词、历史记录布局

            if (needFetch) {
                requestSearchKey()
            }

            fuzzySearchAdapter = FuzzySearchAdapter(activity)
            fuzzySearchAdapter?.setListener(object : OnItemListener {
                override fun onItemClick(view: View?, position: Int) {
                    if (fuzzyResults != null) {
                        val list = fuzzyResults?.get(position)
                        if (list != null) {
                            if (activity is BmSearchActivity) {
                                // Clearing needFetch stops a later refreshContent call on this
                                // instance from requesting again. The result name is posted with
                                // code 1 and stored directly; an SQLiteException on insert is
                                // swallowed, so the click still completes.
                                needFetch = false
                                EventBus.getDefault().post(ReplaceFragment(true, list.name ?: "", 1))
                                if (!TextUtils.isEmpty(list.name)) {
                                    try {
                                        BamenDBManager.getInstance().daoSession.searchEntityDao.insertOrReplace(SearchEntity(list.name))
                                    } catch (ignore: SQLiteException) {
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onItemLongClick(view: View?, position: Int) {}
            })
            binding?.pullToRefreshRecyclerView?.setAdapter(fuzzySearchAdapter)
        }
    }

    /**
     * 热门
     */
    @SuppressLint("WrongConstant")
    private fun setupPopularList() {
        // The two-column grid is typed as LinearLayoutManager only so its orientation can be set
        // to vertical.
        val manager: LinearLayoutManager = GridLayoutManager(context, 2)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding?.gridRecyclerView?.apply {
            layoutManager = manager
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            //设置adapter
            popularSearchAdapter = PopularSearchAdapter(hotWords)

            adapter = popularSearchAdapter
        }
        // The main list has both pull refresh and load more turned off, which is why onRefresh and
        // onLoadMore are empty.
        binding?.pullToRefreshRecyclerView?.run {
            setLayoutManager(LinearLayoutManager(activity))
            setPullRefreshEnabled(false)
            setPullToRefreshListener(this@SearchKeyFragment)
            setLoadingMoreEnabled(false)
        }
        // 为PopularList set Adapter,需要设置点击监听;
        popularSearchAdapter?.setOnItemClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        setupPopularList()

        // Deletes every stored search, empties the history adapter and hides the delete bar. The
        // localHistory list itself is not cleared here.
        binding?.deleteView?.setOnClickListener {
            // 删除查询历史
            BamenDBManager.getInstance().daoSession.searchEntityDao.deleteAll()
            localHistoryAdapter?.setData(null) // 清空数据
            binding?.actionBarLayout?.visibility = View.GONE // 删除全部历史记录，然后隐藏按钮
        }
    }

    private fun initData() {
        searchEntityDao = BamenDBManager.getInstance().daoSession.searchEntityDao
        hotWords = ArrayList()
        localHistory = loadLocalHistory()
        fuzzyResults = ArrayList()

        // The keyword is read only for the fuzzy and keyword types. Hot words are fetched unless
        // the type is hot words or a keyword is present. newInstance(1, null) fetches hot words;
        // newInstance(2, "abc") skips that, and refreshContent requests fuzzy results for "abc".
        if (arguments != null) {
            showType = arguments?.getInt(showTypeKey) ?: 0
            if (showType == typeFuzzy || showType == typeKeyword) {
                keyword = arguments?.getString(searchKeyArg)
            }
        }
        if (showType != typeHotWords && TextUtils.isEmpty(keyword)) {
            val map = RequestParams.buildBasicParams(context)
            searchKeyVM?.fetchHotWords(map)
        }
        refreshContent()
    }


    /**
     * 存入到数据库（以便显示本地搜索历史)
     * @param key
     */
    private fun saveKeyword(key: String) {
        // Empty keys, and calls made before initData has set the DAO, are ignored.
        if (searchEntityDao != null && !TextUtils.isEmpty(key)) {
            searchEntityDao?.insertOrReplace(SearchEntity(key))
        }
    }

    /**
     * Handles clicks in the hot-word grid. It tracks the word, posts it with code 2, stores it if
     * it is non-empty, and hides the keyboard. The word is read by position from the adapter data,
     * and a missing entry falls back to an empty string in the event.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        context?.let {
            EventTracker.trackEventWithParam(it, getString(R.string.search_content), popularSearchAdapter?.data?.get(position)?.word ?: "")
        }
        EventBus.getDefault().post(ReplaceFragment(true, popularSearchAdapter?.data?.get(position)?.word ?: "", 2))

        // 存入到数据库（以便显示本地搜索历史)
        val word = popularSearchAdapter?.data?.get(position)?.word
        if (!TextUtils.isEmpty(word)) {
            BamenDBManager.getInstance().daoSession.searchEntityDao.insertOrReplace(SearchEntity(word))
        }
        if (activity != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
        }
    }

    override fun onLoadMore() {}

    override fun onRefresh() {}
    /**
     * The bundle keys are constants, but the type codes are vars that the setters can change for
     * every instance at once. The values passed to newInstance must match them at the time
     * initData compares them.
     */
    companion object {

        /**
         * 搜索类型
         * 空参数:搜索页 热词+历史
         * 关键词:搜索结果 模糊
         */
        private const val showTypeKey = "show_type"
        private const val searchKeyArg = "search_key"

        // showType
        private var typeLocal = 1
        private var typeFuzzy = 2
        private var typeHotWords = 3
        private var typeKeyword = 4

        fun getTypeFuzzy(): Int {
            return typeFuzzy
        }

        fun setTypeFuzzy(typeFuzzy: Int) {
            Companion.typeFuzzy = typeFuzzy
        }

        fun getTypeKeyword(): Int {
            return typeKeyword
        }

        fun setTypeKeyword(typeKeyword: Int) {
            Companion.typeKeyword = typeKeyword
        }

        fun getTypeHotWords(): Int {
            return typeHotWords
        }

        fun setTypeHotWords(typeHotWords: Int) {
            Companion.typeHotWords = typeHotWords
        }

        fun getTypeLocal(): Int {
            return typeLocal
        }

        fun setTypeLocal(typeLocal: Int) {
            Companion.typeLocal = typeLocal
        }

        /**
         * Stores the type and key as arguments that initData reads later. A null key is allowed
         * and leaves keyword empty.
         */
        fun newInstance(type: Int, searchKey: String?): SearchKeyFragment {
            val bundle = Bundle()
            bundle.putInt(showTypeKey, type)
            bundle.putString(searchKeyArg, searchKey)

            return SearchKeyFragment().apply {
                arguments = bundle
            }
        }
    }


}
