/*
 * A paged list of bean transaction records for the cached user. The base fragment handles paging
 * with the ids, adapter and view model given here. initExtra turns the int passed to newInstance
 * into the view model's transFlag and sets the userId. It also registers a LoadSir load service on
 * contentLayout. That service's retry shows a loading state and then refreshes the data.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.BamenBeanAdapter
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.BamenBeanRecordInfo
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentBamenBeanListBinding
import com.torvenix.bamenshenqi.usercenter.vm.BamenBeanListVM
import com.kingja.loadsir.core.LoadSir
import app.download.util.SystemUserCache

class BamenBeanListFragment : BasePageLoadFragment<BamenBeanRecordInfo, FragmentBamenBeanListBinding>() {

    private val viewModel: Lazy<BamenBeanListVM> = viewModels()

    private val beanAdapter: BamenBeanAdapter = BamenBeanAdapter()


    override fun getLayoutId(): Int {
        return R.layout.fragment_bamen_bean_list
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }

    override fun createAdapter(): BaseQuickAdapter<BamenBeanRecordInfo, BaseViewHolder>? {
        return beanAdapter
    }

    override fun initExtra() {
        // Bundle.getInt returns 0 for a missing key, and null arguments give null. Neither value
        // matches a branch below.
        val requestParams = arguments?.getInt(REQUEST_PARAMS)
        // For example, 1 sets income and 2 sets expenditure. Any other value leaves transFlag as
        // the view model's default.
        when (requestParams) {
            1 -> getPageViewModel().transFlag = "income"
            2 -> getPageViewModel().transFlag = "expenditure"
        }
        // With no cached user, the id is 0.
        getPageViewModel().userId = SystemUserCache.getInstance()?.id ?: 0L

        //注册页面布局
        setLoadService(LoadSir.getDefault().register<Any>(binding?.contentLayout) {
            // On retry, the loading state is shown first and then refreshData reloads the list.
            getLoadService()?.showCallback(LoadingCallback::class.java)
            refreshData()
        })
    }



    override fun getPageViewModel(): BamenBeanListVM {
        return viewModel.value
    }

    companion object {
        private const val REQUEST_PARAMS = "requestParams"
        /**
         * The request type is stored as an int in the arguments so initExtra can read it back.
         */
        fun newInstance(requestParams: Int) =
            BamenBeanListFragment().apply {
                arguments = Bundle().apply {
                    putInt(REQUEST_PARAMS, requestParams)
                }
            }
    }
}
