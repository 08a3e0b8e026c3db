/*
 * Shows a paged list of upcoming games that the user can book, grouped under sticky headers, and
 * lets each row's button book or cancel. A tap on the button stores the row's position, app id,
 * name and booking end time in fields. It then either sends a cancel request or opens the reminder
 * dialog. The dialog's choice, plus a calendar permission check when a reminder is wanted, leads
 * to the booking request. The response to either request ends in updateAppointmentButton, which
 * reads those stored fields. The button is only changed when its row is on screen; the method then
 * flips the button and the row's local state and adds or removes a calendar event.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.newGame

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentNewGameAppointmentBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.NewTourReservationAdapter
import com.torvenix.bamenshenqi.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.weight.StickyDecoration
import app.dialog.AppointmentReminderDialog
import app.common.CalendarHelper
import app.common.GlideImageLoader
import app.common.RequestParams
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.download.util.SystemUserCache
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Gets its list paging from BasePageLoadFragment. It listens for child-view clicks itself, so the
 * adapter's click callbacks land in onItemChildClick.
 */
class NewGameAppointmentFragment : BasePageLoadFragment<AppInfoEntity, FragmentNewGameAppointmentBinding>(), OnItemChildClickListener {

    companion object {
        const val ARG_DATA_ID = "data_id"

        /**
         * Written into a row after a cancel. State 1 means booked, and any other value takes the
         * booking path on the next tap.
         */
        private const val STATE_NOT_SUBSCRIBED = 2

        // 日历读写权限
        private val CALENDAR_PERMISSIONS = arrayOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
        )
        const val REQUEST_CODE_CALENDAR = 123

        private const val PAGE_SIZE = 10

        /**
         * The id may be null. It is stored under ARG_DATA_ID, and initExtra reads it back and
         * hands it to the view model.
         */
        fun newInstance(dataId: String?): NewGameAppointmentFragment {
            val fragment = NewGameAppointmentFragment()
            val arg = Bundle()
            arg.putString(ARG_DATA_ID, dataId)
            fragment.arguments = arg
            return fragment
        }
    }


    private var appointmentAdapter: NewTourReservationAdapter? = null

    private var viewModel: NewGameAppointmentVM? = null

    private var dataId: String? = null
    private var appId = 0
    private var appName: String? = null
    /**
     * Filled from the tapped row and used as the time of the calendar event that a booking adds.
     */
    private var subscriptionEndTime //用户预约游戏之后对应的游戏的预约结束时间
            : String? = null
    /**
     * Adapter position of the last tapped row. The update after a request reads it, so it points
     * at whatever row sits at that index when the response arrives.
     */
    private var position = 0
    /**
     * Set by the dialog callback before the request is sent. Read later to decide whether a
     * calendar event is added.
     */
    private var reminderEnabled =
        true //是否需要在日历中预约（用户预约游戏的时候会弹出 “需要在日历中提醒” 的弹窗 ）
    private var tipDialog: AppointmentReminderDialog? = null

    //弹窗的ui创建及监听
    private fun createTipDialog() {
        val context: Context? = context
        if (context != null) {
            tipDialog = AppointmentReminderDialog(
                context
            ) { enabled ->
                reminderEnabled = enabled
                // The permission request is skipped when no reminder is wanted or access is
                // already granted.
                if (!enabled || CalendarHelper.hasCalendarPermission(context)) {
                    val payMap =
                        RequestParams.buildBasicObjectParams(
                            context
                        )
                    payMap["appId"] = appId.toString() + ""
                    // 构建订阅类型参数
                    val subscriptionTypes = StringBuffer()
                    // Type 1 is always sent, and 3 is appended only when a reminder was chosen, so
                    // the value is "1,3" or "1".
                    subscriptionTypes.append("1")
                    if (enabled) {
                        subscriptionTypes.append(",3")
                    }
                    payMap["subscriptionTypes"] = subscriptionTypes.toString()
                    if (viewModel != null) {
                        val newGameAppointment =
                            viewModel!!.getNewGameAppointment(payMap)
                        // Each emission refreshes the tapped row's button and closes the dialog.
                        // The observer is tied to the view's lifecycle.
                        newGameAppointment?.observe(viewLifecycleOwner, {
                            refreshButton()
                            tipDialog?.dismiss()
                        })
                    }
                } else {
                    // 请求日历权限
                    XXPermissions.with(this@NewGameAppointmentFragment)
                        .permission(*CALENDAR_PERMISSIONS)
                        .request(object : OnPermissionCallback {
                            // Repeats the booking request from the branch above, but only if the
                            // context is still alive when the callback arrives.
                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                if (!GlideImageLoader.isContextDestroyed(context)) {
                                    // 权限已授予，继续处理预约操作
                                    val payMap =
                                        RequestParams.buildBasicObjectParams(
                                            context
                                        )
                                    payMap["appId"] = appId.toString() + ""
                                    // 构建订阅类型参数
                                    val subscriptionTypes = StringBuffer()
                                    subscriptionTypes.append("1")
                                    if (enabled) {
                                        subscriptionTypes.append(",3")
                                    }
                                    payMap["subscriptionTypes"] = subscriptionTypes.toString()
                                    if (viewModel != null) {
                                        val newGameAppointment =
                                            viewModel!!.getNewGameAppointment(payMap)
                                        newGameAppointment?.observe(viewLifecycleOwner, {
                                            refreshButton()
                                            tipDialog?.dismiss()
                                        })
                                    }
                                }
                            }

                            // On denial a dialog explains the refusal. Its button type 3 opens
                            // this app's system settings page so access can be granted by hand.
                            override fun onDenied(permissions: MutableList<String>, flag: Boolean) {
                                if (!GlideImageLoader.isContextDestroyed(context)) {
                                    // 权限被拒绝，显示提示对话框
                                    DialogFactory.showThreeTextDialog(
                                        context,
                                        getString(R.string.permission_refusal_reminder),
                                        getString(R.string.permission_tips_content),
                                        getString(R.string.cancel),
                                        getString(R.string.go_to_authorize),
                                        object : BmCommonDialog.Callback {
                                            override fun onButtonClick(
                                                dialog: BmCommonDialog?,
                                                type: Int
                                            ) {
                                                if (type == 3) {
                                                    // 跳转到应用设置页面，让用户手动开启权限
                                                    val intent =
                                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                    intent.data = Uri.parse("package:" + context.packageName)
                                                    startActivity(intent)
                                                }
                                            }
                                        }).show()
                                }
                            }
                        })
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_game_appointment
    }

    /**
     * The view model is created here. initExtra and getPageViewModel both read it, so it must be
     * set before they run.
     */
    override fun onAttached() {
        viewModel = getViewModel(NewGameAppointmentVM::class.java)
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }

    /**
     * Keeps its own reference to the adapter, which the header decoration, the click handler and
     * the button update all read.
     */
    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        appointmentAdapter = NewTourReservationAdapter()
        appointmentAdapter?.setOnItemChildClickListener(this)
        return appointmentAdapter
    }

    override fun getPageViewModel(): BasePageLoadViewModel<AppInfoEntity>?{
        return viewModel
    }

    /**
     * Passes the data id to the view model, registers the appointment button for child clicks,
     * adds the sticky headers and builds the reminder dialog.
     */
    override fun initExtra() {
        if (arguments != null) {
            dataId = arguments?.getString(ARG_DATA_ID)
            if (viewModel != null) viewModel!!.dataId = dataId
        }
        appointmentAdapter?.addChildClickViewIds(R.id.tv_appointment)

        binding?.recyclerView?.addItemDecoration(object : StickyDecoration(context) {
            // A hotSubscription of 2 gives the hot header, and the far-future placeholder date
            // gives the coming-soon header. Any other non-empty date is cut to its last five
            // characters, so "yyyy-MM-dd" becomes "MM-dd"; shorter dates are used whole. An empty
            // date gives "".
            override fun getGroupName(position: Int): String {
                var getGroupName = ""
                if (appointmentAdapter != null) {
                    val data: MutableList<AppInfoEntity>? = if (appointmentAdapter != null) appointmentAdapter!!.data else null
                    val size = if (appointmentAdapter != null && data != null) appointmentAdapter!!.data.size else 0
                    // Positions past the data list, such as extra views at the end, get an empty
                    // group name.
                    if (position < size) {
                        val entity: AppInfoEntity? = if (appointmentAdapter != null && data != null) appointmentAdapter!!.data[position] else null
                        val date = entity?.subscriptionDate
                        if (entity?.hotSubscription == 2) {
                            getGroupName = "热门预约"
                        } else if ("2099-01-01" == date) {
                            getGroupName = "敬请期待"
                        } else if (!TextUtils.isEmpty(date)) {
                            getGroupName =
                                if (date?.length ?: 0 >= 5) date?.substring(date.length - 5) ?: "" else date ?: ""
                        }
                    }
                }
                return getGroupName
            }
        })
        createTipDialog()
    }

    /**
     * Does nothing for logged-out users. A row with state 1 is cancelled, any other state opens
     * the reminder dialog, and a row without subscription info only shows an "ended" toast.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_appointment) { // 预约或取消预约的按钮
            if (SystemUserCache.isLoggedOut()) {
                // 未登陆状态下不允许预约
                return
            }
            this.position = position
            val appInfoEntity: AppInfoEntity? = appointmentAdapter?.data?.get(position)
            if (appInfoEntity?.app != null) {
                // A null id becomes 0. If app is null, appId and appName keep the values from the
                // previous tap.
                appId = appInfoEntity.app?.id ?: 0
                appName = appInfoEntity.app?.name
            }
            if (appInfoEntity?.newAppSubscription != null) {
                subscriptionEndTime = appInfoEntity.newAppSubscription?.subscriptionEndTime
                val state = appInfoEntity.newAppSubscription?.state ?: 0
                if (state == 1) {
                    val payMap =
                        RequestParams.buildBasicParams(context)
                    payMap["appId"] = appId.toString() + ""
                    if (viewModel != null) {
                        val cancelNewGameAppointment =
                            viewModel!!.cancelNewGameAppointment(payMap)
                        // This observer is tied to the fragment's own lifecycle rather than the
                        // view's. Each emission calls the shared button update.
                        cancelNewGameAppointment?.observe(this, {
                            reloadButton()
                        })
                    }
                } else {
                    tipDialog?.show()
                }
            } else {
                ToastUtils.showMessage(context, "该游戏已结束预约")
            }
        }
    }

    private fun reloadButton() {
        updateAppointmentButton()
    }

    private fun refreshButton() {
        updateAppointmentButton()
    }

    /**
     * Chooses the direction from the row's current local state, not from the response body. If the
     * row's view holder is not on screen, nothing changes: not the button, not the local state,
     * not the calendar.
     */
    private fun updateAppointmentButton() {
        // 获取对应item的视图
        val holder: RecyclerView.ViewHolder? = if (binding != null && binding!!.recyclerView != null) {
            binding!!.recyclerView.findViewHolderForAdapterPosition(position)
        } else null
        val btnAppointment: TextView? = if (holder != null) (holder as BaseViewHolder).getViewOrNull(R.id.tv_appointment) else null
        if (appointmentAdapter != null && btnAppointment != null) {
            val newGameAppointment: AppInfoEntity? = appointmentAdapter?.data?.get(position)

            if (newGameAppointment?.newAppSubscription != null) {
                if (newGameAppointment.newAppSubscription?.state == 1) {
                    // 更新为未预约状态
                    btnAppointment.text = "预约"
                    btnAppointment.setBackgroundResource(R.drawable.bm_gradient_ff7f2c_r14)
                    // Writing the new state back makes the next tap on this row take the opposite
                    // branch in onItemChildClick.
                    newGameAppointment.newAppSubscription?.state = STATE_NOT_SUBSCRIBED

                    // 移除日历提醒
                    appName?.let {
                        // This title must match the one addEventWithReminder is given below so
                        // that the event can be found and removed.
                        CalendarHelper.removeEvent(
                            context,
                            it,
                            "$appName$appId - 30分钟后即将首发上线"
                        )
                    }

                    if (!GlideImageLoader.isContextDestroyed(context)) {
                        ToastUtils.show(context, "已取消预约")
                    }
                } else {
                    // 更新为已预约状态
                    btnAppointment.text = "已预约"
                    btnAppointment.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                    newGameAppointment.newAppSubscription?.state = 1
                    // 添加到系统日历
                    if (reminderEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CalendarHelper.addEventWithReminder(
                            context,
                            appName,
                            "$appName$appId - 30分钟后即将首发上线",
                            subscriptionEndTime,
                            30
                        )
                    }

                    if (!GlideImageLoader.isContextDestroyed(context)) {
                        ToastUtils.show(context, "预约成功")
                    }
                }
            }
        }
    }
}
