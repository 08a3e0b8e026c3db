package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppSearchBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment

/**
 * 搜索结果: the games of the keyword the search page hands on (jump_common_list_keyword), shown
 * by the common game list in this page's frame.
 */
class AppSearchListFragment : BaseVmFragment<FragmentAppSearchBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_app_search

    override fun initView() {
        val root = binding?.root ?: return
        if (root.id == View.NO_ID) root.id = View.generateViewId()
        if (childFragmentManager.findFragmentById(root.id) == null) {
            childFragmentManager.beginTransaction()
                .replace(root.id, AppCommonListFragment.newInstance(arguments))
                .commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): AppSearchListFragment =
            AppSearchListFragment().apply { arguments = bundle }
    }
}
