/*
 * Shows a list of time-limited tasks in a RecyclerView that is wrapped in a LoadSir multi-state
 * layout. initView registers the loading, empty, error and timeout states and attaches the
 * adapter, then starts on the loading state. loadData sends basic request params to the view
 * model. initObservers turns the view model's task list into an empty or success state and its
 * error messages into a timeout or error state. The loadService and adapter calls are all
 * null-safe, so a result that arrives before initView has run changes nothing on screen.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.task

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityTimeLimitTaskBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.TaskCenterAdapter
import com.torvenix.bamenshenqi.appcenter.vm.task.TimeLimitTaskVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import androidx.databinding.library.baseAdapters.BR
import app.core.common.base.binding.DataBindingConfig
import app.common.RequestParams
import account.local.LoadSirHelper

@Route(path = "/appCenter/TimeLimitTaskActivity")
class TimeLimitTaskActivity : BmBaseActivity<ActivityTimeLimitTaskBinding>() {

    /**
     * Stays null until initView registers it. Every state switch goes through this field.
     */
    private var loadService: LoadService<*>? = null

    private var adapter: TaskCenterAdapter? = null

    private val viewModel: TimeLimitTaskVM by viewModels()

    /**
     * This is only the first list handed to the adapter. Later results replace the adapter's data
     * through setNewInstance rather than being added to this list.
     */
    private lateinit var tasks: MutableList<LimitTaskInfo>

    init {
        tasks = mutableListOf()
    }

    override fun initData() {
        setupActionBar()
    }

    override fun initView() {
        //设置多状态布局,默认显示loading
        if (loadService == null) {
            // The null check keeps a repeated initView from registering the view twice. The reload
            // listener runs when the user taps a retry page: it shows loading again and calls
            // loadData for a new fetch.
            loadService = LoadSir.getDefault().register<Any>(
                binding?.recyclerView,
                Callback.OnReloadListener {
                    loadService?.showCallback(LoadingCallback::class.java)
                    loadData()
                })
        }

        binding?.recyclerView?.let {
            adapter = TaskCenterAdapter(tasks)
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        // The page stays on loading until one of the observers in initObservers reacts.
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun initObservers() {
        viewModel.getLimitTasks().observe(this) { taskList ->
            if (taskList.isNullOrEmpty()) {
                LoadSirHelper.showEmpty(
                    loadService,
                    "暂无限时任务",
                    R.drawable.default_page_app_list_empty
                )
            } else {
                loadService?.showSuccess()
                // toMutableList gives the adapter its own copy, so it never shares the view
                // model's list.
                adapter?.setNewInstance(taskList.toMutableList())
            }
        }
        viewModel.getErrorMessage().observe(this) {
            // The error message itself is ignored. Network availability alone decides between the
            // timeout page and the general error page.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }

    override fun loadData() {
        val map = RequestParams.buildBasicObjectParams(this)
        viewModel.loadLimitTasks(map)
    }

    private fun setupActionBar() {
        binding?.actionBar?.setMiddleTitleAndColorRes(
            getString(R.string.sending_tickets),
            R.color.black_000000
        )
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_time_limit_task
    }

    override fun createBindingVariables(): DataBindingConfig? {
        // The view model is also bound to the layout's viewModel variable, so the layout's data
        // binding can use it.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.viewModel, viewModel)
        return config
    }

    /**
     * The page name is the same string resource as the action bar title.
     */
    override fun getPageName(): String {
        return getString(R.string.sending_tickets)
    }

}
