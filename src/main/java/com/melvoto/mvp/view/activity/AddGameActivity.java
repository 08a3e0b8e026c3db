/*
 * Shows a pageable list of games for the user to pick, for selling an account when the "addGame"
 * extra is true and for account recycling otherwise, and reports the pick over EventBus before
 * closing. initView builds the presenter and views, then reloadGames asks GameListPresenter for
 * page 1. Results arrive in onGameListLoaded, which filters them by mode and fills AddGameAdapter.
 * The shared fields keyword, pageNum and sortField shape every request: a non-empty keyword sends
 * a search query, and an empty one sends a query sorted by sortField descending. A Handler fetches
 * page 2 shortly after a full first page, and sets searchEnabled 1.5 s after each response.
 */
package com.melvoto.mvp.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.mvp.adapter.AddGameAdapter;
import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.GameListContract;
import com.melvoto.mvp.presenter.GameListPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.SortPopupHelper;
import com.bamenshenqi.basecommonlib.callback.ResultCallback;
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import com.bamenshenqi.basecommonlib.utils.StatisticsUtils;
import account.local.StatusBarUtils;
import app.common.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.utils.EmptyViewHelper;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.TipsDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AddGameActivity extends AtBaseActivity implements GameListContract.GameListView, com.chad.library.adapter.base.listener.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R2.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R2.id.tv_addgme_hint)
    TextView tvAddgmeHint;
    @BindView(R2.id.et_add_game_search)
    EditText etAddGameSearch;
    @BindView(R2.id.iv_delete_search)
    ImageView ivDeleteSearch;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.linear_details_view)
    LinearLayout linearDetailsView;
    @BindView(R2.id.relative_search)
    RelativeLayout relativeSearch;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.tv_time_sort)
    TextView tvTimeSort;

    @BindView(R2.id.linear_game_list)
    LinearLayout linearGameList;

    /**
     * Status overlay registered on linearGameList by initLoadSir; onGameListLoaded switches it
     * between loading, error, timeout, empty and success, so it must exist before the first
     * request returns.
     */
    private LoadService loadService;
    private GameListPresenter presenter;
    private List<GameEntity> gameList;
    private AddGameAdapter adapter;
    /**
     * Sent as the showAll request parameter; initView sets it to the opposite of isAddGame.
     */
    private boolean showAll;

    /**
     * Index into sortLabels of the current sort: 0 sorts by total recharge, 1 by last login time.
     */
    private int sortIndex = 0;

    /**
     * pageNum is 1-based. loadNextPage raises it before a request, and a null response for a later
     * page lowers it again.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * Search box text with every space removed; a non-empty value switches requestGames to search
     * parameters.
     */
    private String keyword = "";
    /**
     * find() looks for any code point in U+1F000–U+1F7FF or U+2600–U+27FF anywhere in the keyword;
     * a hit makes search() refuse the query.
     */
    private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    private String sortField = "tgu.total_recharge";
    /**
     * Read from the "addGame" extra. It picks the hint text, the filter rule, the empty-view code,
     * the reminder text and the analytics event name.
     */
    private boolean isAddGame = false;
    /**
     * Stays false until handler message 1 arrives. This keeps the empty text that the debounced
     * listener receives at subscription from starting a search before the first response.
     */
    private boolean searchEnabled = false;

    /**
     * Labels from R.array.add_game_choice, indexed like sortIndex.
     */
    String[] sortLabels;

    private void initLoadSir() {
        loadService = LoadSir.getDefault().register(linearGameList, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the error or timeout screen shows loading and starts again from page
                // 1.
                loadService.showCallback(LoadingCallback.class);
                reloadGames();
            }
        });
    }

    /**
     * activity初始化数据
     */
    @Override
    public void initView() {

        StatusBarUtils.setStatusBar(this, 0, 0);

        actionBar.setBackBtnResource(R.drawable.icon_back);
        actionBar.setMiddleTitle(getString(R.string.add_game), R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(v -> onBackClick(v));
        sortLabels = resources.getStringArray(R.array.add_game_choice);
        gameList = new ArrayList<>();
        // The presenter reports back through this activity's GameListView methods, so it must
        // exist before reloadGames.
        presenter = new GameListPresenter(this);
        initLoadSir();
        // The loading overlay covers the list until onGameListLoaded replaces it.
        loadService.showCallback(LoadingCallback.class);
        isAddGame = getIntent().getBooleanExtra("addGame", false);
       if(isAddGame){
           showAll = false;
       }else {
           showAll = true;
       }
        // Must run before reloadGames, which reads the search box and the adapter's load-more
        // module that setupViews creates.
        setupViews();
        reloadGames();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_game_activity;
    }

    private void setupViews() {
        tvAddgmeHint.setText(isAddGame
                ? "部分游戏暂无法提角色出售服务，详情查看"
                : "部分游戏暂无法提供小号回收服务，详情查看");
        // The adapter starts on the empty gameList; responses later replace or extend its data
        // through setNewData and addData.
        adapter = new AddGameAdapter(gameList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        //输入停止500毫秒后自动搜索
        RxTextView.textChanges(etAddGameSearch).debounce(500L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(@NonNull CharSequence charSequence) throws Exception {
                // Non-empty text always searches. Emptying the box searches only once
                // searchEnabled is set, and search() then sends the sorted-list query because
                // keyword is empty.
                if (TextUtils.isEmpty(charSequence)) {
                    ivDeleteSearch.setVisibility(View.GONE);
                    if (searchEnabled) {
                        search();
                    }
                } else {
                    ivDeleteSearch.setVisibility(View.VISIBLE);
                    search();
                }
            }
        });
        // throttleFirst drops taps within 2 s of the last accepted one, so a quick double tap
        // opens one reminder dialog.
        RxView.clicks(linearDetailsView).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                TipsDialog.create(AddGameActivity.this).setOutsideCancelable(false).setTitleText("温馨提示")
                        .setContentText(getString(isAddGame ? R.string.at_reminder : R.string.at_trumap_reminder))
                        .setConfirmText("我知道了").show();
            }
        });
        etAddGameSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the hardware Enter key; other editor actions return false and go
                // to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_NULL) {
                    return false;
                }
                search();
                return true;
            }
        });
    }

    @Override
    public void onTrumpetListLoaded(List<TrumpetEntity> trumpetList, int trumpetTotalCount) {
    }

    @Override
    public void onGameListLoaded(List<GameEntity> gameList) {
        // Both indicators are stopped on every response, whether pull-to-refresh or load-more
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        recyclerView.setVisibility(View.VISIBLE);
        relativeSearch.setVisibility(View.VISIBLE);
        // Any non-null response while a keyword is set hides the search row; otherwise it is shown
        // again.
        if (!TextUtils.isEmpty(keyword) && gameList != null && gameList.size() >= 0) {
            relativeSearch.setVisibility(View.GONE);
        }
        // A null list is a failed request. On page 1 the overlay shows timeout when offline and
        // error otherwise. On a later page pageNum is rolled back, so a failure at page 3 leaves
        // pageNum 2 and the next load-more asks for page 3 again.
        if(gameList == null){
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback((TimeoutCallback.class));
                } else {
                    loadService.showCallback((ErrorCallback.class));
                }
            } else {
                pageNum = pageNum - 1;
            }
        }
        else {
            if (pageNum == 1) {
                if (gameList.size() == 0) {
                    // An empty search result only hides the list. An empty unsearched first page
                    // shows the empty view, with code 10 in sell mode and 7 otherwise.
                    if (!TextUtils.isEmpty(keyword)) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        if(isAddGame){
                            EmptyViewHelper.showEmpty(loadService, 10);
                        }else {
                            EmptyViewHelper.showEmpty(loadService, 7);
                        }
                    }
                } else {
                    loadService.showSuccess();
                    // Replaces the shown data. Filtering can leave fewer than pageSize rows, or
                    // none, even though the response was not empty.
                    adapter.setNewData(filterGames(gameList));
                    adapter.setKeyword(keyword);
                }
            } else if (pageNum > 1) {
                if (gameList.size() != 0) {
                    // Later pages are appended; an empty later page changes nothing.
                    adapter.addData(filterGames(gameList));
                    adapter.setKeyword(keyword);
                }
            }
        }
        /**
         * 判断是否有更多页
         */
        if(gameList != null){
            // The test uses the unfiltered response size. A page 1 of 10 keeps load-more off and
            // queues message 0 to fetch page 2 after 500 ms. Page 2 with 10 items turns load-more
            // on, and with 4 items turns it off.
            if (gameList.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                if(pageNum == 1){
                    refreshLayout.setEnableLoadMore(false);
                    handler.sendEmptyMessageDelayed(0,500);

                }else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }

        // Queued after every response, including failures; from then on, emptying the search box
        // reloads the list.
        handler.sendEmptyMessageDelayed(1,1500);//搜索
    }

    /**
     * Builds a new list and leaves the response list unchanged; output order follows input order.
     */
    private List<GameEntity> filterGames(List<GameEntity> gameList) {
        List<GameEntity> gameEntities = new ArrayList<>();

        for(int i = 0, size = gameList.size(); i < size;i++){
            //卖号时只保留state为2且showHide为1的游戏，否则只保留已绑定的游戏
            if(isAddGame){
                if(gameList.get(i).getState() == 2 && gameList.get(i).getShowHide() == 1){
                    gameEntities.add(gameList.get(i));
                }
            }else {
                if(gameList.get(i).getBindGameId() != 0){
                    gameEntities.add(gameList.get(i));
                }
            }

        }
        return gameEntities;
    }

    @Override
    public void onDataLoaded(AtDataObject dataObject) {

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadGames();
    }

    @Override
    public void onLoading() {
    }

    /**
     * Requests the next page with the current keyword and sortField.
     */
    private void loadNextPage() {
        pageNum = pageNum + 1;

        requestGames();

    }

    /**
     * Page 1 from the current box text. The adapter's own load-more module is switched off, and
     * paging goes through refreshLayout's onLoadMore.
     */
    private void reloadGames() {
        pageNum = 1;
        keyword = etAddGameSearch.getText().toString();
        keyword = keyword.replace(" ", "");
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        requestGames();
    }

    /**
     * Both branches send the same paging and client fields. The first argument to getGameList is
     * false for a keyword search and true for the sorted list, which alone adds the sortList[0]
     * keys.
     */
    private void requestGames() {
        Map<String, Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(keyword)){
            params.put("platformId", 4);
            params.put("productId", 15);
            params.put("statisticsNo", StatisticsUtils.getStatisticsNo(this));
            params.put("terminal", "android");
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            params.put("showAll", showAll);
            params.put("searchKeyword", keyword);
            presenter.getGameList(false,params);
        }else {
            params.put("sortList[0].field", sortField);
            params.put("sortList[0].orderBy", "desc");

            params.put("platformId", 4);
            params.put("productId", 15);
            params.put("statisticsNo", StatisticsUtils.getStatisticsNo(this));
            params.put("terminal", "android");
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            params.put("showAll", showAll);

            presenter.getGameList(true,params);
        }


    }


    @OnClick({R2.id.iv_delete_search, R2.id.tv_search, R2.id.tv_time_sort})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Clearing the text also fires the debounced listener, which reloads the unsearched list
        // once searchEnabled is set.
        if (id == R.id.iv_delete_search) {

            etAddGameSearch.setText("");
            keyword = "";
        }
        else if (id == R.id.tv_search) {
            keyword = etAddGameSearch.getText().toString();
            keyword = keyword.replace(" ", "");
            // The search button refuses an empty keyword with a toast. The keyboard action calls
            // search() directly and accepts an empty keyword.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showToast(this, "请输入关键字");
                return;
            }
            search();
        }
        else if(id == R.id.tv_time_sort) {
            SortPopupHelper.show(tvTimeSort, this, sortLabels, sortIndex,
                    new ResultCallback<Integer>() {
                        @Override
                        public void onResult(Integer index) {
                            // Picking the sort already in use does nothing.
                            if (sortIndex == index) {
                                return;
                            }

                            sortIndex = index;
                            tvTimeSort.setText(sortLabels[index]);
                            keyword = "";
                            // Indices other than 0 and 1 keep the previous sortField. reloadGames
                            // reads keyword from the search box again, so text left in the box
                            // still drives the request despite the resets here.
                            if(index == 0){
                                sortField = "tgu.total_recharge";
                            }else if(index == 1){
                                sortField = "tgu.last_login_time";
                            }

                            keyword = "";

                            reloadGames();

                        }
                    });
        }

    }


    /**
     * 选择一条游戏结束
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter field, not the callback parameter, and position indexes
        // the filtered rows on screen.
        if(isAddGame){
            TCAgent.onEvent(this, "我要卖号-添加游戏", ((GameEntity) this.adapter.getData().get(position)).getGameName());
        }else {
            TCAgent.onEvent(this, "小号回收-添加游戏", ((GameEntity) this.adapter.getData().get(position)).getGameName());
        }
        // Subscribers receive the chosen game's id and name; the activity then closes.
        EventBus.getDefault().post(new AddGameBus(((GameEntity) this.adapter.getData().get(position)).getGameId(),((GameEntity) this.adapter.getData().get(position)).getGameName()));
        this.finish();
    }

    /**
     * Message 0 loads the next page and message 1 enables empty-text searches; both are queued
     * only from onGameListLoaded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                loadNextPage();
            }else if(msg.what == 1){
                searchEnabled = true;
            }
        }
    };

    public void search(){
        keyword = etAddGameSearch.getText().toString();
        keyword = keyword.replace(" ", "");

        //搜索若包含emoji，则提示不予搜索
        if (!TextUtils.isEmpty(keyword) && emojiPattern.matcher(keyword).find()) {
            // A keyword with an emoji is rejected here and leaves pageNum and the list unchanged.
            ToastUtils.showToast(AddGameActivity.this, R.string.emoji_is_search);
            return;
        }

        // Unlike reloadGames, this leaves the adapter's load-more module alone; resetting to page
        // 1 makes the response replace the list.
        pageNum = 1;
        requestGames();
    }
}
