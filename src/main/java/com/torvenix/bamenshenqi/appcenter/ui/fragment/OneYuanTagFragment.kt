/*
 * Shows a paged list of apps for one tag, loaded through OneYuanTagVM by the BasePageLoadFragment
 * base class. In lazyInit it copies the `data_id` argument and the joined feature-property ids
 * into the view model. It then registers a LoadSir load service on the refresh layout, whose retry
 * reloads the list from the first page. Only after that does it call super.lazyInit().
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentZeroYuanListBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.OneYuanTagAdapter
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.OneYuanTagVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.kingja.loadsir.core.LoadSir

class OneYuanTagFragment : BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanListBinding>() {
    private val viewModel: OneYuanTagVM by viewModels()
    /**
     * Null when there are no arguments; it is stored on the view model as 0 in that case.
     */
    private var dataId: Int? = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_zero_yuan_list
    }

    /**
     * 返回RecyclerView的Id
     */
    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }

    override fun lazyInit() {
        dataId = if (arguments != null) requireArguments().getInt(DATA_ID_KEY, 0) else null
        getPageViewModel().dataId = dataId?: 0
        val featurePropertyIds: IntArray? =
            if (arguments != null) requireArguments().getIntArray(FEATURE_PROPERTY_IDS_KEY) else null
        // Joins the ids with commas by appending "," after each id and dropping the last
        // character: [3, 7, 12] gives "3,7,12". A null or empty array leaves the view model's
        // featurePropertyIds unchanged.
        if (featurePropertyIds != null && featurePropertyIds.isNotEmpty()) {
            val builder = StringBuilder()
            for (i in featurePropertyIds.indices) {
                builder.append(featurePropertyIds.get(i)).append(",")
            }
            getPageViewModel().featurePropertyIds = builder.toString().substring(0, builder.length - 1)
        }
        // The load service wraps refreshLayout, and its retry callback goes to onRetryClick; this
        // is registered before super.lazyInit() is called.
        setLoadService(
            LoadSir.getDefault().register<Any>(
                mBinding?.refreshLayout
            ) { v: View -> this.onRetryClick(v) })
        super.lazyInit()
    }


    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder> {
        return OneYuanTagAdapter(null)
    }

    override fun getPageViewModel(): OneYuanTagVM {
        return viewModel
    }


    private fun onRetryClick(v: View) {
        // The page index is reset before refreshing, so a retry reloads from the first page.
        this.resetPageIndex()
        this.refreshData()
    }

    companion object {
        const val DATA_ID_KEY: String = "data_id"
        const val FEATURE_PROPERTY_IDS_KEY: String = "featurePropertyIds"


        /**
         * Both values are stored under the keys that lazyInit reads back; a null array is stored
         * as null, so no feature filter is set.
         */
        fun newInstance(
            dataId: Int,
            featurePropertyIds: IntArray?
        ): OneYuanTagFragment {
            val fragment = OneYuanTagFragment()
            val bundle = Bundle()
            bundle.putInt(DATA_ID_KEY, dataId)
            bundle.putIntArray(FEATURE_PROPERTY_IDS_KEY, featurePropertyIds)
            fragment.arguments = bundle
            return fragment
        }
    }
}
