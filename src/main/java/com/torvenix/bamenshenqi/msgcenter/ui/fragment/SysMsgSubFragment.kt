package com.torvenix.bamenshenqi.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnUpFetchListener
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.msgcenter.ui.rvadapter.BmSysSubMessageAdapter
import com.torvenix.bamenshenqi.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMessageSysSublistBinding
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.JumpRouter

class SysMsgSubFragment: LazyVmFragment<FragmentMessageSysSublistBinding>() {
    var messageType: String? = null
    var targetId: String? = null
    var loadService: LoadService<*>? = null
    var adapter = BmSysSubMessageAdapter()
    val viewModel by viewModels<UserMessageViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_sys_sublist
    }

    override fun initView() {
        viewModel.listData.observe(this, ::onMessagesLoaded)
        viewModel.noMoreEvent.observe(this, ::disableUpFetch)
        viewModel.loadFailedEvent.observe(this, ::stopUpFetching)
        viewModel.emptyEvent.observe(this, ::showEmpty)
        viewModel.errorMsg.observe(this, ::showError)
    }

    override fun lazyInit() {
        binding?.recyclerView?.let { loadService = LoadSir.getDefault().register<Any>(it) { view -> retryLoad(view) } }
        viewModel.targeted = true
        arguments?.let {
            messageType = it.getString("type")
            targetId = it.getString("targetId")
            viewModel.msgType = messageType?.toInt() ?: -1
            viewModel.targetId = targetId
        }

        adapter = BmSysSubMessageAdapter()
        adapter.upFetchModule.setOnUpFetchListener(OnUpFetchListener { loadMore() })
        adapter.upFetchModule.isUpFetchEnable = true
        adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int -> openMessage(baseQuickAdapter, view, position) }
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        adapter.upFetchModule.isUpFetching = true
        viewModel.refresh()
    }

    /**
     * 控制列表滚动到最底部，同样是向上加载更多模式
     */
    private fun scrollToBottom() {
        //滚动到最底部
        binding?.recyclerView?.layoutManager?.let {
            (it as LinearLayoutManager).scrollToPositionWithOffset(adapter.headerLayoutCount +
                    adapter.data.size - 1, 0)
        }
    }


    private fun disableUpFetch(noMore: Unit) {
        adapter.upFetchModule.isUpFetchEnable = false
    }

    private fun stopUpFetching(loadFailed: Unit) {
        adapter.upFetchModule.isUpFetching = false
    }

    private fun onMessagesLoaded(msgList: List<UserMessageEntity>?) {
        adapter.upFetchModule.isUpFetching = false
        loadService?.showSuccess()
        val page = viewModel.page
        if (page == 1) {
            adapter.setList(msgList)
            scrollToBottom()
        } else if (!msgList.isNullOrEmpty()) {
            adapter.addData(0, msgList!!)
        }
    }

    private fun showEmpty(nothing: Unit) {
        loadService?.showCallback(EmptyCallback::class.java)
    }

    private fun showError(errorMsg: String?) {
        if (!BmNetWorkUtils.isNetworkConnected()) {
            loadService?.showCallback(TimeoutCallback::class.java)
        } else {
            loadService?.showCallback(ErrorCallback::class.java)
        }
    }

    /**
     * 重新拉取
     */
    private fun retryLoad(view: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        viewModel.refresh()
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        adapter.upFetchModule.isUpFetching = true
        viewModel.loadNextPage()
    }

    /**
     * 打开消息
     */
    private fun openMessage(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val msg = baseQuickAdapter.data[position] as UserMessageEntity?
        msg?.let {
            val params = Bundle()
            params.putString("title", it.title)
            JumpRouter.openJumpUrl(context, it.jumpRule, params)
        }
    }

    companion object {
        @JvmStatic
        fun create(type: String,targetId: String): SysMsgSubFragment {
            return SysMsgSubFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putString("targetId", targetId)
                }
            }
        }
    }
}
