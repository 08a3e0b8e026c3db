/*
 * Shows a paged game list through the shared page-load base fragment, with CommonGameListVM
 * supplying the pages. The view model is fetched on attach, given query parameters built from the
 * arguments at lazy init, and handed to the base class. The base class also receives the ids of
 * the layout's refresh and recycler views. Download events update the matching adapter rows.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentCommonGameListBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.CommonGameListAdapter
import com.torvenix.bamenshenqi.appcenter.vm.CommonGameListVM
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import app.config.BmConstants
import app.common.RequestParams
import download.cache.AppCache

class CommonGameListFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentCommonGameListBinding>() {

    private val refreshLayoutId: Int = R.id.refreshLayout

    private val recyclerViewId: Int = R.id.recycler_view

    private var listViewModel: CommonGameListVM? = null

    private var adapter:CommonGameListAdapter? =null

    companion object {
        fun newInstance(args:Bundle?):CommonGameListFragment{
            return CommonGameListFragment().also {
                it.arguments = args
            }
        }
    }

    /**
     * 请求参数
     */
    private fun buildQueryParams():MutableMap<String,Any>{
        val params = RequestParams.buildBasicObjectParams(context)
        arguments?.let {
            params["gameTagId"] = it.getInt(BmConstants.KEY_GAME_TAG_ID)
            params["customCategoryId"] = it.getInt(BmConstants.KEY_CUSTOM_CATEGORY)
            params["featurePropertyId"] = it.getInt(BmConstants.KEY_FEATURE_PROPERTY)
            params["rule"] =  it.getString(BmConstants.GAME_RULE,"hot")
            params["packageSizeStart"] = it.getLong(BmConstants.KEY_PACKAGE_SIZE_START,0)
            params["packageSizeEnd"] = it.getLong(BmConstants.KEY_PACKAGE_SIZE_END, Long.MAX_VALUE)
            params["filterRule"] = it.getInt("filterRule",0)
        }
        return params
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_common_game_list
    }

    override fun onAttached() {
        listViewModel = getViewModel(CommonGameListVM::class.java)
    }

    /**
     * Null until onAttached has run.
     */
    override fun getPageViewModel(): BasePageLoadViewModel<AppInfoEntity>? = listViewModel

    override fun lazyInit() {
        // Parameters are set before the base lazy init runs, so they are in place for whatever it
        // starts.
        listViewModel?.queryParams = buildQueryParams()
        super.lazyInit()
    }

    override fun getRecyclerViewId(): Int {
        return recyclerViewId
    }

    override fun getRefreshLayoutId(): Int {
        return refreshLayoutId
    }


    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        val rule: String? = arguments?.getString(BmConstants.GAME_RULE,"")
        val packageSizeStart: Long? = arguments?.getLong(BmConstants.KEY_PACKAGE_SIZE_START,0)
        val packageSizeEnd: Long? = arguments?.getLong(BmConstants.KEY_PACKAGE_SIZE_END, 0)
        // Here a missing rule reads as empty and a missing end as 0, so tags are ordered only for
        // an explicit hot rule with a start of 0 and an end of 0 or Long.MAX_VALUE.
        val isShow =  rule?.contains("hot") == true && packageSizeStart == 0L && (packageSizeEnd == Long.MAX_VALUE || packageSizeEnd == 0L)
        // The category id and title are passed to the adapter, defaulting to 0 and an empty
        // string.
        val eventCategoryId =arguments?.getInt(BmConstants.KEY_CUSTOM_CATEGORY) ?:0
        val eventTitle=  arguments?.getString("title")?:""
        adapter =  CommonGameListAdapter(null, eventCategoryId, eventTitle)
        adapter?.loadMoreModule?.preLoadNumber =6
        if(isShow){
            adapter?.showTagOrder = true
        }
        return adapter
    }

    /**
     * Refreshes the row for every event, without the AppCache check that the other two handlers
     * apply.
     */
    override fun onMessageThree(event: Any?) {
        val appInfo = event as AppInfo?
        adapter?.refreshDownloadItem(appInfo)
    }
    /**
     * Updates a row only when its app id is in AppCache; a null event checks id 0.
     */
    override fun onMessageTwo(event: Any?) {
        val appInfo = event as AppInfo?
        if (AppCache.contains(appInfo?.appid ?: 0L)) {
            adapter?.updateDownloadItem(appInfo)
        }
    }
    /**
     * Applies the same cache check as onMessageTwo but refreshes the row, then lets the base class
     * handle the event and supply the return value.
     */
    override fun onMessageOne(event: Any?): Int {
        val appInfo = event as AppInfo?
        if (AppCache.contains(appInfo?.appid ?: 0L)) {
            adapter?.refreshDownloadItem(appInfo)
        }
        return super.onMessageOne(appInfo)
    }
}
