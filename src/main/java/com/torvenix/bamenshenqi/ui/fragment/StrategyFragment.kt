/*
 * Feeds the shared page-load base with the layout, refresh and list ids, the information view
 * model set to type "3", and a CourseAdapter whose item taps open an article URL in the web view
 * activity. initData also registers the refresh layout with LoadSir, so a reload request shows the
 * loading callback and asks the view model to refresh. newInstance creates the fragment with an
 * empty argument bundle.
 */
package com.torvenix.bamenshenqi.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.bean.information.InformationBean
import com.torvenix.bamenshenqi.databinding.FragmentAppraisalBinding
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import com.torvenix.bamenshenqi.ui.adapter.CourseAdapter
import com.torvenix.bamenshenqi.vm.mjb.InformationVM
import com.kingja.loadsir.core.LoadSir

/**
 * 游戏攻略
 */
 class StrategyFragment : BasePageLoadFragment<InformationBean, FragmentAppraisalBinding>() {

    val adapter: CourseAdapter = CourseAdapter()
    private val viewModel: InformationVM by viewModels()

    // 这是一个伴生对象类
    companion object Factory {
        // The bundle carries no values; it only makes arguments non-null.
        fun newInstance() : StrategyFragment{
            val args = Bundle()
            val fragment = StrategyFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_appraisal

    override fun getViewModel() = viewModel

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun getRecyclerViewId(): Int = R.id.recyclerView

    override fun initAdapter(): BaseQuickAdapter<InformationBean, BaseViewHolder>? {
        // The URL is built as in SpecialFragment, with title and description percent-encoded and
        // id and updatetime appended raw. Here the item is typed non-null, so there is no null
        // check before use.
        adapter.setOnItemClickListener{_,_,position->
            val informationBean: InformationBean = adapter.getItem(position)
            informationBean.run {
                val url = StringBuffer("https://m.bamenhezi.com/app_article.html?").append("id=")
                    .append(informationBean.id)
                    .append("&name=")
                    .append(Uri.encode(informationBean.title))
                    .append("&title=")
                    .append(Uri.encode(informationBean.description))
                    .append("&time=")
                    .append(informationBean.updatetime)
                    .toString()
                val intent = Intent(activity, BmWebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", "八门神器")
                startActivity(intent)
            }
        }
        return adapter
    }

    override fun initData() {
        // LoadSir wraps the refresh layout. The lambda runs when a callback view asks to reload:
        // it switches to LoadingCallback, then calls refresh on the view model.
        setLoadService(LoadSir.getDefault().register(
            binding?.refreshLayout
        ) { v: View? ->
            val loadService = loadService
            loadService?.showCallback(LoadingCallback::class.java)
            viewModel.refresh()

        })
        // The type is set after the load service is registered, within the same initData call.
        viewModel.setType("3")
    }
}
