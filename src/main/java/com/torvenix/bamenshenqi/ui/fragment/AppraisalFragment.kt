/*
 * Shows a paged, refreshable list of information items. The list, refresh and loading behaviour
 * come from BasePageLoadFragment through the ids, adapter and view model this fragment supplies.
 * Tapping an item opens a web page built from that item's fields. LoadSir's status layer wraps the
 * refresh layout and triggers a view-model refresh on reload. The first information load starts
 * from setupLoadSir.
 */
package com.torvenix.bamenshenqi.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.bean.information.InformationBean
import com.torvenix.bamenshenqi.databinding.FragmentAppraisalBinding
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import com.torvenix.bamenshenqi.ui.adapter.CourseAdapter
import com.torvenix.bamenshenqi.vm.mjb.InformationVM
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir

class AppraisalFragment: BasePageLoadFragment<InformationBean,FragmentAppraisalBinding>(),
    AppBarLayout.OnOffsetChangedListener {

    companion object {
        /**
         * Returns a fragment with an empty argument bundle.
         */
        fun newInstance(): AppraisalFragment {
            val args = Bundle()
            val fragment = AppraisalFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val courseAdapter = CourseAdapter()

    /**
     * viewModels scopes InformationVM to this fragment, so it is kept across configuration
     * changes.
     */
    private val informationViewModel by viewModels<InformationVM>()

    private val refreshLayoutId: Int = R.id.refreshLayout
    private val recyclerViewId: Int = R.id.recyclerView

    override fun getLayoutId(): Int {
        return R.layout.fragment_appraisal
    }

    override fun getRecyclerViewId(): Int {
        return recyclerViewId
    }

    override fun getRefreshLayoutId(): Int {
        return refreshLayoutId
    }


    override fun initAdapter(): BaseQuickAdapter<InformationBean, BaseViewHolder>? {
        courseAdapter.setOnItemClickListener { adapter, view, position ->
            val informationBean = courseAdapter.getItem(position)
            // Title and description are URI-encoded so that spaces or ampersands cannot split the
            // query, while id and updatetime are appended as they are.
            val url = StringBuffer("https://m.article-portal.example/app_article.html?")
                .append("id=").append(informationBean.id)
                .append("&name=").append(Uri.encode(informationBean.title))
                .append("&title=").append(Uri.encode(informationBean.description))
                .append("&time=").append(informationBean.updatetime)
            val intent = Intent(activity, BmWebViewActivity::class.java)
            intent.putExtra("url", url.toString())
            intent.putExtra("title", "星河工具箱")
            startActivity(intent)
        }
        return courseAdapter
    }

    override fun setupLoadSir() {
        // Registering on refreshLayout places the LoadSir status views over that layout. On
        // reload, the loading view is shown before refresh runs.
        LoadSir.getDefault().register(getBinding()?.refreshLayout,
            Callback.OnReloadListener {
                getLoadService()?.showCallback(LoadingCallback::class.java)
                getViewModel().refresh()
            }
        ).also {
            // Binding keeps the service so that getLoadService can return it later.
            bindLoadService(it)
        }
        getViewModel().loadInformation("2")
    }

    override fun getViewModel(): InformationVM  = informationViewModel

    /**
     * Offset changes of the app bar are ignored.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

    }
}
