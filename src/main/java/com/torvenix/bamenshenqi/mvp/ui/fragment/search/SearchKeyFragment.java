/*
 * Shows the panel under the search box, which lists either this device's stored search keywords or
 * fuzzy suggestions for a typed keyword, plus a two-column grid of popular words. onViewCreated
 * sets up the presenter, the DAO, the lists and both recyclers, then calls setupListByType, which
 * picks the adapter from the show-type argument. Server data comes back through the contract
 * callbacks showFuzzyResults and showHotWords. Those callbacks fill the lists shared with the
 * click handlers. Every item click posts a ReplaceFragment event on EventBus carrying the chosen
 * word, and the switch to a results screen is left to whoever subscribes.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.bamenshenqi.data.eventbus.ReplaceFragment;
import com.torvenix.bamenshenqi.data.model.SearchEntity;
import com.torvenix.bamenshenqi.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.bamenshenqi.data.model.appinfo.HotWordsInfo;
import com.torvenix.bamenshenqi.data.model.home.BmHomeTabListData;
import com.torvenix.bamenshenqi.db.DatabaseManager;
import com.torvenix.bamenshenqi.db.SearchEntityDao;
import com.torvenix.bamenshenqi.mvp.contract.SearchKeyContract;
import com.torvenix.bamenshenqi.mvp.presenter.SearchKeyPresenter;
import com.torvenix.bamenshenqi.mvp.ui.listener.OnRecyclerItemClickListener;
import com.torvenix.bamenshenqi.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.bamenshenqi.mvp.ui.adapter.searchpage.FuzzySearchAdapter;
import com.torvenix.bamenshenqi.mvp.ui.adapter.searchpage.LocalHistoryAdapter;
import com.torvenix.bamenshenqi.mvp.ui.adapter.searchpage.PopularSearchAdapter;
import com.torvenix.bamenshenqi.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.bamenshenqi.util.TagStyler;
import com.torvenix.bamenshenqi.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.bamenshenqi.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.brimeria.hongguo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SearchKeyFragment extends BamenFragment implements com.chad.library.adapter.base.listener.OnItemClickListener, SearchKeyContract.View ,PullToRefreshListener{

    /**
     * Bundle keys written by newInstance and read back in onViewCreated.
     */
    private static String KEY_SHOW_TYPE = "show_type";
    private static String KEY_SEARCH_KEY = "search_key";
    //显示类型
    public static int SHOW_LOCAL_HISTORY = 1;
    /**
     * Show-type values for newInstance; with any other value, or with no arguments (showType stays
     * 0), setupListByType skips both branches and the recycler gets no adapter.
     */
    public static int SHOW_FUZZY_SEARCH = 2;
    @BindView(R.id.id_fragment_searchKey_recycle)
    PullToRefreshRecyclerView searchKeyContainer;
    /**
     * 清除历史搜索
     */
    @BindView(R.id.id_ll_fragment_searchKey_clearLocalHistoryContainer)
    LinearLayout clearLocalHistoryContainer;

    @BindView(R.id.linear_popular_search)
    LinearLayout linearPopularSearch;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;

    /**
     * Page sent with each fuzzy request; in showFuzzyResults, 1 means the first page, which
     * completes a refresh and replaces earlier suggestions instead of appending to them.
     */
    private int pageNum = 1;
    private String searchKeyword;
    private int showType;
    private SearchEntityDao searchEntityDao;
    private List<String> historyKeys;
    private List<FuzzySearchInfo> fuzzySearchInfos;
    private List<HotWordsInfo> hotWords;
    private LocalHistoryAdapter localHistoryAdapter;
    private FuzzySearchAdapter fuzzySearchAdapter;
    private PopularSearchAdapter popularSearchAdapter;
    //判断是否是初始搜索
    private boolean firstLoad = true;
    private SearchKeyContract.Presenter presenter;

    /**
     * The searchKey is stored for every type but is read back only when type is SHOW_FUZZY_SEARCH.
     */
    public static SearchKeyFragment newInstance(int type, String searchKey) {
        Bundle args = new Bundle();
        args.putInt(KEY_SHOW_TYPE, type);
        args.putString(KEY_SEARCH_KEY, searchKey);
        SearchKeyFragment searchKeyFragment = new SearchKeyFragment();
        searchKeyFragment.setArguments(args);
        return searchKeyFragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the hot-word and fuzzy requests below are sent.
        presenter = new SearchKeyPresenter(this);
        // Must be assigned before loadHistoryKeys runs, because that method reads from this DAO.
        searchEntityDao = DatabaseManager.getInstance().getDaoSession().getSearchEntityDao();
        // Starts empty so the popular adapter and the show-all handler have a non-null list before
        // any server response.
        hotWords = new ArrayList<>();
        //设置GridView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridView.setLayoutManager(gridLayoutManager);
        gridView.setHasFixedSize(false);
        // Turning off nested scrolling lets the grid scroll with the surrounding layout rather
        // than on its own.
        gridView.setNestedScrollingEnabled(false);

        popularSearchAdapter = new PopularSearchAdapter(hotWords);
        gridView.setAdapter(popularSearchAdapter);
        popularSearchAdapter.setOnItemClickListener(this);
        // History is read from the database in both modes, even though only the local-history
        // branch displays it.
        historyKeys = loadHistoryKeys();
        fuzzySearchInfos = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        searchKeyContainer.setLayoutManager(layoutManager);
        // Refresh and load-more are both off, so this list changes only through setupListByType,
        // showFuzzyResults and clearing the history.
        searchKeyContainer.setPullRefreshEnabled(false);
        searchKeyContainer.setPullToRefreshListener(this);
        searchKeyContainer.setLoadingMoreEnabled(false);
        //显示类型
        if (getArguments() != null) {
            // getInt returns 0 if the key is missing, which matches neither show type.
            showType = getArguments().getInt(KEY_SHOW_TYPE);
            if (showType == SHOW_FUZZY_SEARCH) {
                // In history mode searchKeyword stays null, so the hot-word request below is sent.
                searchKeyword = getArguments().getString(KEY_SEARCH_KEY);
            }
        }
        //搜索关键字为空时请求热门搜索
        if (TextUtils.isEmpty(searchKeyword)) {
            Map<String, Object> createCommParams = CommonParams.build(getContext());
            presenter.getHotWords(createCommParams);
        }
        // Must run after the arguments are parsed, because the branch depends on showType and
        // searchKeyword.
        setupListByType();
    }
    @SuppressLint("CheckResult")
    private void setupListByType() {
        if (showType == SHOW_LOCAL_HISTORY) {
            //如果列表有历史搜索项，显示清空历史按钮
            if (historyKeys == null || historyKeys.size() == 0) {
                clearLocalHistoryContainer.setVisibility(View.GONE);
            } else {
                clearLocalHistoryContainer.setVisibility(View.VISIBLE);
            }
            localHistoryAdapter = new LocalHistoryAdapter(mContext);
            //加载本地历史数据
            localHistoryAdapter.setData(historyKeys);
            //搜索记录点击回调
            localHistoryAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    hideKeyboard(getActivity());
                    //判断数据不为空
                    if (historyKeys != null && historyKeys.get(position) != null) {
                        //是搜索页才返回搜索结果
                        if (mContext instanceof BmSearchActivity) {
                            EventBus.getDefault().post(new ReplaceFragment(true, historyKeys.get(position)));
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            searchKeyContainer.setAdapter(localHistoryAdapter);
        } else if (showType == SHOW_FUZZY_SEARCH) {
            //历史搜索项不显示清空按钮
            clearLocalHistoryContainer.setVisibility(View.GONE);
            //模糊搜索不显示热门搜索
            linearPopularSearch.setVisibility(View.GONE);
            //是初始搜索的话连网请求数据
            if (firstLoad) {
                // Fires one fuzzy request for the keyword; the answer arrives later in
                // showFuzzyResults, which fills fuzzySearchAdapter.
                loadSearchResults();
            }
            fuzzySearchAdapter = new FuzzySearchAdapter(mContext);
            //搜索结果回调
            fuzzySearchAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    hideKeyboard(getActivity());
                    //判断数据不为空
                    if (fuzzySearchInfos != null) {
                        //是搜索页才返回搜索结果
                        if (mContext instanceof BmSearchActivity && fuzzySearchInfos.get(position) != null) {
                            //点击后不再是初始搜索
                            firstLoad = false;
                            EventBus.getDefault().post(new ReplaceFragment(true, fuzzySearchInfos.get(position).getName()));
                        }
                    }

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            searchKeyContainer.setAdapter(fuzzySearchAdapter);
        }
        //全部按钮的点击事件
        RxView.clicks(tvShowAll)
                .throttleFirst(1, TimeUnit.SECONDS)//1s之内只有第一次点击有效
                .subscribe(mainPagerNavigationItemData -> hideShowAllButton(mainPagerNavigationItemData));
    }

    /**
     * Replaces the four-item preview with the full hot-word list kept by showHotWords and hides
     * the button. The click value passed in is ignored.
     */
    private void hideShowAllButton(Object mainPagerNavigationItemData) throws Exception {
        tvShowAll.setVisibility(View.GONE);
        popularSearchAdapter.setNewData(hotWords);
    }

    /**
     * 隐藏键盘
     *
     * @param activity activity
     */
    private void hideKeyboard(Activity activity) {

        // The keyboard is hidden only if some view in the activity has focus, because its window
        // token is what hideSoftInputFromWindow needs.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_key;
    }

    @Override
    public void initData() {

    }

    /**
     * 加载历史搜索数据
     */
    private List<String> loadHistoryKeys() {
        // Removes duplicate keys, keeping the first copy, then reverses the list. Example: stored
        // keys [a, b, a, c] in the order loadAll returns them become [a, b, c], then [c, b, a].
        List<SearchEntity> loadAll = searchEntityDao.loadAll();
        List<String> historyKeys = new ArrayList<>();
        // A null or empty table gives an empty list, never null, so setupListByType's size check
        // still works.
        if (null != loadAll && loadAll.size() > 0) {
            for (SearchEntity et : loadAll) {
                if (!historyKeys.contains(et.getKey()))
                    historyKeys.add(et.getKey());
            }
        }
        Collections.reverse(historyKeys);
        return historyKeys;
    }

    /**
     * 加载搜索结果
     */
    private void loadSearchResults() {
        // Without an attached activity no request is sent and the list stays empty.
        if (getActivity() != null) {
            Map<String, Object> allParmas = CommonParams.build(getActivity());
            // The keyword and page number are added on top of the common request parameters.
            allParmas.put("keyword", searchKeyword);
            allParmas.put("pageNum", pageNum);
            presenter.fuzzySearch(allParmas);
        }
    }

    /**
     * 点击事件
     *
     * @param v v
     */
    @OnClick(R.id.id_tv_fragment_searchKey_clearHistory)
    public void onClick(View v) {
        // Deletes every stored search entity, empties the history adapter and hides the clear bar,
        // so the list and the database agree.
        if (v.getId() == R.id.id_tv_fragment_searchKey_clearHistory) {
            DatabaseManager.getInstance().getDaoSession().getSearchEntityDao().deleteAll();
            localHistoryAdapter.setData(null);
            clearLocalHistoryContainer.setVisibility(View.GONE);
        }
    }


    /**
     * 将搜索结果添加到adapter中，并处理分页信息
     *
     * @param data data
     */
    @Override
    public void showFuzzyResults(List<FuzzySearchInfo> data) {
        // A null response returns before completing the refresh. An empty one completes it, then
        // returns and keeps the previous suggestions visible.
        if (data == null) return;
        linearPopularSearch.setVisibility(View.GONE);
        if (searchKeyContainer != null) {
            // Page 1 closes the refresh state; any other page closes the load-more state.
            if (pageNum == 1) {
                searchKeyContainer.refreshComplete();
            } else {
                searchKeyContainer.loadMoreComplete();
            }
        }
        if (fuzzySearchInfos == null || data.isEmpty()) {
            return;
        }
        // The first page replaces earlier suggestions; other pages are appended after them.
        if (pageNum == 1) {
            fuzzySearchInfos.clear();
        }

        //添加请求来的数据
        fuzzySearchInfos.addAll(data);
        //通过adapter进行数据更新
        fuzzySearchAdapter.setData(fuzzySearchInfos, searchKeyword);
    }

    @Override
    public void showHotWords(List<HotWordsInfo> data) {
        if (data != null && data.size() > 0) {
            // The full list is kept so the show-all button can show it later, even when only a
            // preview is displayed now.
            hotWords = data;
            // Example: 7 words shows the first 4 and reveals the show-all button, while 3 words
            // shows all 3 and hides it. subList is a view backed by data, not a copy.
            if (data.size()>=4){
                List<HotWordsInfo>temp=data.subList(0,4);
                popularSearchAdapter.setNewData(temp);
                tvShowAll.setVisibility(View.VISIBLE);
            }else {
                popularSearchAdapter.setNewData(data);
                tvShowAll.setVisibility(View.GONE);
            }
            linearPopularSearch.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, either the preview or the full list.
        // Unlike the list clicks, this posts the word without checking the host activity.
        EventBus.getDefault().post(new ReplaceFragment(true, ((HotWordsInfo) popularSearchAdapter.getData().get(position)).getWord()));

        if (getActivity() != null) {
            // TagStyler.apply is called only while the fragment is attached to an activity.
            TagStyler.apply(mContext);
        }
    }

    @Override
    public void onPullRefresh() {

    }

    @Override
    public void showHomeTabList(BmHomeTabListData data) {

    }

}
