/*
 * Shows the user's game appointments in a refreshable paged list and lets them cancel one. The
 * adapter's appointment callback and the swipe-menu delete button follow the same path: a
 * confirmation dialog, storing the chosen entry in selectedAppInfo, making sure calendar
 * permission is held, then createLayoutManager. That method asks the view model to cancel, removes
 * the calendar reminder, resets the cached download record unless its state is 5, and reloads the
 * page. Update messages from the base class are handed to the adapter through onMessageOne,
 * onMessageTwo and onMessageThree.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentMyAppointmentBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyAppointmentAdapter
import com.torvenix.bamenshenqi.appcenter.vm.MyAppointmentViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.NewAppSubscription
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.weight.SwipeMenuLayout
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import app.common.CalendarHelper
import app.common.ContextUtils
import app.common.RequestParams
import app.ui.dialog.DialogFactory
import download.cache.AppCache
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import com.hjq.permissions.XXPermissions as PermissionRequest
import app.modules.base.bus.event.AppStateEvent
import org.greenrobot.eventbus.EventBus

/**
 * Also acts as the adapter's item-child click listener, so the delete button inside each row is
 * routed to onItemChildClick.
 */
class MyAppointmentFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentMyAppointmentBinding>(), OnItemChildClickListener {

    /**
     * A single adapter instance is returned to the base class by createAdapter and attached to the
     * RecyclerView in initRecyclerView.
     */
    private val adapter = MyAppointmentAdapter()
    /**
     * Holds the entry from the most recent confirmed dialog. It must be set before
     * createLayoutManager runs, because that method reads it rather than taking a parameter.
     */
    private var selectedAppInfo: AppInfoEntity? = null
    /**
     * Scoped to this fragment and created lazily on first access.
     */
    private val viewModel: MyAppointmentViewModel by viewModels()

    /**
     * These overrides supply the base class with the adapter, the view model, the layout and the
     * ids of the refresh layout and list.
     */
    override fun createAdapter(): MyAppointmentAdapter {
        return adapter
    }

    override fun getPageViewModel(): MyAppointmentViewModel {
        return viewModel
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_appointment
    }

    /**
     * The base setup runs first, then the list is wired, then the appointment callback is
     * installed on the adapter.
     */
    override fun initView() {
        super.initView()
        initRecyclerView()

        // Of the four callback arguments, only the app id and the row position are used.
        adapter.onAppointmentClick = { appId: String, _: String?, _: NewAppSubscription?, position: Int ->
            context?.let { context ->
                val downloadInfo = AppCache.get(appId.toLong())
                // The message depends on the cached download state for this app. Below 5 gives the
                // first text; a missing cache entry counts as 0 and also gives the first text. For
                // example, state 5 gives the second text.
                DialogFactory.showWarningDialog(
                    context,
                    if (downloadInfo?.state ?: 0 < 5) "游戏已上线，确定取消预约？" else
                        "取消后将无法收到游戏上线通知，确定取消预约？",
                    object : BmCommonDialog.OnDialogClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, type: Int) {
                            // 3 表示点击了确认按钮
                            if (type == 3) {
                                // The row is read by position when the user confirms, not when the
                                // dialog opens.
                                selectedAppInfo = this@MyAppointmentFragment.adapter.data[position]
                                // The cancel request only runs once calendar permission is
                                // available, because the reminder is removed along with the
                                // appointment.
                                context.onRequestCalendarPermission {
                                    createLayoutManager()
                                }
                            }
                        }
                    }
                ).setCancelText("考虑一下").show()
            }
        }
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
            adapter = this@MyAppointmentFragment.adapter
            // Registering txt_delete is what makes taps on that view reach onItemChildClick.
            this@MyAppointmentFragment.adapter.addChildClickViewIds(R.id.txt_delete)
            this@MyAppointmentFragment.adapter.setOnItemChildClickListener(this@MyAppointmentFragment)
        }
    }

    /**
     * 取消预约，并移除对应的日历提醒
     */
    private fun createLayoutManager() {
        // Builds the shared base request parameters and adds the selected app's id as appId.
        val params = RequestParams.buildBasicParams(context)
        // The value is copied to a local so the result callback uses the entry chosen for this
        // request, even if selectedAppInfo changes later.
        val appInfo = selectedAppInfo
        params["appId"] = "${appInfo?.appVo?.id}"
        // The result is observed with the fragment as lifecycle owner. The cleanup and reload run
        // when the result arrives.
        getPageViewModel().cancelGameAppointment(params).observe(this) {
            appInfo?.run {
                appVo?.run {
                    // The reminder is matched by the game name and a description made of the name,
                    // then the id, then a fixed suffix. For name "A" and id 12, that gives "A12 -
                    // …".
                    CalendarHelper.removeEvent(context, name, "$name$id - 30分钟后即将首发上线")
                    if (AppCache.contains(id.toLong())) {
                        val info = AppCache.get(id.toLong())
                        // A cached record with state 5 is left unchanged. Any other record is
                        // deleted, set to state -1 and progress 0, and broadcast.
                        if (!(info != null && info.state == 5)) {
                            AppCache.delete(info)
                            info?.state = -1
                            info?.progress = 0
                            // Posted as sticky, so EventBus keeps it for subscribers that register
                            // later.
                            EventBus.getDefault().postSticky(AppStateEvent(info))
                        }
                    }
                }
            }
            // Reloads the list whether or not appInfo was present.
            refreshData()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.txt_delete -> {
                context?.let { context ->
                    val isVersionUpdate = (this@MyAppointmentFragment.adapter.data[position] as AppInfoEntity).subscriptionDownloadStatus ?: 0 == 1
                    DialogFactory.showWarningDialog(
                        context,
                        if (isVersionUpdate) "确定将该游戏从我的预约中删除吗？"
                        else "取消后将无法收到游戏上线通知，确定取消预约？",
                        object : BmCommonDialog.OnDialogClickListener {
                            override fun onViewClick(dialog: BmCommonDialog?, type: Int) {
                                if (type == 3) {
                                    //收起选项
                                    val viewHolder =
                                        binding?.recyclerView?.findViewHolderForAdapterPosition(
                                            position
                                        ) as BaseViewHolder
                                    // Closes the row's swipe menu before the cancel flow starts.
                                    viewHolder.getView<SwipeMenuLayout>(R.id.swipe_layout).closeMenu()
                                    selectedAppInfo = this@MyAppointmentFragment.adapter.data[position]
                                    context.onRequestCalendarPermission {
                                        createLayoutManager()
                                    }
                                }
                            }
                        }).setCancelText(if (isVersionUpdate) "取消" else "考虑一下").show()
                }
            }
        }

    }

    /**
     * Casts the pushed object to AppInfo? and passes it to the adapter's refreshItem. It always
     * returns 0 to the base class.
     */
    override fun onMessageOne(update: Any?): Int {
        update as AppInfo?
        adapter.refreshItem(update)
        return 0
    }

    /**
     * Passes the update to the adapter's updateItemState, just as onMessageThree does.
     */
    override fun onMessageTwo(update: Any?) {
        update as AppInfo?
        adapter.updateItemState(update)
    }

    override fun onMessageThree(update: Any?) {
        update as AppInfo?
        adapter.updateItemState(update)
    }

    /**
     * Runs the callback at once if calendar permission is already held. Otherwise it requests both
     * calendar permissions.
     */
    private fun Context.onRequestCalendarPermission(callback: () -> Unit) {
        if (CalendarHelper.hasCalendarPermission(this)) {
            callback()
        } else {
            PermissionRequest.with(this).permission(*CALENDAR_PERMISSIONS)
                .request(object : PermissionCallback {
                    override fun onGranted(
                        permissions: List<String>,
                        isAllTrue: Boolean
                    ) {
                        // The callback runs whatever the value of isAllTrue, but only if the
                        // context has not been destroyed.
                        if (!ContextUtils.isContextDestroyed(this@onRequestCalendarPermission)) {
                            callback()
                        }
                    }

                    override fun onDenied(
                        permissions: List<String>,
                        isAllDeny: Boolean
                    ) {
                        // On denial, a dialog is shown only for a live context, offering to open
                        // this app's system settings page.
                        if (!ContextUtils.isContextDestroyed(this@onRequestCalendarPermission)) {
                            DialogFactory.showCharSeqDialog(
                                this@onRequestCalendarPermission,
                                this@MyAppointmentFragment.getString(R.string.permission_refusal_reminder),
                                this@MyAppointmentFragment.getString(R.string.permission_tips_content),
                                this@MyAppointmentFragment.getString(R.string.cancel),
                                this@MyAppointmentFragment.getString(R.string.go_to_authorize),
                                object : BmCommonDialog.OnDialogClickListener {
                                    override fun onViewClick(dialog: BmCommonDialog?, type: Int) {
                                        // Type 3 follows the same confirm convention as the other
                                        // dialogs.
                                        if (type == 3) {
                                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                            // packageName comes from the receiver Context, so the
                                            // settings page opened is this app's own details
                                            // screen.
                                            intent.data = Uri.parse("package:$packageName")
                                            this@MyAppointmentFragment.startActivity(intent)
                                        }
                                    }
                                }
                            ).show()
                        }
                    }
                })
        }
    }

    companion object {
        /**
         * 日历读写权限
         */
        private val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }
}
