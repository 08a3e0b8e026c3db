/*
 * Shows one of three task lists (daily, novice or achievement), chosen by the "tasktype" intent
 * extra, together with the user's avatar and point balance, and lets the user claim task points.
 * initData picks the adapter, title and backing list for that type and wires the header buttons.
 * initView then observes the matching DailyTaskVM list and the point balance, and each result goes
 * through a show method that switches the LoadSir state layer over the RecyclerView. Clicking a
 * claimable task calls receivePoint; a non-null reward re-runs initView, posts LoadUserPointBus
 * and shows a toast. Between onCreate and onDestroy the activity is registered on EventBus so that
 * UserPointSuccessBus refreshes the balance.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.AchievementTaskBean
import com.torvenix.bamenshenqi.appcenter.data.bean.DailyTaskBean
import com.torvenix.bamenshenqi.appcenter.data.bean.NewTaskBean
import com.torvenix.bamenshenqi.appcenter.data.event.UserPointSuccessBus
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityDailyTaskBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AchievementTaskAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.DailyTaskAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.HgNoviceTaskAdapter
import com.torvenix.bamenshenqi.appcenter.vm.DailyTaskVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.LoadUserPointBus
import com.torvenix.bamenshenqi.basecommons.bean.UserPointBean
import com.torvenix.bamenshenqi.basecommons.utils.clickWithTrigger
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.core.common.base.listener.TaskClickListener as OnTaskClickListener
import app.common.NavigationHelper
import app.common.RouterHelper
import app.common.ToastUtils
import app.common.ImageLoaderUtils.ImageLoaderHolder
import app.config.AppConfig
import app.download.util.SystemUserCache
import account.local.LoadSirHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/appCenter/DailyTaskActivity")
class DailyTaskActivity : BmBaseActivity<ActivityDailyTaskBinding>(), OnTaskClickListener {

   private val viewModel: DailyTaskVM by viewModels()
    /**
     * Wraps the task RecyclerView with loading, empty, error and timeout states; it is created
     * lazily by initLoadService, and every use is null-safe.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Set once in initData to the adapter for taskType; it stays null when taskType matches none
     * of the three types, which sends every list result to the error or timeout branch.
     */
    private var adapter: BaseQuickAdapter<*, *>? = null

    // 任务类型
    private var taskType = -1

    /**每日任务*/
    private val listData: ArrayList<DailyTaskBean.TaskBean> = arrayListOf()

    /**成就任务*/
    private val achievementData: ArrayList<AchievementTaskBean.TaskBean> = arrayListOf()

    /**新手任务*/
    private val noviceTaskData: ArrayList<NewTaskBean.TaskBean> = arrayListOf()

    private fun initLoadService() {
        // The lambda runs when the user taps to reload from one of the LoadSir callback states.
        loadService = LoadSir.getDefault().register<Any>(binding?.taskRecyclerView) {
            handleRetryClick(it)
        }
    }

    private fun handleDailyTaskUpdate(bean: DailyTaskBean?) {
        showDailyTasks(bean?.task)
    }

    override fun getLayoutId(): Int = R.layout.activity_daily_task

    override fun initData() {
        if (intent != null) {
            // Without the extra, the page falls back to the daily list; without an intent,
            // taskType stays -1 and no adapter is created.
            taskType = intent.getIntExtra("tasktype", TaskCenterActivity.dailyType)
        }
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            // Each branch pairs an adapter with its own backing list and registers this activity
            // as click listener, so onTaskClick receives beans of that list's type.
            if (taskType == TaskCenterActivity.dailyType) {
                adapter = DailyTaskAdapter(listData)
                (adapter as DailyTaskAdapter).setTaskClickListener(this@DailyTaskActivity)
                setMiddleTitleAndColor("每日任务", "#FF000000")
            } else if (taskType == TaskCenterActivity.newUserType) {
                adapter = HgNoviceTaskAdapter(noviceTaskData)
                (adapter as HgNoviceTaskAdapter).setListener(this@DailyTaskActivity)
                setMiddleTitleAndColor("新手任务", "#FF000000")
            } else if (taskType == TaskCenterActivity.achievementType) {
                adapter = AchievementTaskAdapter(achievementData)
                (adapter as AchievementTaskAdapter).setTaskClickListener(this@DailyTaskActivity)
                setMiddleTitleAndColor("成就任务", "#FF000000")
            }
            backBtn?.clickWithTrigger {
                finish()
            }
        }
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }

        binding?.taskRecyclerView?.apply {
            this.layoutManager = layoutManager
            // Inside apply, the plain name adapter is the RecyclerView property, so the qualified
            // name is needed to reach the activity field chosen above.
            adapter = this@DailyTaskActivity.adapter
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
        }

        // 跳转积分商城
        binding?.pointsMall?.clickWithTrigger {
            val bundle = Bundle()
            // The points mall opens in the web module, with its address passed under the "url"
            // key.
            bundle.putString("url", AppConfig.POINT_MALL_URL)
            RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
        }

        // 跳转积分详情
        binding?.userPoint?.clickWithTrigger {
            RouterHelper.navigate("/userCenter/IntegralDetailedActivity")
        }
    }
    override fun initView() {
        // 加载用户头像
        val user = SystemUserCache.getUserInfo()
        if (user != null && user.loginStatus) {
            binding?.userPoint?.text = user.points.toString()
            ImageLoaderHolder.loadImage(this, user.headUrl, binding?.headPortrait, -1)
        }
        // initView also runs again on retry and after a successful claim, so the load service is
        // created only on the first pass.
        if (loadService == null) {
            initLoadService()
        }
        // taskType must already be set by initData; a value that matches no branch observes no
        // list at all.
        when (taskType) {
            TaskCenterActivity.dailyType -> {
                viewModel.getDailyTaskList().observe(this) {
                    handleDailyTaskUpdate(it)
                }
            }
            TaskCenterActivity.newUserType -> {
                viewModel.getNewTaskList().observe(this) {
                    handleNoviceTaskUpdate(it)
                }
            }
            TaskCenterActivity.achievementType -> {
                viewModel.getAchievementTaskList().observe(this) {
                    handleAchievementTaskUpdate(it)
                }
            }
        }

        viewModel.getUserPoint().observe(this) {
            handleUserPointUpdate(it)
        }

    }

    private fun handleNoviceTaskUpdate(bean: NewTaskBean?) {
        showNoviceTasks(bean?.task)
    }

    private fun handleAchievementTaskUpdate(bean: AchievementTaskBean?) {
        showAchievementTasks(bean?.task)
    }

    private fun handleUserPointUpdate(bean: UserPointBean?) {
        showUserPoints(bean)
    }

    /**
     * A null result shows 0 instead of keeping the cached balance.
     */
    private fun showUserPoints(point: UserPointBean?) {
        val userPoint = binding?.userPoint
        if (point != null) {
            userPoint?.text = point.amount.toString()
        } else {
            userPoint?.text = 0.toString()
        }
    }

    /**
     * 更新每日任务列表
     */
    private fun showDailyTasks(list: List<DailyTaskBean.TaskBean>?) {
        // 更新视图
        if (adapter != null && list != null) {
            // A non-null empty list shows the empty state. A null list or a missing adapter falls
            // through to the else branch, which shows timeout when the network is down and error
            // otherwise.
            if (list.isEmpty()) LoadSirHelper
                .showEmpty(loadService, "抱歉,暂无数据", 0)
            else {
                loadService?.showSuccess()
                // The backing list is cleared and refilled in place, then notifyDataSetChanged
                // redraws the whole list.
                listData.clear()
                listData.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        } else {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(
                    TimeoutCallback::class.java
                )
            } else {
                loadService?.showCallback(
                    ErrorCallback::class.java
                )
            }
        }
    }

    /**
     * 更新成就任务列表
     */
    fun showAchievementTasks(list: List<AchievementTaskBean.TaskBean>?) {
        // 更新视图
        if (loadService == null) {
            // Unlike showDailyTasks, this method creates the load service itself if it is missing.
            initLoadService()
        }
        if (adapter != null && list != null) {
            if (list.isEmpty()) LoadSirHelper
                .showEmpty(loadService, "抱歉,暂无数据", 0)
            else {
                loadService?.showSuccess()
                achievementData.clear()
                achievementData.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        } else {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(
                    TimeoutCallback::class.java
                )
            } else {
                loadService?.showCallback(
                    ErrorCallback::class.java
                )
            }
        }
    }

    /**
     * 更新新手任务列表
     */
     fun showNoviceTasks(list: List<NewTaskBean.TaskBean>?) {
        // 更新视图
        if (loadService == null) {
            // Follows the same flow as showAchievementTasks, but writes into noviceTaskData.
            initLoadService()
        }
        if (adapter != null && list != null) {
            if (list.isEmpty()) LoadSirHelper
                .showEmpty(loadService, "抱歉,暂无数据", 0)
            else {
                loadService?.showSuccess()
                noviceTaskData.clear()
                noviceTaskData.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        } else {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(
                    TimeoutCallback::class.java
                )
            } else {
                loadService?.showCallback(
                    ErrorCallback::class.java
                )
            }
        }
    }

    private fun handleRetryClick(v: View?) {
        // Shows the loading state first, then re-runs initView, which subscribes again to the list
        // and the balance.
        loadService?.showCallback(LoadingCallback::class.java)
        initView()
    }

    /**
     * Task 条目点击
     */
    override fun onTaskClick(position: Int, data: Any?) {
        // Clicks from users who are not logged in are ignored.
        if (!SystemUserCache.isUserLogin()) return
        // 点击领取积分
        when (taskType) {
            // taskType is compared here with the literals 1, 2 and 3. Each branch casts data to
            // its list's bean, so a bean of another type would throw ClassCastException.
            1 -> {
                val taskBean: DailyTaskBean.TaskBean = data as DailyTaskBean.TaskBean
                // Status 2 claims the reward. Status 1 opens the task's jump URL, with a blank URL
                // when jumpUrl is null and the name and description as extra text. Any other
                // status does nothing.
                if (taskBean.taskStatus == 2) {
                    requestTask(taskBean.taskId)
                } else if (taskBean.taskStatus == 1) {
                    NavigationHelper.openJumpUrl(this@DailyTaskActivity, taskType, taskBean.jumpUrl ?: "", """
                任务名：${taskBean.name}
                任务说明：${taskBean.description}
                """.trimIndent())
                }
            }
            2 -> {
                val taskBean: NewTaskBean.TaskBean = data as NewTaskBean.TaskBean
                if (taskBean.taskStatus == 2) {
                    requestTask(taskBean.taskId)
                } else if (taskBean.taskStatus == 1) {
                    // Novice tasks pass no descriptive text.
                    NavigationHelper.openJumpUrl(this@DailyTaskActivity, taskType, taskBean.jumpUrl ?: "", "")
                }
            }

            3 -> {
                val taskBean: AchievementTaskBean.TaskBean = data as AchievementTaskBean.TaskBean
                if (taskBean.taskStatus == 2) {
                    requestTask(taskBean.taskId)
                } else if (taskBean.taskStatus == 1) {
                    NavigationHelper.openJumpUrl(this@DailyTaskActivity, taskType, taskBean.jumpUrl ?:"", """
                任务名：${taskBean.name}
                任务说明：${taskBean.introduction}
                """.trimIndent())
                }
            }
        }

    }

    /**
     * 发起领取状态请求
     */
    private fun requestTask(taskid: Int) {
        // The claim result is observed with this activity's lifecycle and passed on to
        // onClaimSuccess.
        viewModel.receivePoint(taskid).observe(this) { integer ->
            handleClaimResult(integer)
        }
    }

    private fun handleClaimResult(integer: Int?) {
        // 领取积分回调
        onClaimSuccess(integer)
    }

    /**
     * 领取积分回调
     */
    private fun onClaimSuccess(integer: Int?) {
        // A null amount is treated as a failed claim, so nothing is refreshed and no toast
        // appears. A reward of 20, for example, shows "领取成功,+20积分~".
        if (integer != null) {
            // 刷新列表
            initView()
            // 刷新我的模块用户资产数据
            EventBus.getDefault().post(LoadUserPointBus())
            ToastUtils.show(this, "领取成功,+${integer}积分~")

        }
    }

    override fun getPageName(): String {
        return ""
    }

    override fun finish() {
        // Every exit through finish, including the action bar back button, reports RESULT_OK to
        // the caller.
        setResult(RESULT_OK)
        super.finish()
    }
    public override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // This pairs with unregister in onDestroy, so onEvent receives events only while the
        // activity is alive.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refreshes the balance from the cached user, not from the event itself; with no cached user,
     * the text becomes the string "null".
     */
    @Subscribe
    fun onEvent(userPointSuccessBus: UserPointSuccessBus?) {
        val userPoint = binding?.userPoint
        if (userPoint != null) {
            val user = SystemUserCache.getUserInfo()
            userPoint.text = user?.points.toString()
        }
    }
}
