/*
 * Shows a bottom-anchored sort picker with four options and reports the chosen sort constant back
 * to its caller. A caller builds it with newInstance, which stores the current sort under the
 * "type" argument, and registers a callback with setOnItemClickListener. When the view is created,
 * bindViews reads that argument, highlights the matching option and routes all four option clicks
 * to onClick. onClick turns the clicked view's id into a sort constant, passes it to the callback
 * and dismisses the dialog. onStart then restyles the window so the content sits at the bottom at
 * full width.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.DialogSortTransactionBinding
import app.common.GlideImageLoader

class SortDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * These constants are both the value passed into newInstance and the value handed to the click
     * callback, so callers compare against the same set.
     */
    companion object {
        const val SORT_DEFAULT = 1
        const val SORT_PRAISE_FIRST = 2
        const val SORT_PRICE_ASCENDING = 3
        const val SORT_PRICE_DESCENDING = 4

        /**
         * The sort type travels in the arguments Bundle under "type", which bindViews reads back
         * with SORT_DEFAULT as the fallback.
         */
        fun newInstance(sortType: Int): SortDialogFragment {
            val dialogFragment = SortDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", sortType)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    /**
     * Held only in this field rather than in the arguments, so it stays null unless
     * setOnItemClickListener is called on this instance; onClick then skips the callback and only
     * dismisses.
     */
    private var itemClickListener: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must run here, before the dialog is created, for the full-screen theme to take
        // effect.
        super.onCreate(savedInstanceState)
        // 弹窗全屏
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    fun setOnItemClickListener(onItemClickListener: (Int) -> Unit) {
        itemClickListener = onItemClickListener
    }

    private fun bindViews(binding: DialogSortTransactionBinding) {
        // When there are no arguments this is SORT_DEFAULT; any stored value outside 1 to 4
        // reaches the else branch below and highlights the first option.
        val sortType = if (arguments != null) arguments?.getInt("type", SORT_DEFAULT) ?: 0 else SORT_DEFAULT
        activity?.let { ia ->
            if (!GlideImageLoader.isContextDestroyed(ia)) {
                when (sortType) {
                    SORT_DEFAULT -> {
                        binding.textOne.setTextColor(ContextCompat.getColor(ia, R.color.main_color))
                    }
                    SORT_PRAISE_FIRST -> {
                        binding.textTwo.setTextColor(ContextCompat.getColor(ia, R.color.main_color))
                    }
                    SORT_PRICE_ASCENDING -> {
                        binding.textThree.setTextColor(ContextCompat.getColor(ia, R.color.main_color))
                    }
                    SORT_PRICE_DESCENDING -> {
                        binding.textFour.setTextColor(ContextCompat.getColor(ia, R.color.main_color))
                    }
                    else -> {
                        binding.textOne.setTextColor(ContextCompat.getColor(ia, R.color.main_color))
                    }
                }
            }
        }
        // All four options share this fragment as their listener, so onClick tells them apart by
        // view id.
        binding.textOne.setOnClickListener(this)
        binding.textTwo.setOnClickListener(this)
        binding.textThree.setOnClickListener(this)
        binding.textFour.setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSortTransactionBinding.inflate(inflater)
        bindViews(binding)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 设置背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The layout params are changed on the object and then assigned back, because the
            // window applies new params only when they are set again.
            attributes?.let {
                it.gravity = Gravity.BOTTOM//设置 dialog 在底部显示
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes = it
            }
        }
    }


    interface OnSortSelectedListener {

        fun onSortSelected(sortType: Int)
    }

    override fun onClick(view: View) {
        val viewId = view.id
        // Example: a click on the view with id tv_sort_price_ascending yields SORT_PRICE_ASCENDING
        // (3); any id not listed, including the first option's, yields SORT_DEFAULT.
        val sortType: Int = when (viewId) {
            R.id.tv_sort_praise_first -> {
                SORT_PRAISE_FIRST
            }
            R.id.tv_sort_price_ascending -> {
                SORT_PRICE_ASCENDING
            }
            R.id.tv_sort_price_descending -> {
                SORT_PRICE_DESCENDING
            }
            else -> {
                SORT_DEFAULT
            }
        }
        itemClickListener?.invoke(sortType)
        dismiss()
    }
}
