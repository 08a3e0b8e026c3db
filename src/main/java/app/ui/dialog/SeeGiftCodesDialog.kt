/*
 * Shows a dialog with a vertical, height-limited list of gift codes, each row with its own copy
 * button. Tapping copy puts that code on the clipboard and marks the row as copied. It also
 * appends the code to a string list kept through PrefsUtils. When the dialog is built, toCdkBeans
 * reads the same stored list to mark codes copied earlier. The confirm button only dismisses the
 * dialog.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.bean.CdkCodeBean
import com.torvenix.bamenshenqi.basecommons.view.MaxHeightRecyclerView
import com.torvenix.bamenshenqi.basecommons.view.adapter.GiftCodeListAdapter
import app.common.PrefsUtils
import app.common.ToastUtils

/**
 * Codes are shown in the order of mCDKs.
 */
class SeeGiftCodesDialog(private val mContext: Context, private val mCDKs: List<String>) : Dialog(mContext), OnItemChildClickListener {
    private val mRootView: View = View.inflate(mContext, R.layout.dialog_see_gift_codes, null) //根布局

    private var mTvTitle: TextView? = null // 设置标题
    private var mTvSure: TextView? = null // 按钮
    private var mRvGiftCodes: MaxHeightRecyclerView? = null
    private var mAdapter: GiftCodeListAdapter? = null

    /**
     * The platform requires the no-title feature to be requested before setContentView. initViews
     * must come after it, because findViewById searches the content set here.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 加载UI渲染
        setContentView(mRootView)
        initViews()
    }

    private fun initViews() {
        setCanceledOnTouchOutside(true)
        mTvTitle = findViewById(R.id.tv_title)
        mTvSure = findViewById(R.id.tv_sure)
        mRvGiftCodes = findViewById(R.id.rv_gift_codes)
        val mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRvGiftCodes?.layoutManager = mLayoutManager
        // Copied flags are computed once, here, from the stored list at construction time.
        mAdapter = GiftCodeListAdapter(toCdkBeans(mCDKs))
        // Only tv_copy_code is registered, so onItemChildClick fires for that view alone.
        mAdapter?.addChildClickViewIds(R.id.tv_copy_code)
        mAdapter?.setOnItemChildClickListener(this)
        mRvGiftCodes?.adapter = mAdapter
        mTvSure?.setOnClickListener { this@SeeGiftCodesDialog.dismiss() }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.tv_copy_code -> {
                (adapter.data[i] as CdkCodeBean).isCopy = true
                adapter.notifyItemChanged(i)
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Reads the code from mAdapter, the adapter this dialog registered itself on, at
                // the same position i.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", mAdapter?.data?.get(i)?.code))
                ToastUtils.show(context, "复制成功")
                // Read, append, write back. Copying the same code again adds a duplicate entry,
                // and contains still matches it.
                val copiedCodes = loadCopiedCodes()
                copiedCodes.add(mAdapter?.data?.get(i)?.code)
                PrefsUtils.putStringList("SeeGiftCodesDialog", "cdkSize", "cdkName", copiedCodes)
            }
        }
    }

    fun toCdkBeans(cdkStr: List<String>): List<CdkCodeBean> {
        val list: MutableList<CdkCodeBean> = ArrayList()
        // 获取已复制过的CDK，比较后标记是否已复制
        val copiedCodes = loadCopiedCodes()
        for (cdk in cdkStr) {
            // An empty store gives false in both branches; the check only skips the lookup.
            if (copiedCodes.isNotEmpty()) {
                list.add(CdkCodeBean(cdk, copiedCodes.contains(cdk)))
            } else {
                list.add(CdkCodeBean(cdk, false))
            }
        }

        return list
    }

    /**
     * The same three string keys are used when reading and writing the list, so they must stay
     * identical in both places.
     */
    private fun loadCopiedCodes(): MutableList<String?> {
        return PrefsUtils.getStringList("SeeGiftCodesDialog", "cdkSize", "cdkName")
    }
}
