/*
 * Shows a drop-down list of locally stored user accounts under an anchor view and lets the user
 * pick one or delete one. Each show() call reads the accounts from AccountDatabase, builds a new
 * PopupWindow and adapter, and registers this object for row clicks and clear-button clicks. A row
 * click hands the record to the listener set by setListener and closes the popup. A clear click
 * removes the account from AccountStore, the database and the list, and closes the popup once the
 * list is empty.
 */
package app.dialog2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.forum.bean.SimpleUserLocalRecord
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.BmUserAdapter
import account.local.AccountDatabase
import account.local.AccountStore
import app.download.task.ListUtils

/**
 * 用户记录弹窗
 */
class UserRecordPopup(private val mContext: Context) : OnItemClickListener, OnItemChildClickListener {

    private var mPopupWindow: PopupWindow? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: BmUserAdapter? = null
    private var mDatas: MutableList<SimpleUserLocalRecord>? = null
    private var mListener: OnUserSelectedListener? = null

    fun show(asDropDownView: View?) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.pup_bm_user, null)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        // 创建 PopupWindow 对象
        mPopupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView?.layoutManager = linearLayoutManager
        AccountDatabase.initDatabase()
        mDatas = AccountDatabase.getAllUsers()
        // With no stored users a single empty record is shown instead, so the popup still has one
        // row.
        if (mDatas == null || mDatas!!.size == 0) {
            mDatas = ArrayList()
            mDatas!!.add(SimpleUserLocalRecord())
        }
        mAdapter = BmUserAdapter(mDatas)
        mRecyclerView?.adapter = mAdapter
        mPopupWindow?.setBackgroundDrawable(ColorDrawable())
        // Outside-touchable together with focusable lets taps outside the popup and the back key
        // close it.
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.isTouchable = true
        mPopupWindow?.isFocusable = true
        mPopupWindow?.showAsDropDown(asDropDownView, 0, 0)
        mAdapter?.setOnItemClickListener(this)
        mAdapter?.setOnItemChildClickListener(this)
        // Only views registered here reach onItemChildClick.
        mAdapter?.addChildClickViewIds(R.id.ib_user_clear)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ib_user_clear) {
            val size=if (mAdapter?.data==null) 0 else mAdapter?.data?.size
            // Guards against a stale position, e.g. a tap reported for position 3 when the data
            // holds 3 records (indexes 0 to 2) returns early.
            if ( position >= size ?: 0) {
                return
            }
            val record: SimpleUserLocalRecord? = mAdapter?.data?.get(position)
            // The signed-in account's record cannot be removed from this list.
            if (ListUtils.isCurrentUser(record)) {
                return
            }
            // Both stores are updated by username before the row leaves the list.
            AccountStore.removeAccount(record?.username)
            AccountDatabase.removeUser(record?.username)
            mDatas?.removeAt(position)
            // Removing the last remaining record closes the popup instead of redrawing an empty
            // list.
            if (mDatas != null && (mDatas?.size ?: 0) > 0) {
                mAdapter?.notifyDataSetChanged()
            } else {
                mPopupWindow?.dismiss()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val record: SimpleUserLocalRecord? = mAdapter?.data?.get(position)
        // Rows with a null or empty username are ignored and leave the popup open.
        if (TextUtils.isEmpty(record?.username)) {
            return
        }
        // The listener is notified before the popup is dismissed.
        mListener?.onUserSelected(record)
        mPopupWindow?.dismiss()
    }

    interface OnUserSelectedListener {
        fun onUserSelected(recoder: SimpleUserLocalRecord?)
    }

    fun setListener(listener: OnUserSelectedListener?) {
        mListener = listener
    }
}
