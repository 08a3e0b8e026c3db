/*
 * Edits the user's contact information inside UpdateUserInfoActivity. Lazy init sets the host's
 * action bar, wiring Back to finish and a Save title to saveContactInfo. A non-empty entry is sent
 * to viewModel.modifyContact. When contactChanged emits, the saved text is cached in
 * SystemUserCache and the host activity finishes. The contactInfo field carries the text from the
 * save step to that observer.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.user

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentContactInfoBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM
import app.shared.core.base.text.SimpleTextWatcher
import app.download.util.SystemUserCache

class UpdateContactInfoFragment : LazyVmFragment<FragmentContactInfoBinding>() {

    val viewModel by viewModels<UserInfoVM>()
    /**
     * Set at save time and read by the contactChanged observer, so the cached value is the one
     * that was submitted.
     */
    private var contactInfo: String? = null

    companion object {
        fun newInstance(): UpdateContactInfoFragment {
            val args = Bundle()
            val fragment = UpdateContactInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        // Any emission counts as success; the emitted value itself is not read.
        viewModel.contactChanged.observe(this) {
            SystemUserCache.saveContact(contactInfo)
            activity?.finish()
        }
    }

    override fun lazyInit() {
        // Save, Back and the text watcher are wired only when the host is UpdateUserInfoActivity.
        if (activity is UpdateUserInfoActivity) {
            (activity as UpdateUserInfoActivity).bamenActionBar?.apply {
                setBackBtnResource(R.drawable.back_black)
                setActionBarBackgroundColor("#ffffff")
                setMiddleTitleResAndColor(R.string.contact_information, "#000000")
                setRightTitleResAndColor(R.string.save, "#000000")
                backBtn?.setOnClickListener { activity?.finish() }
                rightTitle?.setOnClickListener { saveContactInfo() }
            }
            binding?.contactEditText?.addTextChangedListener(object :SimpleTextWatcher(){
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    super.beforeTextChanged(s, start, count, after)
                    // Hides the empty-input tip once the user edits again.
                    binding?.tipText?.visibility = View.INVISIBLE
                }
            })
        }
    }

    private fun saveContactInfo() {
        binding?.let {
            // Returns without saving when the fragment is detached.
            activity?:return
            contactInfo = it.contactEditText.text.toString()
            // Empty input shows the tip and skips the request.
            if (TextUtils.isEmpty(contactInfo)) {
                it.tipText.setText(R.string.contact_information_tips)
                it.tipText.visibility = View.VISIBLE
                return
            }
            contactInfo?.let {
                viewModel.modifyContact(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contact_info
    }
}
