/*
 * Shows the system-notice list through BasePageLoadFragment, backed by one NoticeAdapter and a
 * fragment-scoped UserMessageViewModel whose msgType is set to 2 on attach. lazyInit adds a
 * decoration that labels expired entries, and it forwards MineRedMsgVM's unread count to the push
 * SDK's badge. Tapping a row opens its jump rule. If the row is unread, it is also marked read on
 * the server and locally, the shared notice count is lowered and the count is posted on EventBus.
 */
package com.torvenix.bamenshenqi.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.common.JumpRouter
import app.common.RequestParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.sdk.PushManager
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.msgcenter.ui.widget.MessageExpireDecoration
import com.torvenix.bamenshenqi.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.bamenshenqi.mvp.ui.adapter.messageCenter.NoticeAdapter
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMessageListBinding
import com.torvenix.bamenshenqi.usercenter.event.MessageCountEntity
import com.torvenix.bamenshenqi.usercenter.vm.MineRedMsgVM
import org.greenrobot.eventbus.EventBus

/**
 * 消息对应的系统通知
 */
class NoticeFragment : BasePageLoadFragment<UserMessageEntity, FragmentMessageListBinding>(), OnItemClickListener {

    private val redMsgViewModel by viewModels<MineRedMsgVM>()
    private val userMessageViewModel by viewModels<UserMessageViewModel>()
    override fun getRecyclerViewId(): Int = R.id.recycler_view
    override fun getLayoutId(): Int = R.layout.fragment_message_list
    override fun getRefreshLayoutId(): Int = R.id.refreshLayout
    /**
     * Single adapter instance reused by createAdapter, the section decoration and onItemClick, so
     * all of them see the same data list.
     */
    val adapter = NoticeAdapter()


    companion object {

        @JvmStatic
        fun newInstance(): NoticeFragment {
            val args = Bundle().apply {

            }
            return NoticeFragment().apply {
                arguments = args
            }
        }
    }
    override fun onAttached() {
        super.onAttached()
        getPageViewModel().msgType = 2
    }


    override fun createAdapter(): BaseQuickAdapter<UserMessageEntity, BaseViewHolder>? {
        adapter.setOnItemClickListener(this@NoticeFragment)
        return adapter
    }

    override fun lazyInit() {
        super.lazyInit()
        context?.apply {
            binding?.recyclerView?.let {
                it.addItemDecoration(object : MessageExpireDecoration(this) {
                    override fun getSectionTitle(position: Int): String? {
                        // The bounds check gives an empty title for positions outside the loaded
                        // data, such as -1 or an index past the last item.
                        adapter.takeIf {
                            it.data.size > 0 && position >= 0 && position < it.data.size
                        }?.apply {
                            val userMessageEntity = data[position]
                            // A row with expireFlag 0 gets the 以下是过期消息 section title. Every other
                            // row gets an empty string.
                            if (userMessageEntity.expireFlag == 0) {
                                return "以下是过期消息";
                            }
                        }
                        return "";
                    }
                })
            }
        }

        fun updateHwBadgeNum(integer: Int) {
            PushManager.getInstance().setHwBadgeNum(context, integer);
        }

        redMsgViewModel.run {
            // Each new unread count is pushed to the badge, with the fragment as the observing
            // lifecycle owner.
            unReadCount.observe(this@NoticeFragment) {
                updateHwBadgeNum(it)
            }
        }
    }

    /**
     * Marks every loaded row read and zeroes its unread number in memory only, then redraws the
     * whole list. No request is sent.
     */
    fun createLayoutManager() {
        for (data in adapter.data) {
            data.readState = 1
            data.unreadNum = 0
        }
        adapter.notifyDataSetChanged()
    }

    override fun getPageViewModel(): UserMessageViewModel {
        return userMessageViewModel
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The field is named explicitly because the parameter of the same name shadows it and is
        // typed only with star projections.
        val item = this.adapter.getItem(position)
        val bundle = Bundle()
        bundle.putString("title", item.title)
        bundle.putString("extraTipOffTargetId", item.id.toString())
        JumpRouter.openJumpUrl(context, item.jumpRule, bundle)
        // Already-read rows only navigate. An unread row is reported with type 2 and its id, then
        // updated in place. The shared notice count drops by one, e.g. 5 to 4, before the
        // singleton is posted.
        if (item.readState != 1) {
            val params = RequestParams.buildBasicObjectParams(this.context)
            params["type"] = 2
            params["targetId"] = item.id
            getPageViewModel().markIdRead(params);
            item.readState = 1;
            adapter.notifyItemChanged(position)
            MessageCountEntity.getInstance().noticeNum = MessageCountEntity.getInstance().noticeNum - 1
            EventBus.getDefault().post(MessageCountEntity.getInstance());
        }
    }
}
