/*
 * Serves as a base for data-binding fragments. On attach it stores the context and host activity,
 * then calls onAttached. When the view is created it inflates the layout from getLayoutId, ties
 * the binding to the view lifecycle, copies each variable from createBindingVariables into it, and
 * then calls initView before observe. One loading dialog field is shared by every show and dismiss
 * method; it is built on first use and reused until it is dismissed. ViewModels come from a single
 * provider scoped to this fragment.
 */
package com.torvenix.bamenshenqi.basecommons.base.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.common.base.binding.DataBindingConfig
import app.ui.dialog.DialogFactory

abstract class BaseVmFragment<T : ViewDataBinding> : Fragment() {

    var appContext: Context? = null

    var hostActivity: Activity? = null

    var rootView: View? = null

    @JvmField
    var binding: T? = null

    // Screens also reach their binding as getBinding() or mBinding.
    fun getBinding(): T? = binding

    val mBinding: T?
        get() = binding

    // ... and as vb or mB.
    val vb: T?
        get() = binding

    val mB: T?
        get() = binding

    private var bindingVariables: DataBindingConfig? = null

    private var viewModelProvider: ViewModelProvider? = null

    private var loadingDialog: Dialog? = null

    /**
     * Returning null skips inflation, so onCreateView falls back to super and binding stays null.
     */
    abstract fun getLayoutId(): Int?

    open fun createBindingVariables(): DataBindingConfig? = getDataBindingConfig()

    // Some screens give their config and observers under these names.
    open fun getDataBindingConfig(): DataBindingConfig? = null

    open fun observe() {  }

    open fun onAttached() {  }

    open fun initView() {  }

    open fun showLoadingDialog(message: String?) {
        if (loadingDialog == null) {
            // The message is used only when the dialog is first built, so a later call with a new
            // message shows the existing dialog.
            loadingDialog = DialogFactory.createProgressDialog(requireContext(), message).create()
        }
        loadingDialog?.show()
    }

    open fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            // Clearing the field makes the next show call build a fresh dialog.
            loadingDialog = null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        // The cast throws if the host is not an AppCompatActivity.
        hostActivity = context as AppCompatActivity
        onAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = getLayoutId()
        if (layoutId != null) {
            // attachToParent is false because the fragment manager adds the returned root to the
            // container.
            binding = DataBindingUtil.inflate<T>(inflater, layoutId, container, false)
            // Using the view lifecycle stops LiveData updates to the binding once the view is
            // destroyed.
            binding?.lifecycleOwner = viewLifecycleOwner
            bindingVariables = createBindingVariables()
            bindingVariables?.run {
                // inside run, bindingVariables is the config's own SparseArray of variable ids to values
                val size = bindingVariables.size()
                for (index in 0 until size) {
                    binding?.setVariable(
                        bindingVariables.keyAt(index),
                        bindingVariables.valueAt(index)
                    )
                }
            }
            return binding?.root
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and cleared only while it is showing.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        initView()
        // initView runs first, so views are set up before any observer fires.
        observe()
    }

    open fun showLoading(message: String?) {
        // While the fragment is detached, context is null and nothing is shown.
        context?.let {
            if (loadingDialog == null) {
                val builder = DialogFactory.createProgressDialog(it, message)
                loadingDialog = builder.create()
            }
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.show()
        }
    }

    /**
     * The caller supplies the context, so this works even when the fragment's own context is
     * unavailable.
     */
    open fun showLoadingWithContext(message: String?, context: Context) {
        if (loadingDialog == null) {
            val builder = DialogFactory.createProgressDialog(context, message)
            loadingDialog = builder.create()
        }
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    open fun <VM : ViewModel> getViewModel(modelClass: Class<VM>): VM? {
        if (viewModelProvider == null) {
            // The provider is created once and scoped to this fragment, so repeated calls with the
            // same class return the same ViewModel instance.
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider?.get(modelClass)
    }
}
