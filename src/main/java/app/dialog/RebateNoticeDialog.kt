/*
 * A title-less dialog that lists rebate gift codes and lets the user copy each code. The
 * constructor is private, so instances come from create, which passes the list on to init. Init
 * inflates the layout. initViews then wires a NoticeRebateAdapter to the list and registers the
 * copy button as a child click view. setClickListeners hooks up the confirm button, which just
 * dismisses, and the record button, which routes to "/userCenter/RebateActivity" before
 * dismissing.
 */
package app.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.Window
import app.common.RouterHelper
import app.common.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.bamenshenqi.appcenter.ui.adapter.NoticeRebateAdapter

class RebateNoticeDialog private constructor(private val context: Context, rebateGiftCodeBeans: MutableList<RebateGiftCodeBean>) : Dialog(context),
    OnItemChildClickListener {
    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null
    private var tvConfirm: android.widget.TextView? = null
    private var tvRequestRecord: android.widget.TextView? = null
    private var rebateAdapter : NoticeRebateAdapter ?= null


    init {
        // The no-title feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(View.inflate(context, R.layout.dialog_app_notice, null))
        initViews(rebateGiftCodeBeans)
        setClickListeners()
    }

    private fun initViews(rebateGiftCodeBeans: MutableList<RebateGiftCodeBean>) {
        recyclerView = findViewById(R.id.recycler_view)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvRequestRecord = findViewById(R.id.tv_request_record)
        rebateAdapter = NoticeRebateAdapter(null)
        // Only views registered here raise onItemChildClick, so this is what lets the copy button
        // in each row reach this dialog.
        rebateAdapter?.addChildClickViewIds(R.id.tv_copy)
        val linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        linearLayoutManager.orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
        this.recyclerView?.layoutManager = linearLayoutManager
        // The adapter is built with no data and receives the caller's list here, before it is
        // attached to the RecyclerView.
        rebateAdapter?.setNewInstance(rebateGiftCodeBeans)
        this.recyclerView?.adapter = rebateAdapter
        rebateAdapter?.setOnItemChildClickListener(this)
    }


    private fun setClickListeners() {
        tvConfirm?.setOnClickListener(this::onConfirmClick)
        tvRequestRecord?.setOnClickListener(this::onRecordClick)

    }

    private fun onRecordClick(view: View) {
        RouterHelper.navigate("/userCenter/RebateActivity")
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The row's item is read from the adapter's data at the clicked position and cast to
        // RebateGiftCodeBean before the view id is checked.
        val rebateGiftCodeBean = adapter.data[position] as RebateGiftCodeBean
        when (view.id) {
            R.id.tv_copy -> {
                // Copies the code's cardNo as plain text under the label "text", replacing
                // whatever the clipboard held, then shows a toast.
                val clipboard: android.content.ClipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                //将文本内容放到系统剪贴板里。
                clipboard.setPrimaryClip(ClipData.newPlainText("text", rebateGiftCodeBean.cardNo))
                ToastUtils.show(context, "复制成功~")
            }

        }

    }

    companion object {
        fun create(context: Context, rebateGiftCodeBeans: MutableList<RebateGiftCodeBean>): RebateNoticeDialog {
            return RebateNoticeDialog(context,rebateGiftCodeBeans)
        }
    }


}
