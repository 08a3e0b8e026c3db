/*
 * Shows a paged, refreshable list of rebate gift codes through BasePageLoadFragment, which is
 * given the layout, list and refresh view ids, the adapter and MyGiftVM. Tapping a row's copy
 * button puts that row's card number on the clipboard and shows a toast. After the view is
 * created, the fragment watches the ViewModel's rebate list result and posts its total on EventBus
 * as a ReceiveEvent.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.ReceiveEvent
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.bamenshenqi.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentRebateGiftCodeBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.RebateGiftCodeAdapter
import com.torvenix.bamenshenqi.appcenter.vm.MyGiftVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment

import app.common.ToastUtils

import org.greenrobot.eventbus.EventBus

class MyGiftRebateFragment : BasePageLoadFragment<RebateGiftCodeBean, FragmentRebateGiftCodeBinding>(), OnItemChildClickListener {

    // ViewModel
    private val giftViewModel by viewModels<MyGiftVM>()

    /**
     * Returns the fragment-scoped MyGiftVM, the same instance whose rebate list LiveData is
     * observed in onViewCreated.
     */
    override fun getPageViewModel() = giftViewModel

    // Adapter
    lateinit var rebateGiftCodeAdapter: RebateGiftCodeAdapter

    override fun getLayoutId(): Int = R.layout.fragment_rebate_gift_code
    override fun getRecyclerViewId(): Int = R.id.recycler_view
    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun createAdapter(): BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder> {
        return RebateGiftCodeAdapter(null).also {
            rebateGiftCodeAdapter = it
            it.setOnItemChildClickListener(this)
            // Only tv_copy is registered as a child click view, so it is the only child view whose
            // taps reach onItemChildClick.
            it.addChildClickViewIds(R.id.tv_copy)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is taken from the adapter's data by position before the view id is checked.
        val item = adapter.data[position] as RebateGiftCodeBean
        if (view.id == R.id.tv_copy) {
            val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("text", item.cardNo))
            ToastUtils.show(requireContext(), "复制成功~")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化
        lazyInit()

        // 观察数据
        getPageViewModel().rebateGiftCodeListLiveData.observe(viewLifecycleOwner) { bean: RebateGiftCodeListBean? ->
            // 通知返利礼包数量
            bean?.total?.let { total ->
                EventBus.getDefault().post(ReceiveEvent(2, total.toInt()))
            }
        }
    }

    companion object {
        fun newInstance(): MyGiftRebateFragment = MyGiftRebateFragment()
    }
}
