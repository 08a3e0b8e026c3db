/*
 * Shows a lazily loaded welfare list together with a sign-in summary card. initView ties three
 * LiveData streams from WelfareCenterVM to onErrorState, onListLoaded and renderSignTask. lazyInit
 * then builds the list, wraps the refresh layout in a LoadSir load service and starts the first
 * fetch. Pull-to-refresh requests both the list and the sign-in info again, while the load-service
 * retry requests only the list. loadService and adapter stay null until lazyInit runs, so every
 * render path reaches them through safe calls.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.utils.setThrottledClick
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentWelfareBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.SignTaskInfoBean
import com.torvenix.bamenshenqi.welfarecenter.bean.WelfareListBean
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.WelfareAdapter
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.WelfareCenterVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.core.common.base.binding.DataBindingConfig
import app.shared.base.common.event.CommentEvent
import app.common.NavigationHelper
import app.common.RouterHelper
import app.usercenter.BindingVariables
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import account.local.LoadSirHelper
import account.local.StatusBarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @Description 福利
 */
class WelfareFragment : LazyVmFragment<FragmentWelfareBinding>() {

    private val viewModel : WelfareCenterVM by viewModels()

    /**
     * Created in lazyInit around refreshLayout, and switched among loading, timeout, error, empty
     * and success states by the callbacks below.
     */
    private var loadService: LoadService<Any>? = null
    private var adapter: WelfareAdapter? = null

    override fun createBindingVariables(): DataBindingConfig? {
        // The view model is passed both to the config and as the VIEW_MODEL binding variable, so
        // the layout and binding.viewModel (used by onRetryClick and onItemClick) see the same
        // instance.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingVariables.VIEW_MODEL, viewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_welfare
    }

    override fun initView() {
        // These observers are attached in initView, before lazyInit sends any request, so the
        // first results are not missed.
        viewModel.errorCode.observe(this) {
            onErrorState(this, it)
        }
        viewModel.welfareList.observe(this) {
            onListLoaded(this, it)
        }
        viewModel.signTaskInfoLiveData.observe(this) {
            renderSignTask(this, it)
        }
    }

    override fun lazyInit() {
        binding?.run {
            // The title bar's height is set to the status bar height, measured from the host
            // activity.
            val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(activity))
            rlTitle.layoutParams = lp
            refreshLayout.setOnRefreshListener(OnRefreshListener {
                onRefresh(this@WelfareFragment)
            })
            // Registering replaces refreshLayout in the view tree with the load service's
            // container. The lambda runs when a state callback asks for a retry.
            loadService = LoadSir.getDefault().register(refreshLayout) {
                onRetryClick(this@WelfareFragment, this, it)
            }
            adapter = WelfareAdapter()
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, position ->
                onItemClick(this, this@WelfareFragment, adapter, view, position)
            }

            // Taps within 2000 ms of the previous tap are ignored. A cached user who is not logged
            // in gets a CommentEvent posted instead of navigation. When no user is cached, the
            // check passes and navigation still happens.
            llWelfareSignContainer.setThrottledClick(2000L) {
                val user = SystemUserCache.getCurrentUser()
                if (user != null && !user.isLoginStatus()) {
                    EventBus.getDefault().post(CommentEvent(1, ""))
                    return@setThrottledClick
                }
                val bundle = Bundle().apply {
                    // Tells SignTaskActivity to sign in automatically when it opens.
                    putBoolean("autoSign", true)
                }
                RouterHelper.navigate(bundle, "/appCenter/SignTaskActivity")
            }
            refreshData()
        }
        // Registered only once lazyInit runs. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    private fun refreshData() {
        viewModel.requestWelfareList()
        viewModel.getSignTaskInfo()
    }

    private fun onRefresh(fragment: WelfareFragment) {
        fragment.refreshData()
    }

    @Subscribe
    fun onCommentEvent(commontEvent: CommentEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onRetryClick(fragment: WelfareFragment, binding: FragmentWelfareBinding, view: View) {
        // Shows the loading state first, then requests only the welfare list, not the sign-in
        // info.
        fragment.loadService?.showCallback(LoadingCallback::class.java)
        binding.viewModel?.requestWelfareList()
    }

    private fun onItemClick(
        binding: FragmentWelfareBinding,
        fragment: WelfareFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        binding.viewModel?.welfareList?.value?.apply {
            // Opens the item only when the position lies inside the current list. For example,
            // position 3 in a list of size 3 is ignored. A null url is passed on as an empty
            // string.
            if (i != -1 && size > i) {
                fragment.context?.let {
                    NavigationHelper.handleJumpUrl(
                        it,
                        false,
                        this.get(i).url ?: "",
                        "")
                }
            }
        }
    }

    private fun onErrorState(fragment: WelfareFragment, code: Int?) {
        // Any code other than 40100, including null, shows the timeout state when there is no
        // network and the error state otherwise. Code 40100 shows neither.
        if (code == null || code != 40100) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                fragment.loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                fragment.loadService?.showCallback(ErrorCallback::class.java)
            }
        } else {
            // When checkLoginExpired returns true, the method returns early and the refresh
            // indicator is not finished here.
            if (SystemUserCache.checkLoginExpired()) return
        }
        fragment.binding?.refreshLayout?.finishRefresh(false)
    }

    private fun onListLoaded(fragment: WelfareFragment, it: List<WelfareListBean>?) {
        // A null list changes nothing, not even the refresh indicator.
        it?.apply {
            if (isNotEmpty()) {
                // The list is copied into a new mutable list before it reaches the adapter.
                fragment.adapter?.setNewData(toMutableList())
                fragment.loadService?.showSuccess()
                fragment.binding?.refreshLayout?.finishRefresh(true)
            } else {
                LoadSirHelper.showEmpty(fragment.loadService, "抱歉,暂无数据", 0)
                fragment.binding?.refreshLayout?.finishRefresh(false)
            }
        }
    }

    private fun renderSignTask(fragment: WelfareFragment, userSignInfo: SignTaskInfoBean?) {
        // The card is made visible before the data is checked, so it stays visible even when
        // signInfo is too short to render.
        fragment.binding?.llWelfareSignContainer?.visibility = View.VISIBLE
        val signInfo = userSignInfo?.signInfo
        // At least three entries are needed, because index 1 fills the today text and index 2
        // fills the tomorrow text. For example, with signStatus 0, integralDoublingState 2 and
        // point 10, the card shows the doubled-sign-in wording with 10 points.
        if (signInfo != null && signInfo.size > 2) {
            val signRule = signInfo[1]
            var signDesc: String

            if (signRule.signStatus == 0) {
                if (userSignInfo.integralDoublingState == 2) {
                    signDesc =
                        "今日<font color=\"#FF5343\">签到翻倍</font>可领取<font color=\"#FF5343\">" + signInfo[1].point + "</font>积分"
                } else {
                    signDesc =
                        "今日签到可领取<font color=\"#FF5343\">" + signInfo[1].point + "</font>积分"
                }
                fragment.binding?.run {
                    signButton.text = "签到"
                    // Full opacity (255) marks the button as actionable. The signed-in branch dims
                    // it to 80.
                    signButton.background.alpha = 255
                    this.signDesc.text = ConvertUtils.htmlToSpanned(signDesc)
                }
            } else if (signRule.signStatus == 1) {
                fragment.binding?.run {
                    signButton.text = "已签到"
                    val signOKDesc = "明日签到可领取<font color=\"#FF5343\">" + signInfo[2].point + "</font>积分"
                    signButton.background.alpha = 80
                    this.signDesc.text = ConvertUtils.htmlToSpanned(signOKDesc)
                }
            }
        }
    }

}
