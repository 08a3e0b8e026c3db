/*
 * A base activity that runs a fixed startup order for its screens. onCreate calls initParams
 * first. If getLayoutId gives a layout, it sets up the status bar, inflates a data binding,
 * applies any DataBindingConfig variables and stores the binding. After that it calls initData,
 * initView, initObservers and loadData. One progress dialog field backs all the show and dismiss
 * methods. Page timing is reported on resume and pause under getPageName(). ViewModels come from
 * one provider that is created on first use and scoped to the activity.
 */
package com.torvenix.bamenshenqi.basecommons.base.activity

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.blankj.swipepanel.SwipePanel
import com.torvenix.bamenshenqi.basecommons.R

import app.common.DisplayUtils
import app.common.EventTracker
import app.ui.dialog.DialogFactory
import account.local.StatusBarUtils
import app.core.common.base.binding.DataBindingConfig

import me.jessyan.autosize.internal.CustomAdapt

/**
 * CustomAdapt lets each screen choose whether AutoSize scales by width or by height. isBaseOnWidth
 * and getSizeInDp below make that choice.
 */
abstract class BmBaseActivity<T : ViewDataBinding> : AppCompatActivity(), CustomAdapt {

    // Screens reach their binding as binding or getBinding().
    @JvmField
    var binding: T? = null

    fun getBinding(): T? = binding

    // ... and as mBinding, mDataBind or dataBinding.
    val mBinding: T?
        get() = binding

    val mDataBind: T?
        get() = binding

    val dataBinding: T?
        get() = binding
    /**
     * Holds the config returned by createBindingVariables in onCreate. It stays null when there is
     * no layout or the config is null.
     */
    private var bindingVariables: DataBindingConfig? = null

    /**
     * Created on the first getViewModel call. Later calls reuse it, so asking twice for the same
     * class returns the same ViewModel.
     */
    private var viewModelProvider: ViewModelProvider? = null
    /**
     * showDialog and showNonCancelableDialog share this one dialog. The message is only used when
     * the dialog is created, so a later call with a new message reuses the dialog already there.
     */
    private var dialog: Dialog? = null

    /**
     * 初始化SwipePanel，通过拉伸来关闭该界面
     */
    open fun initSwipePanel() {
        // onCreate never calls this. A screen must call it itself, after the view with
        // R.id.content exists, because wrapView looks that view up.
        val swipePanel = SwipePanel(this)
        swipePanel.run {
            /**
             * Left side:
             */
            setLeftEdgeSize(DisplayUtils.dip2pxRounded(this@BmBaseActivity, 15f))
            setLeftDrawable(R.drawable.logo_icon)

            /**
             * Right side:
             */
            setRightEnabled(true)
            setRightEdgeSize(DisplayUtils.dip2pxRounded(this@BmBaseActivity, 15f))
            setRightDrawable(R.drawable.logo_icon)
            wrapView(this@BmBaseActivity.findViewById<View>(R.id.content))
            // Swiping fully from either 15dp edge closes this screen.
            setOnFullSwipeListener { position -> onFullSwipe(swipePanel, position) }
        }
    }

    /**
     * 设置状态栏背景颜色及状态栏字体模式
     */
    open fun setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, 0)
        StatusBarUtils.setLightMode(this, true)
    }

    fun setBinding(binding: T?) {
        this.binding = binding
    }

    /**
     * The cancelable flag covers both the back key and a touch outside. Nothing is shown once the
     * activity is finishing.
     */
    open fun showDialog(message: String?, cancelable: Boolean) {
        if (dialog == null) {
            dialog = DialogFactory.createProgressDialog(this, message).create()
        }
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
        if (!this.isFinishing) {
            dialog?.show()
        }
    }

    open fun showNonCancelableDialog(message: String?) {
        if (dialog == null) {
            dialog = DialogFactory.createProgressDialog(this, message).create()
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        if (!this.isFinishing) {
            dialog?.show()
        }
    }

    /**
     * 使用适配方案所需要实现接口
     */
    override fun isBaseOnWidth(): Boolean {
        // Portrait screens scale by width and landscape screens by height, both against a 360dp
        // design. For example, a 1080px-wide portrait screen maps 1dp to 3px.
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun getSizeInDp(): Float {
        return 360f
    }

    /**
     * Setting the field to null means the next showDialog builds a new dialog, which picks up the
     * new message.
     */
    open fun dismissDialog() {
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        initParams()
        // If getLayoutId returns null, no content view, status bar or binding is set up, and
        // getBinding stays null. initData, initView and initObservers still run.
        getLayoutId()?.let { layoutId ->
            setupStatusBar()
            val binding = DataBindingUtil.setContentView<T>(this, layoutId)
            // With the activity as lifecycle owner, LiveData bound in the layout updates only
            // while this screen is active.
            binding?.lifecycleOwner = this
            // Each params entry maps a binding variable id (keyAt) to its value (valueAt). If the
            // config is null, no variable is set.
            with(createBindingVariables()) {
                this@BmBaseActivity.bindingVariables = this
                if (this != null) {
                    for (i in 0 until this.getBindingParams().size()) {
                        binding.setVariable(
                            this@BmBaseActivity.bindingVariables?.getBindingParams()?.keyAt(i)!!,
                            this@BmBaseActivity.bindingVariables?.getBindingParams()?.valueAt(i)
                        )
                    }
                }
            }

            setBinding(binding)
        }

        // These run in this order after the binding is stored, so initView can rely on
        // getBinding() whenever a layout was given.
        initData()
        initView()
        initObservers()
        loadData()
    }

    /** The screen's first load, after its views and observers are set up. */
    open fun loadData() {
    }

    /**
     * 创建binding需要的变量，返回null，则不会setVariable
     */
    open fun createBindingVariables(): DataBindingConfig? {
        return getDataBindingConfig()
    }

    // Some screens give their config and observers under these names.
    open fun getDataBindingConfig(): DataBindingConfig? = null

    open fun getLayoutId(): Int? = null

    open fun observe() {
    }

    // 可能需要在setContentView之前进行一些参数设置
    open fun initParams() {

    }

    abstract fun initData()

    abstract fun initView()

    open fun initObservers() {
        observe()
    }

    /**
     * Only a dialog that is still showing is dismissed and dropped here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }


    abstract fun getPageName(): String?

    override fun onPause() {
        super.onPause()
        // onPause and onResume pair page end and page start under the same getPageName() value.
        EventTracker.onPageEnd(this, getPageName())
    }

    override fun onResume() {
        super.onResume()
        EventTracker.onPageStart(this, getPageName())
    }


    open fun <VM : ViewModel> getViewModel(modelClass: Class<VM>): VM? {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider?.get(modelClass)
    }

    /**
     * The activity is finished before the panel is closed on the side that was swiped.
     */
    private fun onFullSwipe(swipePanel: SwipePanel, position: Int) {
        finish()
        swipePanel.close(position)
    }


}
