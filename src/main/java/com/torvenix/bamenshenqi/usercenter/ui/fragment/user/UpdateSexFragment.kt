/*
 * Shows a sex picker with two radio buttons and saves the choice through UserInfoVM. The picker is
 * preset from SystemUserCache, where "1" selects male and "0" selects female, and a check icon
 * follows whichever button is checked. Tapping the action bar's right title copies the checked
 * button into `sex`, asks the view model to update it and shows a loading dialog. Each status code
 * from the view model then dismisses the dialog. A non-null code sets the update flags, writes
 * `sex` into the cache and closes the activity.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.user

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.download.util.SystemUserCache
import app.task.TaskRecordUtil
import app.config.AppConfig
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdateSexBinding
import com.torvenix.bamenshenqi.usercenter.repo.UserInfoRepo
import com.torvenix.bamenshenqi.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM

/**
 * 修改性别的界面
 */
class UpdateSexFragment : LazyVmFragment<FragmentUpdateSexBinding>() {

    private val viewModel by viewModels<UserInfoVM>()
    /**
     * Holds the value sent by the last save and is written to the cache once a result arrives; it
     * stays null until a save finds a checked button.
     */
    private var sex: String? = null

    override fun getLayoutId(): Int { return R.layout.fragment_update_sex }

    override fun initView() {
        // Every emitted status code reaches onUpdateResult, and a null code only dismisses the
        // loading dialog.
        viewModel.statusCode.observe(this) { onUpdateResult(it) }
    }

    override fun lazyInit() {
        val ctx = context ?: return
        val icon = ContextCompat.getDrawable(ctx, R.drawable.correct)
        // setCompoundDrawables draws using the drawable's own bounds, so without this call the
        // icon would be zero-sized and invisible.
        icon?.setBounds(0, 0, 50, 50)

        val sc = SystemUserCache.getCache()
        val binding = this.binding

        if (binding != null) {
            // Any cached value other than "1" or "0", or no cache at all, leaves both buttons
            // unchecked and without the icon.
            when {
                "1" == sc?.sex -> {
                    binding.maleRadio.run {
                        setCompoundDrawables(null, null, icon, null)
                        isChecked = true
                    }
                    binding.femaleRadio.setCompoundDrawables(null, null, null, null)
                }
                "0" == sc?.sex -> {
                    binding.femaleRadio.run {
                        setCompoundDrawables(null, null, icon, null)
                        isChecked = true
                    }
                    binding.maleRadio.setCompoundDrawables(null, null, null, null)
                }
            }

            // Moves the icon to the newly checked button, so it matches the selection the user
            // will save.
            binding.sexGroup.setOnCheckedChangeListener { group, id ->
                updateCompoundDrawables(binding, icon, group, id)
            }
        }

        // Back and save handlers are wired only when the host is UpdateUserInfoActivity; under any
        // other host the screen has no save action.
        val aty = activity as? UpdateUserInfoActivity ?: return
        aty.bamenActionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            setActionBarBackgroundColor("#ffffff")
            setMiddleTitleResAndColor(R.string.update_sex, "#000000")
            setRightTitleResAndColor(R.string.save, "#000000")
            backBtn?.setOnClickListener(::onBackClick)
            rightTitle?.setOnClickListener(::onSaveClick)
        }
    }

    private fun onBackClick(v: View?) {
        activity?.finish()
    }

    private fun onSaveClick(v: View?) {
        saveSex()
    }

    private fun saveSex() {
        val binding = binding

        // Male wins if both buttons report checked. If neither is checked, `sex` keeps its
        // previous value, and while it is still null nothing is sent.
        when {
            binding?.maleRadio?.isChecked == true -> sex = "1"
            binding?.femaleRadio?.isChecked == true -> sex = "0"
        }

        sex?.let {
            viewModel.updateUserInfo(UserInfoRepo.sexType, it)
            // The loading dialog is dismissed in onUpdateResult when the view model reports back.
            showLoading(resources.getString(R.string.loading))
        }
    }

    private fun onUpdateResult(integer: Int?) {
        dismissLoadingDialog()
        // Any non-null code, whatever its value, is handled as a completed update.
        integer?.let {
            AppConfig.FLAG_USER_INFO_UPDATED = true
            if (AppConfig.FLAG_PERFECT_INFO_TASK) {
                context?.let { ctx ->
                    TaskRecordUtil.removeUserTask(ctx, "task_user_perfecting_personal")
                }
            }

            // Stores the value from the last save, not the radio state at the moment the result
            // arrives.
            SystemUserCache.updateSex(sex)

            activity?.finish()
        }
    }

    /**
     * `group` is unused here; ids other than the two radio ids leave both drawables unchanged.
     */
    private fun updateCompoundDrawables(binding: FragmentUpdateSexBinding, icon: Drawable?, group: RadioGroup, id: Int) {
        when (id) {
            R.id.id_rb_fragment_updateSex_male -> {
                binding.maleRadio.run {
                    setCompoundDrawables(null, null, icon, null)
                }
                binding.femaleRadio.setCompoundDrawables(null, null, null, null)
            }
            R.id.id_rb_fragment_updateSex_female -> {
                binding.femaleRadio.run {
                    setCompoundDrawables(null, null, icon, null)
                }
                binding.maleRadio.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    companion object {
        /**
         * The fragment gets an empty Bundle as its arguments.
         */
        fun newInstance(): UpdateSexFragment {
            val args = Bundle()
            val fragment = UpdateSexFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
