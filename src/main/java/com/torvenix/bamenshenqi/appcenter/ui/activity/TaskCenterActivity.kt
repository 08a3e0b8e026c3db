/*
 * Shows the task center: a seven-column sign-in strip with the streak and today's bonus, the
 * user's point total, and three task entries that each open DailyTaskActivity with a different
 * task type. Data comes from TaskCenterVM as LiveData: sign-in info is observed in initView, while
 * points and task descriptions are observed on every onResume, using the logged-out task list when
 * the user cache reports no login. Signing in, by tap or automatically when the intent asks for
 * it, ends in showSignResult, which updates the strip locally, posts a sticky LoadUserPointBus,
 * shows a dialog and reloads points. EventBus registration spans onCreate to onDestroy so that a
 * UserPointSuccessBus refreshes the points text.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.SignTaskInfoBean
import com.torvenix.bamenshenqi.appcenter.data.bean.TaskCenterBean
import com.torvenix.bamenshenqi.appcenter.data.event.UserPointSuccessBus
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityTaskCenterBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.SignTaskAdapter
import com.torvenix.bamenshenqi.appcenter.vm.TaskCenterVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.LoadUserPointBus
import com.torvenix.bamenshenqi.basecommons.bean.UserPointBean
import com.torvenix.bamenshenqi.basecommons.utils.clickWithDelay
import app.common.ImageLoaderUtils
import app.common.RouterHelper
import app.common.ToastUtils
import app.config.AppConfig
import app.dialog.SignTipDialog
import app.download.util.SystemUserCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/appCenter/TaskCenterActivity")
class TaskCenterActivity : BmBaseActivity<ActivityTaskCenterBinding>() {

    companion object {
        /**
         * Compared with integralDoublingState in renderSignInfo to pick the wording of today's
         * bonus line; any other value gets the plain wording.
         */
        const val DOUBLING_STATE_DOUBLE = 2
        const val DOUBLING_STATE_SURPRISE = 3
        /**
         * Sent as the tasktype extra by the three task clicks; these are var, so code that
         * reassigns them changes what every later click sends.
         */
        var dailyType = 1 //每日任务
        var newUserType = 2 //新手任务
        var achievementType = 3 //成就任务
    }

    /**
     * Taken from the autoSign extra, false when absent; when true and today's entry is unsigned,
     * renderSignInfo signs in without a tap.
     */
    private var autoSign: Boolean = false

    /**
     * Last non-null sign-in bean, kept so showSignResult can show the streak plus one and today's
     * points.
     */
    private var signTaskInfo: SignTaskInfoBean? = null

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced; a new list would not reach the adapter.
     */
    private var signInfoList: MutableList<SignTaskInfoBean.SignInfoBean> = mutableListOf()
    private var signTaskAdapter: SignTaskAdapter?= null
    private val taskCenterVm: TaskCenterVM by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_task_center
    }

    override fun initView() {
        binding?.titleActionBar?.run {
            setMiddleTitleAndColor("任务中心", "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
        }
        val intent = intent
        if (null != intent) {
            autoSign = getIntent().getBooleanExtra("autoSign", false)
        }


       signTaskAdapter = SignTaskAdapter(signInfoList)
        // Seven spans per row; any further entries wrap onto more rows.
        val gridLayoutManager = GridLayoutManager(this, 7)
        binding?.signTaskList?.let{
            it.layoutManager = gridLayoutManager
            it.adapter = signTaskAdapter
            it.setHasFixedSize(false)
            it.isNestedScrollingEnabled = false
        }

        if (SystemUserCache.getInstance()?.isLoginStatus == true) {
            // Only a logged-in user's avatar is loaded; otherwise the image keeps whatever the
            // layout sets.
            ImageLoaderUtils.loadImage(this, SystemUserCache.getInstance()?.headUrl, binding?.headImage, R.drawable.weidenglu_touxiang)

        }

        //签到信息
        taskCenterVm.signTaskInfo().observe(this) {
            // Runs on each emission of the sign-in LiveData while this activity is at least
            // started.
            renderSignInfo(it)

        }

    }

    override fun finish() {
        // Every finish, including the back button, reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun initData() {
        //初始化3个任务item
        bindTaskItems()
        //初始化点击事件
        bindClickEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; without it the bus would keep delivering events
        // to, and referencing, a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }



    /**
     * With EventBus's default posting thread mode this runs on the poster's thread, so the poster
     * must be on the main thread for the view update to be valid. The event's contents are
     * ignored; the total is read from the user cache.
     */
    @Subscribe
    fun onEvent(bean: UserPointSuccessBus?){
        binding?.tvIntergral?.text = SystemUserCache.getInstance()?.points.toString()
    }

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        // The login check repeats on every resume, so coming back after logging in switches to the
        // logged-in task list and loads points.
        if (SystemUserCache.getInstance()?.isLoginStatus == true) {
            observeSignInfo()
            taskCenterVm.getTaskList().observe(this) {
                renderTaskList(it)
            }
        } else {
            taskCenterVm.getTaskListUnlogin().observe(this) {
                renderTaskList(it)
            }
        }

    }

    private fun observeSignInfo(){
        // Also called after a successful sign-in, so the shown total catches up with the points
        // just earned.
        taskCenterVm.getUserPoint().observe(this) {
            renderUserPoint(it)

        }
    }

    override fun getPageName(): String {
        return getString(R.string.task_center)
    }

    private fun bindTaskItems() {
        // All three entries use the same item layout, so the same view ids are looked up inside
        // each container; the double-sign badge is hidden on all of them.
        binding?.itemDailyTask?.run {
            findViewById<ImageView>(R.id.iv_task_item_pic).setImageResource(R.drawable.dailymember_icon)
            findViewById<TextView>(R.id.tv_task_item_title).text = "每日任务"
            findViewById<TextView>(R.id.tv_double_sign).visibility = View.INVISIBLE
        }
        binding?.itemNewerTask?.run {
            findViewById<ImageView>(R.id.iv_task_item_pic).setImageResource(R.drawable.newer_member)
            findViewById<TextView>(R.id.tv_task_item_title).text = "新手任务"
            findViewById<TextView>(R.id.tv_double_sign).visibility = View.INVISIBLE
        }
        binding?.itemAchievementTask?.run {
            findViewById<ImageView>(R.id.iv_task_item_pic).setImageResource(R.drawable.achievement_icon)
            findViewById<TextView>(R.id.tv_task_item_title).text = "成就任务"
            findViewById<TextView>(R.id.tv_double_sign).visibility = View.INVISIBLE
        }

    }

    private fun bindClickEvents() {
        binding?.itemDailyTask?.clickWithDelay {
            //每日任务
            val bundle = Bundle()
            bundle.putInt("tasktype", dailyType)
            RouterHelper.navigate(bundle, "/appCenter/DailyTaskActivity")
        }

        //新手任务
        binding?.itemNewerTask?.clickWithDelay {
            val bundle = Bundle()
            bundle.putInt("tasktype", newUserType)
            RouterHelper.navigate(bundle, "/appCenter/DailyTaskActivity")
        }

        //成就任务点击事件
        binding?.itemAchievementTask?.clickWithDelay {
            val bundle = Bundle()
            bundle.putInt("tasktype", achievementType)
            RouterHelper.navigate(bundle, "/appCenter/DailyTaskActivity")
        }
        //积分商城
        binding?.integralShopLayout?.clickWithDelay {
            val bundle = Bundle()
            bundle.putString("url", AppConfig.POINT_MALL_URL)
            RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
        }
        //积分详情
        binding?.tvIntergral?.clickWithDelay {

            // When logged out, the tap does nothing.
            if(SystemUserCache.isLogin()){
                RouterHelper.navigate("/userCenter/IntegralDetailedActivity")

            }
        }
        //关闭
        binding?.titleActionBar?.backBtn?.setOnClickListener {
            finish()
        }
        binding?.tvSignTaskStatus?.clickWithDelay(2000) {
            // Logged-out users only get a toast; no request is made.
            if (SystemUserCache.getInstance()?.isLoginStatus == true) {
                //每日签到
                taskCenterVm.signTask().observe(this) {
                    showSignResult(it)
                }

            } else {
                ToastUtils.showToast(this, "请先登录")
            }
        }

    }

    /**
     * 任务描述
     */
    private fun renderTaskList(bean: TaskCenterBean?) {

        // The elvis binds before the comparison, so this is (size ?: 0) > 0: a null bean or an
        // empty task list shows the network error toast. Types other than the three matched
        // strings are skipped.
        if (bean?.task?.size ?: 0 > 0) {
            bean?.task?.forEach {
                when (it.type) {
                    "daily" -> {
                        //每日任务
                        binding?.itemDailyTask?.findViewById<TextView>(R.id.tv_explain)?.text = it.description
                    }
                    "new_user" -> {
                        //新手任务
                        binding?.itemNewerTask?.findViewById<TextView>(R.id.tv_explain)?.text = it.description
                    }
                    "achievement" -> {
                        //成就任务
                        binding?.itemAchievementTask?.findViewById<TextView>(R.id.tv_explain)?.text = it.description
                    }
                }
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.network_err))
        }
    }

    private fun renderUserPoint(bean: UserPointBean?) {
        // A null bean is taken as a failed load and only shows a toast.
        if (bean != null) {
            binding?.tvIntergral?.text = bean.amount.toString()
        } else {
            ToastUtils.showToast(this, getString(R.string.network_err))
        }
    }

    private fun renderSignInfo(signTaskInfoBean: SignTaskInfoBean?) {
        if (signTaskInfoBean != null) {
            signTaskInfo = signTaskInfoBean
            binding?.tvSignTaskDay?.text = Html.fromHtml("已连续签到 <font color=\"#FCC83F\">" + signTaskInfoBean.continueSignDay + "</font>天")
            // Cleared even when signInfo is null, so a bean without entries empties the strip.
            signInfoList.clear()
            signTaskInfoBean.signInfo?.let {
                signInfoList.addAll(it)
            }
            signTaskAdapter?.notifyDataSetChanged()
            // At least three entries are needed because index 1 is read as today and index 2 as
            // tomorrow; with two entries the streak and strip update but the button text does not.
            if (signTaskInfoBean.signInfo?.size ?: 0 > 2) {
                signTaskInfoBean.signInfo?.get(1)?.let {
                    // Status 0 means unsigned and 1 signed; any other value leaves the button as
                    // it was.
                    if (it?.signStatus == 0) {
                        binding?.tvSignTaskStatus?.text = "立即签到"
                        if (signTaskInfoBean.integralDoublingState == DOUBLING_STATE_DOUBLE) {
                            binding?.tvSignTaskExtrapoint?.text = "今日签到翻倍+" + it?.point
                        } else if (signTaskInfoBean.integralDoublingState == DOUBLING_STATE_SURPRISE) {
                            binding?.tvSignTaskExtrapoint?.text = "今日签到惊喜活动+" + it?.point
                        } else {
                            binding?.tvSignTaskExtrapoint?.text = "今日+" + it?.point
                        }
                        // This runs on each emission with an unsigned today, so the automatic
                        // sign-in is requested again for every such emission.
                        if (autoSign) {
                            if (SystemUserCache.getInstance()?.isLoginStatus == true) {
                                //每日签到
                                taskCenterVm.signTask().observe(this) {
                                   showSignResult(it)
                                }
                            }
                        }

                    } else if (it?.signStatus == 1) {
                        //已签
                        binding?.tvSignTaskStatus?.text = "今日已签"
                        // If tomorrow's point is null, the text ends in "null".
                        binding?.tvSignTaskExtrapoint?.text = ("明日+" + signTaskInfoBean.signInfo?.get(2)?.point)
                        // The signed background here is bt_signed, while a sign-in made on this
                        // screen uses bt_signed2.
                        binding?.tvSignTaskStatus?.setBackgroundResource(R.drawable.bt_signed)
                        binding?.tvSignTaskStatus?.isClickable = false
                    }
                }

            }
        }

    }

    /**
     * Any non-null result counts as success; the number itself is not used.
     */
    private fun showSignResult(it: Int?) {
        if (it != null) {
            //需要告知的展示签到结果

            EventBus.getDefault().postSticky(LoadUserPointBus())
            // The dialog is filled in before show() is called at the end of this branch.
            val signDialog = SignTipDialog(this)
            binding?.tvSignTaskStatus?.text = "今日已签"
            binding?.tvSignTaskStatus?.isClickable = false
            binding?.tvSignTaskStatus?.setBackgroundResource(R.drawable.bt_signed2)
            // Tomorrow's points go to the dialog only when index 2 exists; otherwise the dialog
            // keeps its own default.
            if (signInfoList.size > 2) {
                signDialog.setNextNum(signInfoList[2].point)
            }
            if (signInfoList.size > 1) {
                // Today's entry is marked signed locally, without waiting for a new sign-in fetch,
                // and the adapter is told to redraw position 1.
                signInfoList[1].signStatus = 1
            }
            signTaskAdapter?.notifyItemChanged(1)
            signTaskInfo?.let { tsk ->
                // The streak was read before today's sign-in, which adds one day to it.
                binding?.tvSignTaskDay?.text = (Html.fromHtml("已连续签到 <font color=\"#FCC83F\">" + (tsk.continueSignDay + 1) + "</font>天"))
                // Today's points become the dialog's added amount, 0 when the point is null; with
                // a single entry nothing is set.
                if (signTaskInfo?.signInfo?.size ?: 0 > 1) {
                    val signTaskBean = signTaskInfo?.signInfo?.get(1)
                    signDialog.setAddNum(signTaskBean?.point ?: 0)
                }
            }

            signDialog.show()
            observeSignInfo()

        } else {
            // A null result means the sign-in failed; the toast helper may return null, hence the
            // safe call.
            val toast = ToastUtils.makeToast(this, "签到失败,请稍后重试...", Toast.LENGTH_LONG)
            toast?.show()
        }
    }

}
