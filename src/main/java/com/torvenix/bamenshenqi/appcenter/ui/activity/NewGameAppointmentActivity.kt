/*
 * Shows a paged list of upcoming games, with sticky date headers and one muted video player that
 * moves from row to row. When scrolling stops, the first fully visible row plays. The player is
 * released when its row scrolls off screen or when the activity pauses, and on resume it restarts
 * at the position recorded in the player's state listener. Tapping a row's appointment button
 * either subscribes, after calendar permission has been granted, or cancels. The response then
 * flips the button, the item's local state and a calendar event. The click stores its position,
 * id, name and end time in fields, and updateButtonState reads them later when the result arrives.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityNewGameAppointmentBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.NewTourReservationAdapter
import com.torvenix.bamenshenqi.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.weight.StickyWithPointerDecoration
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView

import app.common.CalendarHelper
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import app.common.GlideImageLoader
import app.common.RequestParams
import app.common.ToastUtils
import app.media.util.ViewUtils
import app.ui.dialog.DialogFactory
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoViewManager

import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * Opened through ARouter by this path, with an optional string extra named data_id.
 */
@Route(path = "/appCenter/NewGameAppointmentActivity")
class NewGameAppointmentActivity : BasePageLoadActivity<AppInfoEntity, ActivityNewGameAppointmentBinding>(), OnItemChildClickListener {

    /**
     * Assigned in initParams; until then, getViewModel and every viewModel?.call return or do
     * nothing.
     */
    private var viewModel: NewGameAppointmentVM? = null
    /**
     * A single VideoView shared by all rows; playVideo moves it into the player_container of
     * whichever row is playing.
     */
    var videoView: VideoView? = null
    var videoController: FullScreenRotateMatchController? = null
    var titleView: TitleView? = null
    private var reservationAdapter: NewTourReservationAdapter? = null

    /**
     * appId, appName, subscriptionEndTime and clickedPosition are overwritten on each appointment
     * click and read by updateButtonState when that request's result arrives.
     */
    private var appId: Int = 0
    private var appName: String? = null
    private var subscriptionEndTime: String? = null
    private var clickedPosition: Int = 0

    override fun getViewModel(): BasePageLoadViewModel<AppInfoEntity>? = viewModel

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    /**
     * Keeps the adapter in a field so the header decoration, playback and click code can read its
     * data; initView later registers tv_appointment as the clickable child id.
     */
    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        reservationAdapter = NewTourReservationAdapter()
        reservationAdapter?.setOnItemChildClickListener(this)
        return reservationAdapter
    }

    /**
     * 记录播放开始的位置
     */
    var playingPosition = -1

    /**
     * 记录播放结束的位置
     */
    var resumePosition: Int = -1

    override fun getLayoutId(): Int? = R.layout.activity_new_game_appointment

    override fun initParams() {
        viewModel = getViewModel(NewGameAppointmentVM::class.java)
    }

    override fun initView() {
        super.initView()
        setupActionBar()
        setupVideoPlayer()

        // The id is forwarded only when present; otherwise the view model keeps its own value.
        val dataId = intent.getStringExtra("data_id")
        if (dataId != null) {
            viewModel?.dataId = dataId
        }

        reservationAdapter?.addChildClickViewIds(R.id.tv_appointment)
        binding?.recyclerView?.addItemDecoration(object : StickyWithPointerDecoration(this) {
            // Chooses the sticky header text: the hot label wins over any date, the literal date
            // below maps to the coming-soon label, and other dates are cut to their last five
            // characters. For example, a value of length 10 shows characters 5 to 9, and a value
            // of length 3 is shown whole. An empty date, a missing adapter or an out-of-range
            // position gives an empty title.
            override fun getTitle(position: Int): String {
                var title = ""
                if (reservationAdapter != null && position < (reservationAdapter!!.data?.size ?: 0)) {
                    val subscriptionDate = reservationAdapter?.data?.get(position)?.subscriptionDate
                    if (reservationAdapter?.data?.get(position)?.hotSubscription == 2) {
                        title = getString(R.string.hot_appointments)
                    } else if ("2099-01-01" == subscriptionDate) {
                        title = getString(R.string.coming_soon)
                    } else {
                        if (!TextUtils.isEmpty(subscriptionDate)) {
                            if ((subscriptionDate?.length ?: 0) >= 5) {
                                title = subscriptionDate?.substring(subscriptionDate.length - 5) ?: ""
                            } else {
                                title = subscriptionDate ?: ""
                            }
                        }
                    }
                }
                return title
            }
        })

        binding?.recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // no-op
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Only a ConstraintLayout row can hold the player. The shared view is released
                // only when its own row scrolls off and videoView.isFullScreen is false.
                if (view is ConstraintLayout) {
                    val playerContainer = view.findViewById<FrameLayout>(R.id.player_container)
                    // Index 0 is checked because playVideo always inserts the player at index 0 of
                    // the container. The identity check ignores containers that hold nothing or
                    // hold another view.
                    if (playerContainer?.getChildAt(0) === videoView && videoView?.isFullScreen == false) {
                        releaseVideo()
                    }
                }
            }
        })
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acting only on SCROLL_STATE_IDLE starts playback once per settled scroll rather
                // than on every frame. The cast requires a LinearLayoutManager and throws for any
                // other layout manager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // NO_POSITION means no item is fully visible, for example when one row is
                    // taller than the list, so the current playback is left as it is.
                    if (position == RecyclerView.NO_POSITION) return
                    playVideo(position)
                }
            }
        })
        // The 200 ms delay lets the freshly loaded rows be laid out. Without it, playVideo(0) can
        // find no view holder and return before the player is attached.
        loadCallback = {
            binding?.recyclerView?.postDelayed({ playVideo(0) }, 200L)
        }
    }

    private fun setupActionBar() {
        binding?.actionBar?.setMiddleTitleResAndColor(R.string.new_game_appointment, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    /**
     * 播放器配置
     */
    private fun setupVideoPlayer() {
        videoView = VideoView(this)
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            // This is the only place resumePosition is set, so onResume can only restart a row
            // whose playback reached this state.
            override fun onPlayStateChanged(playState: Int) {
                // 播放器回到空闲状态时移出列表并记下位置，以便恢复播放
                if (playState == 0) {
                    ViewUtils.removeFromParent(videoView)
                    resumePosition = playingPosition
                    playingPosition = -1
                }
            }
        })
        //静音播放
        videoView?.setMute(true)
        videoController = FullScreenRotateMatchController(this)
        videoController?.addControlComponent(ErrorView(this))
        videoController?.addControlComponent(CompleteView(this))
        titleView = TitleView(this)
        videoController?.addControlComponent(titleView)
        videoController?.addControlComponent(VodControlView(this))
        //手势
        videoController?.addControlComponent(GestureView(this))
        // The controller is attached only after all its components have been added.
        videoView?.setVideoController(videoController)
        videoView?.setScreenScaleType(1)
    }

    /**
     * 释放播放器
     */
    private fun releaseVideo() {
        // Also forces portrait and clears playingPosition. Clearing it is needed because otherwise
        // the same-position guard in playVideo would block a replay of that row. resumePosition is
        // left untouched.
        videoView?.release()
        if (videoView?.isFullScreen == true) {
            videoView?.stopFullScreen()
        }
        // 回到正常方向
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        playingPosition = -1
    }

    /**
     * 播放列表视频
     */
    private fun playVideo(position: Int) {
        if (reservationAdapter?.data == null || reservationAdapter?.data?.size == 0) return
        // Repeated idle events while the same row stays first are ignored, so the video is not
        // restarted.
        if (playingPosition == position) return
        if (playingPosition != -1) {
            releaseVideo()
        }
        val appVideoInfo = reservationAdapter?.getItem(position)?.appVideo
        // The URL and title are set before the view-holder lookup. If the lookup fails, they have
        // changed but playingPosition has not.
        videoView?.setUrl(appVideoInfo?.url)
        titleView?.setTitle(reservationAdapter?.getItem(position)?.app?.name)

        val viewHolder = binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder?
        if (viewHolder == null) return  // 找不到对应的视图，直接返回
        // Each playing row's own prepare_view is added to the shared controller.
        videoController?.addControlComponent(viewHolder.getViewOrNull<View>(R.id.prepare_view) as IControlComponent?, true)
        // An Android view can have only one parent, so the player is detached from its previous
        // row before being added here.
        ViewUtils.removeFromParent(videoView)
        val playerContainer = viewHolder.getViewOrNull<FrameLayout>(R.id.player_container)
        playerContainer?.addView(videoView, 0)
        // The tag lets onDestroy release this player through releaseByTag.
        VideoViewManager.instance().add(videoView, "new_game")
        videoView?.start()
        playingPosition = position
    }

    /**
     * An item without subscription info only shows a toast. A state other than 1 sends a subscribe
     * request, once both calendar permissions are held, because success writes a calendar event.
     * State 1 sends a cancel request. appId falls back to 0 when the app id is null.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.tv_appointment) return
        clickedPosition = position

        val appInfoEntity = reservationAdapter?.data?.get(position)
        if (appInfoEntity?.app != null) {
            appId = appInfoEntity.app?.id ?: 0
            appName = appInfoEntity.app?.name
        }
        if (appInfoEntity?.newAppSubscription != null) {
            subscriptionEndTime = appInfoEntity.newAppSubscription?.subscriptionEndTime
            if (appInfoEntity.newAppSubscription == null ||
                appInfoEntity.newAppSubscription?.state == null ||
                appInfoEntity.newAppSubscription?.state != 1
            ) {
                if (CalendarHelper.hasCalendarPermission(this)) {
                    // 已授予日程权限，直接执行预约操作
                    val params = RequestParams.buildBasicObjectParams(this)
                    params.put("appId", appId.toString())
                    params.put("subscriptionType", "1")
                    viewModel?.getNewGameAppointment(params)?.observe(this) { data -> updateAppointment(data) }
                } else {
                    // 直接申请权限
                    XXPermissions
                        .with(this)
                        .permission(*CALENDAR_PERMISSIONS)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                // The permission result can arrive after the activity has been
                                // destroyed; in that case nothing is requested or shown.
                                if (GlideImageLoader.isContextDestroyed(this@NewGameAppointmentActivity)) return
                                val innerParams = RequestParams.buildBasicObjectParams(this@NewGameAppointmentActivity)
                                innerParams.put("appId", appId.toString())
                                innerParams.put("subscriptionType", "1")
                                viewModel?.getNewGameAppointment(innerParams)?.observe(this@NewGameAppointmentActivity) { data ->
                                    updateAppointment(data)
                                }
                            }

                            override fun onDenied(permissions: List<String>, neverAsk: Boolean) {
                                if (GlideImageLoader.isContextDestroyed(this@NewGameAppointmentActivity)) return
                                // On denial, the dialog's listener can open this app's system
                                // settings page so the permission can be granted there.
                                DialogFactory.showCharSeqDialog(
                                    this@NewGameAppointmentActivity, getString(R.string.permission_refusal_reminder),
                                    getString(R.string.permission_tips_content),
                                    getString(R.string.cancel),
                                    getString(R.string.go_to_authorize),
                                    AppSettingsDialogListener(
                                        this@NewGameAppointmentActivity
                                    )
                                ).show()
                            }
                        })
                }
            } else {
                // Cancelling uses the basic params and no subscriptionType, unlike the subscribe
                // request.
                val params = RequestParams.buildBasicParams(this)
                params.put("appId", appId.toString())
                viewModel?.cancelNewGameAppointment(params)?.observe(this) { data -> refreshAppointment(data) }
            }
        } else {
            ToastUtils.showMessage(this, "该游戏已结束预约")
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is released whenever the activity leaves the foreground; onResume decides
        // from resumePosition whether to restart it.
        releaseVideo()

    }

    override fun onResume() {
        super.onResume()
        // -1 means no playback position was recorded, so nothing restarts.
        if (resumePosition == -1) return
        playVideo(resumePosition)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player registered under the tag in playVideo.
        VideoViewManager.instance().releaseByTag("new_game")
    }

    override fun getPageName(): String {
        return getString(R.string.new_game_appointment)
    }

    /**
     * 更新列表按钮显示
     */
    private fun updateAppointment(result: String?) {
        // Both subscribe and cancel results end in the same toggle.
        updateButtonState(result)
    }

    /**
     * 更新列表按钮显示
     */
    private fun refreshAppointment(result: String?) {
        updateButtonState(result)
    }

    /**
     * Toggles from the item's local state and ignores the content of result. State 1 becomes 2:
     * the button shows 预约 and the calendar event is removed. Any other state becomes 1: the button
     * shows reserved and an event is added with a 30-minute reminder. For example, appName X and
     * appId 7 give the description "X7 - 30分钟后即将首发上线".
     */
    private fun updateButtonState(result: String?) {
        val viewHolder = binding?.recyclerView?.findViewHolderForAdapterPosition(clickedPosition) as? BaseViewHolder
        val tvAppointment = viewHolder?.getViewOrNull<TextView>(R.id.tv_appointment)
        // If the clicked row is off screen, nothing changes, including the item's local state.
        if (reservationAdapter == null || tvAppointment == null) return
        val appInfoEntity = reservationAdapter?.data?.get(clickedPosition) ?: return

        if (appInfoEntity.newAppSubscription != null) {
            if (appInfoEntity.newAppSubscription?.state == 1) {
                tvAppointment.text = "预约"
                tvAppointment.setBackgroundResource(R.drawable.bm_gradient_ff7f2c_r14)
                appInfoEntity.newAppSubscription?.state = 2
                appName?.let { name ->
                    CalendarHelper.removeEvent(this, name, appName + appId + " - 30分钟后即将首发上线")
                }
                if (!GlideImageLoader.isContextDestroyed(this)) {
                    ToastUtils.show(this, "已取消预约")
                }
            } else {
                tvAppointment.text = getString(R.string.reserved)
                tvAppointment.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                appInfoEntity.newAppSubscription?.state = 1
                // Adding the calendar event needs API 26 or higher, while removing it has no
                // version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CalendarHelper.addEventWithReminder(this, appName, appName + appId + " - 30分钟后即将首发上线", subscriptionEndTime, 30)
                }
                if (!GlideImageLoader.isContextDestroyed(this)) {
                    ToastUtils.show(this, "预约成功")
                }
            }
        }
    }

    companion object {
        /**
         * Read and write are requested together; hasCalendarPermission gates the direct subscribe
         * path in onItemChildClick.
         */
        private val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }
}
