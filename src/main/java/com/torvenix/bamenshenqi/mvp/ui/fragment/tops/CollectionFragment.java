/*
 * Shows the apps the user has collected for one collection type, read from the local database.
 * onViewCreated sets up the recycler and then runs loadCollectedApps, which turns each stored
 * CollectedEntity into an AppListInfo for the adapter. Edit mode is driven by
 * CollectionEditStateEvent and by the public start, cancel and select-all methods. Download
 * callbacks from the base observer are forwarded to the adapter, while added and status-change
 * events are filtered through AppCache.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.tops;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bamenshenqi.basecommonlib.download.AppListInfo;
import com.bamenshenqi.basecommonlib.entity.DataObject;
import com.bamenshenqi.basecommonlib.utils.NumberUtils;
import com.bamenshenqi.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.bamenshenqi.data.appdetails.AppInfoEntity;
import com.torvenix.bamenshenqi.data.events.CollectionEditHideEvent;
import com.torvenix.bamenshenqi.data.events.CollectionEditStateEvent;
import com.torvenix.bamenshenqi.data.model.CollectedEntity;
import com.torvenix.bamenshenqi.db.CollectedEntityDao;
import com.torvenix.bamenshenqi.db.DatabaseManager;
import com.torvenix.bamenshenqi.mvp.contract.CollectionContract;
import com.torvenix.bamenshenqi.mvp.ui.adapter.BmCollectionRecyclerAdapter;
import com.torvenix.bamenshenqi.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.bamenshenqi.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.brimeria.hongguo.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public  class CollectionFragment extends BaseObserverFragment implements CollectionContract.View {
    @BindView(R.id.collection_list_recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.collection_list_progressbar)
    CommonProgressBar mProgressBar;

    /**
     * One list reused across loads; loadCollectedApps clears it before refilling it.
     */
    private List<AppListInfo> collectedApps = new ArrayList<>();

    private BmCollectionRecyclerAdapter collectionAdapter;

    private CollectedEntityDao collectedEntityDao;

    private int collectionType;

    private LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        collectedEntityDao = DatabaseManager.getInstance().getDaoSession().getCollectedEntityDao();

        // Requires arguments to be set, because getArguments() is dereferenced directly. getInt
        // returns 0 when the "type" key is missing.
        collectionType = getArguments().getInt("type");
        // The recycler shows this layout when the adapter has no items.
        View emptyView = View.inflate(mContext, R.layout.bm_empty_collection_view, null);
        emptyView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(emptyView);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The progress bar stays visible until loadCollectedApps hides it.
        mProgressBar.show();

        collectionAdapter = new BmCollectionRecyclerAdapter(mContext);
        mRecyclerView.setAdapter(collectionAdapter);

        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setFooterEnabled(false);
        loadCollectedApps();
    }

    public void loadCollectedApps() {
        // Runs the greenDAO query on the calling thread and keeps only rows whose Type equals this
        // fragment's collectionType.
        List<CollectedEntity> list = collectedEntityDao.queryBuilder().where(CollectedEntityDao.Properties.Type.eq(collectionType)).list();
        collectedApps.clear();

        for (CollectedEntity collected : list) {
            collectedApps.add(toAppListInfo(collected));
        }

        collectionAdapter.setData(collectedApps);
        mProgressBar.hide();
        // An empty result posts CollectionEditHideEvent(true, collectionType), so a listener can
        // hide the edit control for this type.
        if (collectedApps != null && collectedApps.size() == 0) {
            EventBus.getDefault().post(new CollectionEditHideEvent(true, collectionType));
        }
    }

    /**
     * @param collectedEntity collectedEntity
     * @return AppListInfo
     */
    public AppListInfo toAppListInfo(CollectedEntity collectedEntity) {
        AppListInfo appListInfo = new AppListInfo();
        // The app id goes through its string form to an int, with 0 as the fallback given to
        // NumberUtils.toInt. Example: appid 1234 becomes "1234", which becomes 1234.
        appListInfo.setId(NumberUtils.toInt(String.valueOf(collectedEntity.getAppid()), 0));
        appListInfo.setName(collectedEntity.getAppname());
        appListInfo.setIcon(collectedEntity.getIcon());
        appListInfo.setDownloadUrl(collectedEntity.getDownadress());
        appListInfo.setSizeName(collectedEntity.getContentlength());
        appListInfo.setPackageName(collectedEntity.getApppackagename());
        appListInfo.setSummary(collectedEntity.getBreif());
        appListInfo.setDownloadCount(collectedEntity.getDownloadCount());
        return appListInfo;
    }

    @Subscribe
    public void onEditStateChecked(CollectionEditStateEvent event) {
        // A null event leaves edit mode unchanged.
        if (event != null) {
            collectionAdapter.setEditMode(event.isEdit());
        }
    }

    @Override
    public int onAppAdded(Object obj) {
        AppInfo app = (AppInfo) obj;
        // Only apps present in AppCache reach the adapter here. Deletions below are forwarded
        // unconditionally.
        if (AppCache.contains(app.getAppid())) {
            collectionAdapter.onAppAdded(app);
        }
        // Returns 0 whether or not the app was forwarded.
        return 0;
    }

    @Override
    public void onAppStatusChanged(Object obj) {
        AppInfo app = (AppInfo) obj;
        if (AppCache.contains(app.getAppid())) {
            collectionAdapter.onAppStatusChanged(app);
        }
    }

    @Override
    public void onAppDeleted(Object obj) {
        AppInfo app = (AppInfo) obj;
        collectionAdapter.onAppDeleted(app);
    }

    /**
     * start edit mode
     */
    public void startEditMode() {
        collectionAdapter.startEditMode();
    }

    /**
     * end edit mode
     */
    public void cancelEditMode() {
        collectionAdapter.cancelEditMode();
    }

    /**
     * select all collected games and apps
     */
    public void selectAll() {
        collectionAdapter.selectAll();
    }

    /**
     * check list in Collection is empty
     */
    public boolean isListEmpty() {
        // Before the views are bound, or after unbind, the list is reported as not empty.
        if (mRecyclerView == null) {
            return false;
        }
        // Counts the adapter's items, not the collectedApps field.
        return mRecyclerView.getAdapter().getItemCount() == 0;
    }

    /**
     * @return true in edit mode
     */
    public boolean isInEditMode() {
        if (mRecyclerView == null) {
            return false;
        }
        // Assumes the adapter set in onViewCreated is still installed; a null recycler reports not
        // in edit mode.
        BmCollectionRecyclerAdapter adapter = (BmCollectionRecyclerAdapter) mRecyclerView.getAdapter();
        return adapter.isInEditMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDataLoaded(DataObject data) {

    }

    @Override
    public void onAppListLoaded(List<AppInfoEntity> list) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_collection_list;
    }

}
