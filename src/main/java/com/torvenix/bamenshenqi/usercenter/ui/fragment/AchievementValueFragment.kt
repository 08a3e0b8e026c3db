/*
 * A paged list of achievement records. The base fragment does the loading, using the layout, list
 * and refresh ids, adapter and view model that this class supplies. Callers create it through
 * newInstance, which puts a transFlag string in the arguments. initExtra then copies that string
 * into the view model.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.AchievementValueAdapter
import com.torvenix.bamenshenqi.usercenter.bean.AchievementDetailsEntity
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentAchievementValueBinding
import com.torvenix.bamenshenqi.usercenter.vm.AchievementValueVM

/**
 * desc   :   成就
 */
class AchievementValueFragment : BasePageLoadFragment<AchievementDetailsEntity, FragmentAchievementValueBinding>() {
    /**
     * A single adapter per fragment, and every call to createAdapter returns this same instance.
     */
    private val adapter28: AchievementValueAdapter = AchievementValueAdapter()
    /**
     * The view model is scoped to this fragment and is only created on the first call to
     * getPageViewModel.
     */
    private val viewModel: Lazy<AchievementValueVM> = viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_achievement_value
    }

    override fun getRecyclerViewId(): Int {
      return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
       return R.id.refreshLayout
    }

    override fun createAdapter(): BaseQuickAdapter<AchievementDetailsEntity, BaseViewHolder>? {
        return adapter28
    }



    override fun initExtra() {
        getPageViewModel().run {
            // If the arguments or the key are missing, transFlag becomes an empty string.
            transFlag=arguments?.getString(TRANS_FLAG) ?:""
        }
    }

    override fun getPageViewModel(): AchievementValueVM {
        return viewModel.value
    }
    companion object {
    private const val  TRANS_FLAG= "transFlag"
        /**
         * The flag goes into the fragment arguments, which Android keeps when it recreates the
         * fragment.
         */
        fun newInstance(transFlag:String)=AchievementValueFragment().apply {
            arguments = Bundle().apply {
                putString(TRANS_FLAG, transFlag)
            }
        }

    }
}
