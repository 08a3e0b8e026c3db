/*
 * Shows the user's treasure record list as a paged, pull-to-refresh list. Paging and refresh come
 * from BasePageLoadFragment, which is given the view model, the layout, the refresh layout id, the
 * recycler id and the adapter through the overrides here. Tapping a row with a goods number opens
 * the take-treasure detail screen for that number. When the fragment sets up its extras, it also
 * posts a TreasureDetailState event on the default EventBus.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import accounttransaction.model.TreasureDetailState
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.rvadapter.TreasureRecordAdapter
import com.torvenix.accounttransaction.viewModel.TreasureRecordViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentTreasureRecordListBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import org.greenrobot.eventbus.EventBus

class TreasureRecordFragment : BasePageLoadFragment<TreasureRecordBean, FragmentTreasureRecordListBinding>() {

    private val viewModel by viewModels<TreasureRecordViewModel>()

    override fun getPageViewModel() = viewModel

    override fun getRefreshLayoutId() = R.id.srl_treasure_record

    override fun getRecyclerViewId() = R.id.rv_treasure_record

    /**
     * A single adapter instance is created with the fragment, so createAdapter returns the same
     * object whose click listener it configures.
     */
    private val adapter = TreasureRecordAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_treasure_record_list
    }

    override fun createAdapter(): BaseQuickAdapter<TreasureRecordBean, BaseViewHolder>? {
        // 设置item点击事件
        adapter.setOnItemClickListener { _, _, position ->
            val goodsNo = adapter.getItem(position).goodsNo
            // Rows without a goods number do nothing when tapped, since the detail screen needs it
            // as its "id" extra.
            if (goodsNo != null) {
                val intent = Intent(requireContext(), TakeTreasureDetailActivity::class.java)
                intent.putExtra("id", goodsNo)
                startActivity(intent)
            }
        }
        return adapter
    }

    override fun initExtra() {
        // The event is posted after the base setup, to any subscriber registered on the default
        // bus at that moment.
        super.initExtra()
        // 通过EventBus发送状态事件
        EventBus.getDefault().post(
            TreasureDetailState(2)
        )
    }
}
