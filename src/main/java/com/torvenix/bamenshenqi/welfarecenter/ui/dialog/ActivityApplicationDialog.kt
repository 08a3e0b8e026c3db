/*
 * Shows a full-width, title-less dialog that displays the given character information through data
 * binding and collects a role name, role ID, server and QQ contact. The constructor sets up the
 * window, inflates and binds the layout, then wires the buttons through initView. Submit checks
 * the four fields and calls applyNow only when all are non-empty, while the close icon dismisses.
 * Submitting does not dismiss the dialog itself, so closing it after applying is left to the
 * callback.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.common.RequestParams
import app.common.ToastUtils
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.DialogActivityApplicationBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.GameCharacterInformationBean

class ActivityApplicationDialog(context: Context, gameInfo: GameCharacterInformationBean, private val applyNow: (MutableMap<String, Any>) ->Unit) : Dialog(context) {
    companion object Factory {
        fun create(context: Context,
                   gameInfo: GameCharacterInformationBean,
                   applyNow: (MutableMap<String, Any>) ->Unit): ActivityApplicationDialog {
            return ActivityApplicationDialog(context, gameInfo, applyNow)
        }
    }

    /**
     * Every later use goes through safe calls, so if inflation gives no binding, the dialog shows
     * no content and no click handlers are set.
     */
    var binding : DialogActivityApplicationBinding? = null

    init {
        window?.run {
            setBackgroundDrawable(ColorDrawable(0))
        }
        // This must run before setContentView below, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogWindow: Window? = window
        val lp = dialogWindow?.attributes
        if (lp != null) {
            //屏幕宽度
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialogWindow?.attributes = lp
        //2、设置布局
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_activity_application,null,false)
        binding?.run {
            setGameInfo(gameInfo)
        }
        binding?.root?.run {
            setContentView(this)
        }
        setCanceledOnTouchOutside(true)    //用户点击屏幕外是否取消弹框
        window?.setWindowAnimations(R.style.IOSAnimStyle)//动画设置
        initView()
    }

    fun initView() {
        binding?.let { dialogBinding ->
            dialogBinding.btSubmit.clickNoRepeat {
                // The fields are checked in this order: role name, role ID, server, QQ. The first
                // empty one shows its toast and ends the click, so nothing is sent. A value made
                // only of spaces is not empty and passes.
                if (TextUtils.isEmpty(dialogBinding.etRoleName.text.toString())) {
                    ToastUtils.show(context, "请填写角色名")
                    return@clickNoRepeat
                }
                if (TextUtils.isEmpty(dialogBinding.etRoleId.text.toString())) {
                    ToastUtils.show(context, "请填写角色ID")
                    return@clickNoRepeat
                }
                if (TextUtils.isEmpty(dialogBinding.etServiceName.text.toString())) {
                    ToastUtils.show(context, "请填写区服")
                    return@clickNoRepeat
                }
                if (TextUtils.isEmpty(dialogBinding.etContactInformation.text.toString())) {
                    ToastUtils.show(context, "请填写QQ号码")
                    return@clickNoRepeat
                }
                val params = RequestParams.buildBasicObjectParams(context)
                params["roleName"] = dialogBinding.etRoleName.text.toString()
                params["roleId"] = dialogBinding.etRoleId.text.toString()
                params["serviceName"] = dialogBinding.etServiceName.text.toString()
                params["contactInformation"] = dialogBinding.etContactInformation.text.toString()
                applyNow.invoke(params)
            }
            dialogBinding.ivClose.clickNoRepeat { dismiss() }
        }

    }
}
