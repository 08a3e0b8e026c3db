/*
 * Shows one gift package entry, its code and its name, through a data-binding layout inflated into
 * itself. Both setters ignore null or empty input and keep the earlier text. appGiftCopy exposes
 * the copy control so callers can attach behavior to it.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ItemPackageNumberBinding

class PackageNumberView : LinearLayout {
    var binding: ItemPackageNumberBinding? = null

    /**
     * Read from binding on each access, so it is null until inflateBinding has run.
     */
    val appGiftCopy: TextView?
        get() = binding?.appGiftCopy

    constructor(context: Context?) : super(context) {
        inflateBinding()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateBinding()
    }

    private fun inflateBinding() {
        binding = DataBindingUtil.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.item_package_number,
            this,
            true
        )
        // Runs pending binding expressions immediately, so the views are populated before the
        // constructor returns.
        binding?.executePendingBindings()
    }

    fun setAppGiftCode(str: String?) {
        // Null or empty codes are skipped, so an earlier code stays visible.
        if (!TextUtils.isEmpty(str)) {
            binding?.appGiftCode?.text = str
        }
    }

    fun setAppGiftName(str: String?) {
        // Same rule as the code: a null or empty name keeps the earlier text.
        if (!TextUtils.isEmpty(str)) {
            binding?.appGiftName?.text = str
        }
    }
}
