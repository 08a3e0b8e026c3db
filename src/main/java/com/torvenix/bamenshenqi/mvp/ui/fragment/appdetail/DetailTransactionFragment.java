/*
 * Lists the items for sale that belong to one game, taken from the "gameId" argument, in a paged
 * list. onViewCreated builds the list, attaches the listeners and starts the first load. Load
 * progress, timeout, error and empty states are shown through a LoadSir service that wraps the
 * refresh layout. Presenter results come back in showGoodsList, which uses the shared pageIndex to
 * tell the first page from later ones. Tapping a row opens the seller's own transaction screen or
 * the goods detail screen.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.mvp.contract.AtHomeContract;
import com.melvoto.mvp.adapter.AtHomeAdapter;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.presenter.AtHomePresenter;
import com.melvoto.mvp.view.activity.CommodityDetailsActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import app.download.util.SystemUserCache;
import app.common.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.bamenshenqi.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.basecommonres.utils.CallbackUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.brimeria.hongguo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DetailTransactionFragment extends BamenFragment implements AtHomeContract.View {
    @BindView(R.id.detail_transavtion_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.detail_transaction_rv)
    RecyclerView rv;
    /**
     * 1-based page number. refreshData resets it, nextPage raises it, and a failed later page
     * lowers it again.
     */
    private int pageIndex;
    private List<AtHomeBean> dataList;
    private AtHomeContract.Presenter presenter;
    private AtHomeAdapter adapter;
    private long gameId;
    private LoadService loadService;
    @Override
    public int getLayoutResId() {
        return R.layout.detail_transaction_fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made in onCreate, before any view exists, so requestData can use it
        // from the first load on.
        presenter = new AtHomePresenter(getActivity(), this);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before bindListeners and loadData use it, so this order matters.
        initRecycler();
        bindListeners();
        loadData();
    }
    private void initRecycler() {
        dataList = new ArrayList<>();
        // Without an activity the adapter is never built, and the list setup and the gameId read
        // are skipped.
        if (getActivity() == null) return;
        adapter = new AtHomeAdapter(dataList);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh and the layout's own load-more are off; paging runs only through the
        // adapter's load-more module.
        refreshLayout.setEnableRefresh(false);
        rv.setHasFixedSize(false);
        rv.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        gameId = getArguments().getLong("gameId");

    }
    private void bindListeners() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemClickListener(this::onItemClick);
    }
    private void loadNextPage() {
        nextPage();
    }
    private void onItemClick(BaseQuickAdapter quickAdapter, View deriverView, int i) {

        AtHomeBean bean = adapter.getData().get(i);
        // A row posted by the current user opens that user's own transaction screen. Status "2" is
        // sent when there is no clinch time; otherwise status "4" is sent with the order number.
        if (bean.getUserId() == SystemUserCache.getUser().userId) {
            //跳转自己交易详情页面
            Intent newFindGoodsIntent = new Intent(getActivity(), TransactionDetailsActivity.class);
            newFindGoodsIntent.putExtra("id", String.valueOf(bean.getId()));
            if (TextUtils.isEmpty(bean.getClinchTime())) {
                newFindGoodsIntent.putExtra("status", "2");
            } else {
                newFindGoodsIntent.putExtra("orderNo", bean.getOrderNo());
                newFindGoodsIntent.putExtra("status", "4");
            }
            startActivity(newFindGoodsIntent);
        } else {
            // For another user's goods, a sold item (clinch time set) opens the detail screen
            // without a login. An unsold item needs the user to be logged in first.
            if (!TextUtils.isEmpty(bean.getClinchTime())) {
                //跳转查看详情
                Intent goodsDetailIntent = new Intent(getActivity(), CommodityDetailsActivity.class);
                goodsDetailIntent.putExtra("shopId", String.valueOf(bean.getGoodsId() ));
                goodsDetailIntent.putExtra("is_clinch", !TextUtils.isEmpty(bean.getClinchTime()));
                goodsDetailIntent.putExtra("title", true);
                startActivity(goodsDetailIntent);
            } else {

                //未登录不可查看
                if (!SystemUserCache.isLoggedIn()) {
                    ToastUtils.show(getActivity(), "请先登录");

                } else {
                    //查看详情
                    Intent goodsDetailIntent = new Intent(getActivity(), CommodityDetailsActivity.class);

                    goodsDetailIntent.putExtra("shopId", String.valueOf(bean.getGoodsId() ));
                    goodsDetailIntent.putExtra("is_clinch", !TextUtils.isEmpty(bean.getClinchTime()));
                    goodsDetailIntent.putExtra("title", true);
                    //跳转其他人交易详情页面
                    startActivity(goodsDetailIntent);
                }
            }
        }
    }
    public static DetailTransactionFragment newInstance(long gameId){
        DetailTransactionFragment detailTransactionFragment=new DetailTransactionFragment();
        Bundle bundle=new Bundle();
        bundle.putLong("gameId",gameId);
        detailTransactionFragment.setArguments(bundle);
        return detailTransactionFragment;
    }
    public void loadData() {
        // The LoadSir service is created on first use. If refreshLayout is null, registration does
        // nothing and the showCallback calls below throw, which the try blocks catch.
        if (loadService == null)
            registerLoadSir();
        // Data already in the adapter means an earlier load worked, so this call does nothing.
        if (adapter != null && adapter.getData().size() != 0) {
            // 已经加载过数据，不需要再次加载
            return;
        }

        if (BmNetWorkUtils.isNetworkAvailable()) {
            try {
                loadService.showCallback(LoadingCallback.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshData();
        } else {
            // Offline, a warning toast and the timeout page appear only while attached to an
            // activity, and no request is sent.
            if(getActivity()!=null){
                ToastUtils.showWarning(getActivity(), getString(R.string.network_err));

                try {
                    loadService.showCallback(TimeoutCallback.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void registerLoadSir() {
        if (refreshLayout == null) {
            return;
        }
        // Tapping the LoadSir state page calls onReload, which starts again from page 1.
        this.loadService = LoadSir.getDefault().register(refreshLayout, this::onReload);

    }
    private void onReload(View v) {
        loadService.showCallback(LoadingCallback.class);
        refreshData();
    }
    private void nextPage() {
        pageIndex++;
        requestData();
    }
    private void refreshData() {
        pageIndex = 1;
        // Load-more is turned off while page 1 loads, so the module cannot ask for page 2 before
        // page 1 arrives; showGoodsList turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        requestData();
    }
    private void requestData() {
        //发起网络请求
        presenter.getGoodsList("sale", pageIndex, gameId, "price", "");
    }
    @Override
    public void showResult(boolean isSuccess, int code) {

    }
    @Override
    public void showErrorMessage(String errMsg) {
    }
    @Override
    public void showGoodsList(List<AtHomeBean> datas) {
        // Results that arrive after the view or activity is gone are dropped.
        if (adapter == null || getActivity() == null) return;
        if (loadService == null)
            registerLoadSir();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreComplete();
        //如果请求数据为空代表失败，弹错误页面
        refreshLayout.finishRefresh();
        // A null list means the request failed. On page 1 it shows the timeout page when offline,
        // or the error page otherwise.
        if (datas == null) {
            if (pageIndex == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable())
                    loadService.showCallback(TimeoutCallback.class);
                else
                    loadService.showCallback(ErrorCallback.class);
            } else {
                // On a later page the index goes back, so the next load-more asks for the same
                // page again.
                pageIndex--;
                adapter.getLoadMoreModule().loadMoreFail();
                return;
            }
        } else {
            if (pageIndex == 1) {
                //处理空页面情况
                if (datas.size() == 0) {
                    CallbackUtils.showEmpty(loadService, "抱歉,暂无相关出售数据", 0);
                } else {
                    loadService.showSuccess();
                    adapter.setNewData(datas);
                }

            } else {
                if (datas.size() != 0)
                    adapter.addData(datas);
            }
            //设置 不完整页面滑动到下方就不显示加载更多了
            if (datas.size() < 10) {
                if (adapter.getData().size() < 6) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);//list数据全部加载完
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(false);//list最后一页数据加载完
                }
            } else if (datas.size() == 10) {
                // A full page of 10 keeps paging going, and the next page loads once 6 rows remain
                // below the screen.
                adapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }
}
