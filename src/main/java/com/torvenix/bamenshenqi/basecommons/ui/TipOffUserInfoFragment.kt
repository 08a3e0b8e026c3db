/*
 * Lets the user report another user's profile. It shows the passed nickname and avatar and offers
 * two checkboxes for the kind of violation plus a free-text description. onViewCreated copies the
 * three arguments into fields, then initContent wires the action bar, fills the header and
 * observes reportResult. Submit requires at least one checked box and a description with no
 * character matching emojiPattern. It then posts a comma-joined targetTypes value through
 * reportTipOff; any reportResult emission dismisses the loading dialog, shows a toast and finishes
 * the host activity.
 */
package com.torvenix.bamenshenqi.basecommons.ui

import android.os.Bundle
import android.view.View
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.databinding.FragmentTipOffUserInfoBinding
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick
import com.torvenix.bamenshenqi.basecommons.viewmodel.TipOffVm
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.common.ToastUtils
import java.util.regex.Pattern

class TipOffUserInfoFragment : BaseVmFragment<FragmentTipOffUserInfoBinding>() {

    companion object {
        /**
         * Uses the same keys TipOffActivity reads from its intent; a null value is stored as null.
         */
        fun newInstance(targetId: String?, nickName: String?, userAvatar: String?): TipOffUserInfoFragment {
            val fragment = TipOffUserInfoFragment()
            val args = Bundle()
            args.putString("extraTipOffTargetId", targetId)
            args.putString("extraTipOffNickName", nickName)
            args.putString("extraTipOffUserAvatar", userAvatar)
            fragment.arguments = args
            return fragment
        }
    }

    var viewModel: TipOffVm? = null
    var targetId: String? = null
    var nickName: String? = null
    var userAvatar: String? = null
    // Matches emoji and miscellaneous symbol ranges
    private val emojiPattern: Pattern = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    override fun getLayoutId(): Int = R.layout.fragment_tip_off_user_info

    override fun onAttached() {
        viewModel = getViewModel(TipOffVm::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the message screen, a missing target id stays null here and becomes an empty
        // string only when the request is built.
        targetId = arguments?.getString("extraTipOffTargetId")
        nickName = arguments?.getString("extraTipOffNickName")
        userAvatar = arguments?.getString("extraTipOffUserAvatar")
        initContent()
    }

    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle("举报")
        binding?.actionBar?.backBtn?.setOnClickListener {
            hostActivity?.finish()
        }

        binding?.actionBar?.setRightTitle(getString(R.string.submit))
        binding?.actionBar?.rightTitle?.let { rightTextView ->
            rightTextView.throttleClick(1000L) {
                // A null binding counts as unchecked, so a submit without a view stops at the
                // selection check below.
                val checkBoxFirst = binding?.checkBoxFirst?.isChecked ?: false
                val checkBoxSecond = binding?.checkBoxSecond?.isChecked ?: false
                if (!checkBoxFirst && !checkBoxSecond) {
                    ToastUtils.show(context, "请选择用户资料违规类型")
                    return@throttleClick
                }
                val params = RequestParams.buildBasicObjectParams(context)
                val description = binding?.descriptionEditText?.text.toString().trim()
                if (emojiPattern.matcher(description).find()) {
                    ToastUtils.show(context, "用户资料违规说明暂不支持表情发送")
                    return@throttleClick
                }
                // Loading is shown only after both checks pass, so a rejected submit never leaves
                // a dialog open.
                showLoading("举报中...")
                // Comma-separated report types: "2" for the first checkbox, "1" for the second
                val targetTypes = StringBuffer()
                if (checkBoxFirst) {
                    targetTypes.append("2")
                }
                // The comma goes in only when both boxes are checked, giving "2", "1" or "2,1",
                // always in first-then-second order.
                if (checkBoxFirst && checkBoxSecond) {
                    targetTypes.append(",")
                }
                if (checkBoxSecond) {
                    targetTypes.append("1")
                }
                params.put("targetId", targetId ?: "")
                params.put("targetTypes", targetTypes.toString())
                params.put("postscript", description)
                viewModel?.reportTipOff(params)
            }
        }

    }

    private fun initContent() {
        initActionBar()

        // The nickname has no fallback; a null value leaves the text view empty.
        binding?.nickNameTextView?.text = nickName
        ImageLoaderUtils.loadImage(context, userAvatar, binding?.avatarImageView)

        // This runs from onViewCreated, so the observer follows the current view's lifecycle. The
        // emitted value is ignored and any emission counts as success.
        viewModel?.reportResult?.observe(viewLifecycleOwner) {
            dismissLoadingDialog()
            ToastUtils.show(context, "举报成功")
            hostActivity?.finish()
        }
    }
}
