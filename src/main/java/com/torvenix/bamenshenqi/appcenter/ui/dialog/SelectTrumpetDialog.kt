/*
 * Lets the user pick one ChildUsersBean from a list and passes it to a callback on confirm.
 * Building the dialog through create sets up the window and calls initView, which wires the
 * adapter and the buttons. onItemClick keeps exactly one item flagged and records it in
 * selectedBean, which the confirm button passes to trumpetInfo before dismissing.
 */
package com.torvenix.bamenshenqi.appcenter.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.bamenshenqi.appcenter.databinding.DialogSelectTrumpetBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.SelectTrumpetAdapter
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat

class SelectTrumpetDialog private constructor(
    context: Context,
    cancel: Boolean,
    var childUsersList: MutableList<ChildUsersBean>,//喇叭列表 ,
    private var trumpetInfo: (ChildUsersBean) -> Unit,//选中返回的喇叭信息
) : Dialog(
    context
), OnItemClickListener {
    var adapter: SelectTrumpetAdapter? = null
    var selectedBean: ChildUsersBean? = null
    var binding: DialogSelectTrumpetBinding? = null

    /**
     * Runs at construction, so the dialog is fully built before show(). requestWindowFeature
     * precedes setContentView, as Android requires.
     */
    init {
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select_trumpet, null, false)
        binding?.root?.let { setContentView(it) }
        // The cancel argument decides whether a tap outside the dialog closes it.
        setCanceledOnTouchOutside(cancel)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }


    companion object {
        fun create(
            context: Context,
            cancel: Boolean,
            childUsersList: MutableList<ChildUsersBean>,
            trumpetInfo: (ChildUsersBean) -> Unit
        ): SelectTrumpetDialog {
            return SelectTrumpetDialog(context, cancel, childUsersList, trumpetInfo)
        }
    }

    private fun initView() {
        adapter = SelectTrumpetAdapter(childUsersList)
        adapter?.addChildClickViewIds(R.id.tv_copy)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(this)

        // Cancel dismisses without calling trumpetInfo.
        binding?.tvCancel?.clickNoRepeat {
            dismiss()
        }

        // With nothing selected, confirm does nothing and the dialog stays open.
        binding?.tvConfirm?.clickNoRepeat {
            selectedBean?.run {
                trumpetInfo(this)
                dismiss()
            }
        }

    }

    /**
     * Keeps a single selection: every flag is cleared, then the tapped item's flag is set. For
     * example, tapping position 2 after position 0 leaves only item 2 flagged and stores it in
     * selectedBean. notifyDataSetChanged then rebinds all rows so each reflects the new flags.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter?.data?.forEach { it.flag = false }
        selectedBean = this.adapter?.data?.get(position)
        val bean = this.adapter?.data?.get(position)
        bean?.flag = true
        this.adapter?.notifyDataSetChanged()
    }
}
