/*
 * Base fragment for paged home screens that turns template responses into adapter rows and reloads
 * the app lists shown inside each template. handleHomeData reads the page number, where "1" means
 * the first page, and picks a toast, the empty view, a load-more state or bindTemplates.
 * bindTemplates stops the refresh, then caches and replaces the rows on the first page or appends
 * them on later pages. loadHomeData observes the LiveData from the subclass's requestData and
 * hands each emission to handleLoadedItems. handleLoadedItems updates one adapter position, or
 * retries that position from page one.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.home

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.download.task.ListUtils
import app.common.RequestParams
import app.core.fragment.callback.FragmentCallback
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.bamenshenqi.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class HomeBaseFragment<T : ViewDataBinding> : BaseObserverLazyFragment<T>(), FragmentCallback {

    abstract fun getDataId(): String

    abstract fun getViewModel(): HomeBaseVM?

    abstract fun getAdapter(): HomeMultipleItemRvAdapter?

    abstract fun onLoadMoreFailed()

    abstract fun onLoadMoreEmpty()

    abstract fun showToast(error: String?)

    abstract fun setRefreshing(refreshing: Boolean)

    abstract fun getRefreshLayout(): SmartRefreshLayout?

    abstract fun showEmptyView()

    /**
     * The position identifies the adapter item whose app list is being loaded. A null return means
     * no observer is attached and nothing further happens.
     */
    abstract fun requestData(
        position: Int,
        requestParams: MutableMap<String, String?>
    ): MutableLiveData<List<AppInfoEntity?>?>?

    /**
     * 绑定模板数据
     */
    fun handleHomeData(bean: DataHomeContentBean?, pageNum: String) {
        // A missing response is handled by page: the first page reports the failure with a toast,
        // and later pages signal a load-more failure.
        if (bean == null) {
            if (TextUtils.equals("1", pageNum)) {
                showToast("数据加载失败，请稍后再试~")
            } else {
                onLoadMoreFailed()
            }
            return
        }

        // The comparison is on exact strings, so only "1" counts as the first page.
        val isFirstPage = TextUtils.equals("1", pageNum)
        if (isFirstPage) {
            // 初始数据
            if ((bean.templates?.size ?: 0) > 0) {
                bean.templates?.let {
                    bindTemplates(isFirstPage, bean.pageSize, it)
                }
            } else {
                showEmptyView()
            }
        } else {
            // 非初始数据
            if ((bean.templates?.size ?: 0) > 0) {
                bean.templates?.let {
                    bindTemplates(isFirstPage, bean.pageSize, it)
                }
            } else {// 非首页没有更多数据
                // An empty later page ends paging rather than clearing the rows already shown.
                onLoadMoreEmpty()
            }
        }
    }

    /**
     * 请求模板应用数据
     */
    fun loadHomeData(context: Context, position: Int, pageNum: String, pageSize: String, dataId: String) {
        // The basic params are copied into a new map, so the paging keys added below stay local to
        // this request.
        val params = HashMap<String, String?>(RequestParams.buildBasicParams(context))
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        params["dataId"] = dataId

        val observer = requestData(position, params)
        // Observing with this fragment as owner ties delivery to its lifecycle. Each call attaches
        // a new observer.
        observer?.observe(this) { appInfo ->
            if (appInfo == null) {
                handleLoadedItems(
                    context, position,
                    params["pageNum"],
                    params["pageSize"],
                    params["dataId"], null
                )
            } else {
                handleLoadedItems(
                    context, position,
                    params["pageNum"],
                    params["pageSize"],
                    params["dataId"], appInfo
                )
            }

        }
    }

    /**
     * 处理加载完成的模板应用数据
     */
    private fun handleLoadedItems(
        context: Context,
        position: Int,
        pageNum: String?,
        pageSize: String?,
        dataId: String?,
        itemsBeans: List<AppInfoEntity?>?
    ) {
        // A non-empty list replaces the apps at that adapter position, and no retry follows.
        if (!ListUtils.isEmpty(itemsBeans)) {
            getAdapter()?.refreshAppInfoList(position, itemsBeans as List<AppInfoEntity>)
            return
        }

        // 非第一页数据为空时，从第一页重新请求
        if (pageNum == null || Integer.valueOf(pageNum) != 1) {
            val positions = getAdapter()?.getItemPositions()
            positions?.put(position, 0)
            loadHomeData(context, position, "1", pageSize ?: "10", dataId ?: "0")
        }
    }

    /**
     * 绑定模板数据
     * @param isFirstPage   是否是首页数据
     * @param size          数据条数
     * @param items         模板数据
     */
    @SuppressLint("CheckResult")
    fun bindTemplates(isFirstPage: Boolean, size: Int, items: List<BmHomeNewTemplates>) {
        // The refresh indicator is stopped first, so it ends even if no rows are produced.
        setRefreshing(false)
        getRefreshLayout()?.finishRefresh(true)

        var datas: List<HomeMultipleTypeModel>? = null
        if (isFirstPage) {
            activity?.application?.let {
                // Only first-page templates are cached, under getDataId().
                getViewModel()?.saveCacheData(it, getDataId(), items)
            }
            datas = context?.let { HomeMultipleTypeModel.transformTemplatesDatas(it, items) }
            getAdapter()?.setNewData(datas?.toMutableList())
        } else {
            if (items.isNotEmpty()) {
                context?.let {
                    datas = HomeMultipleTypeModel.transformTemplatesDatas(it, items)
                }
                datas?.let { getAdapter()?.addData(it) }
            }
        }

        // Load-more is marked complete on both paths, so a later page can be requested.
        getAdapter()?.loadMoreModule?.loadMoreComplete()
    }

}
