/*
 * Shows a paged, refreshable list of app entries for one zero-yuan column, chosen by an integer id
 * passed in the fragment arguments. newInstance puts the id in a Bundle, and lazyInit reads it
 * back and gives it to the view model before the base class's own lazyInit runs. The base class is
 * handed the layout, the recycler and refresh view ids, and the adapter.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentZeroYuanZoneBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ZeroYuanColumnAdapter
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.ZeroYuanColumnVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

class ZeroYuanColumnFragment: BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanZoneBinding>() {
    private val viewModel: ZeroYuanColumnVM by viewModels()
    private var dataId: Int? = 0

    override fun getLayoutId(): Int? = R.layout.fragment_zero_yuan_list

    override fun lazyInit() {
        // A missing Bundle or key gives 0, so the view model's id falls back to 0.
        dataId = arguments?.getInt("data_id", 0)
        getPageViewModel().dataId = dataId?: 0
        // Called only after the id is set on the view model, so anything the base class starts
        // here already sees it.
        super.lazyInit()
    }

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        return ZeroYuanColumnAdapter(null)
    }

    override fun getPageViewModel(): ZeroYuanColumnVM {
        return viewModel
    }


    companion object {
        /**
         * Stores the column id under "data_id", the key that lazyInit reads back.
         */
        fun newInstance(dataId: Int): ZeroYuanColumnFragment{
            return ZeroYuanColumnFragment().apply {
                arguments = Bundle().apply {
                    putInt("data_id", dataId)
                }
            }
        }
    }
}
