/*
 * Shows a paged app list whose loading and refresh come from the base page-load fragment, with
 * NewGameTopVM supplying pages and AppColumnListAdapter drawing them. onAttached fetches the view
 * model and initExtra then gives it the data id, so that order lets the id reach it. The three
 * message callbacks pass a download AppInfo to the adapter to redraw its status or progress.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.newGame

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentNewGameTopBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.bamenshenqi.appcenter.vm.newgame.NewGameTopVM
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import download.cache.AppCache

open class NewGameTopFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentNewGameTopBinding>() {

    companion object {
        const val PAGE_SIZE = 10
        const val ARG_DATA_ID = "data_id"

        /**
         * The id is stored in the arguments under ARG_DATA_ID, and initExtra reads it back from
         * there; a null id comes back as null.
         */
        fun newInstance(dataId: String?): NewGameTopFragment {
            val fragment = NewGameTopFragment()
            val args = Bundle()
            args.putString(ARG_DATA_ID, dataId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_new_game_top

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    private var dataId: String? = null

    private var viewModel: NewGameTopVM? = null
    private var appColumnListAdapter: AppColumnListAdapter? = null

    override fun onAttached() {
        viewModel = getViewModel(NewGameTopVM::class.java)
    }

    /**
     * The adapter is kept in a field as well as returned, because the message callbacks update it
     * directly.
     */
    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        appColumnListAdapter = AppColumnListAdapter(context, null, "新游top榜")
        return appColumnListAdapter
    }

    override fun getPageViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return viewModel
    }

    /**
     * If viewModel is still null here, the id stays only in the fragment field and never reaches
     * the view model.
     */
    override fun initExtra() {
        arguments?.let {
            dataId = it.getString(ARG_DATA_ID)
            viewModel?.dataId = dataId
        }
    }


    override fun onMessageThree(any: Any?) {
        val appInfo = any as AppInfo?
        if (appColumnListAdapter != null && appColumnListAdapter != null) {
            appColumnListAdapter?.refreshItemStatus(appInfo)
        }
    }

    override fun onMessageTwo(any: Any?) {
        val appInfo = any as AppInfo?
        if (AppCache.contains(appInfo?.appid ?: -1L)) {
            if (appColumnListAdapter != null) {
                appColumnListAdapter?.notifyItemProgress(appInfo)
            }
        }
    }

    override fun onMessageOne(any: Any?): Int {
        val appInfo = any as AppInfo?
        if (AppCache.contains(appInfo?.appid ?: -1L)) {
            if (appColumnListAdapter != null && appColumnListAdapter != null) {
                appColumnListAdapter?.refreshItemStatus(appInfo)
            }
        }
        // The status refresh is only a side effect; the result is the base implementation's value,
        // unchanged.
        return super.onMessageOne(any)
    }
}
