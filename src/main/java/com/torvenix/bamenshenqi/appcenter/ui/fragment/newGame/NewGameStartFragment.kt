/*
 * Shows a paged list of newly launched games, grouped under sticky headers by each entry's date.
 * It also keeps rows in step with download events. The base fragment delivers those events through
 * three message hooks. Two of the hooks forward progress or status to the adapter only when the
 * app id is in AppCache, and the third forwards status with no check.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.newGame

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentNewGameStartBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.bamenshenqi.appcenter.vm.newgame.NewGameStartVM
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.weight.StickyDecoration
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import download.cache.AppCache

class NewGameStartFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentNewGameStartBinding>() {
    companion object {
        fun newInstance():NewGameStartFragment {
            return NewGameStartFragment()
        }

        private const val PAGE_SIZE = 10
    }

    private var columnListAdapter: AppColumnListAdapter? = null

    private var viewModel: NewGameStartVM? = null

    override fun getLayoutId():Int {
        return R.layout.fragment_new_game_start
    }

    override fun onAttached() {
        viewModel = getViewModel(NewGameStartVM::class.java)
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }

    /**
     * The adapter is built here and kept in a field, because the header decoration and the message
     * hooks use it.
     */
    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        columnListAdapter = AppColumnListAdapter(context, null, getString(R.string.new_game_start))
        return columnListAdapter
    }

    override fun getPageViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return viewModel
    }

    override fun initExtra() {
        binding?.recyclerView?.addItemDecoration(object : StickyDecoration(context) {
            // The header is the entry's date string as it stands. It is "" when the date is empty
            // or the position is past the data list.
            override fun getGroupName(position: Int): String {
                if (columnListAdapter != null) {
                    val data: MutableList<AppInfoEntity>? = if (columnListAdapter != null) columnListAdapter!!.data else null
                    val size = if (columnListAdapter != null && data != null) columnListAdapter!!.data.size else 0
                    if (position < size) {
                        val entity: AppInfoEntity? = if (columnListAdapter != null && data != null) columnListAdapter!!.data[position] else null
                        if (!TextUtils.isEmpty(entity?.date)) {
                            return entity?.date.toString()
                        }
                    }
                }
                return ""
            }
        })
    }

    /**
     * Progress is forwarded only for apps in AppCache. A null message is looked up under id 0.
     */
    override fun onMessageTwo(any: Any?) {
        val appInfo = any as AppInfo?
        if (AppCache.contains(appInfo?.appid ?: 0L)) {
            columnListAdapter?.notifyItemProgress(appInfo)
        }
    }

    /**
     * Refreshes the row's status for cached apps. The result from the base class is still returned
     * either way.
     */
    override fun onMessageOne(any: Any?): Int {
        val appInfo = any as AppInfo?
        if (AppCache.contains(appInfo?.appid ?: 0L)) {
            columnListAdapter?.refreshItemStatus(appInfo)
        }
        return super.onMessageOne(any)
    }

    /**
     * Unlike the other two hooks, this one refreshes the status without checking AppCache.
     */
    override fun onMessageThree(any: Any?) {
        val appInfo = any as AppInfo?
        columnListAdapter?.refreshItemStatus(appInfo)
    }
}
