/*
 * Shows a VIP upgrade notice filled from a VipUnreadSumBean: level text, description, button label
 * and picture. The constructor sets up a title-less window with a transparent background that an
 * outside touch cannot close. It then binds the close image and the jump button, and fills the
 * views. The jump button opens the bean's jump URL through JumpRouter and then dismisses.
 */
package app.ui.dialog2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.register.dialog.BaseBindingDialog
import com.torvenix.bamenshenqi.bean.VipUnreadSumBean
import com.torvenix.bamenshenqi.databinding.DialogVipUpdataBinding
import com.brimeria.hongguo.R

class VipUpgradeDialog(
    private val context: Context,
    private val vipInfo: VipUnreadSumBean
) : BaseBindingDialog<DialogVipUpdataBinding>(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_vip_updata
    }

    companion object {
        @JvmStatic
        var vipDialogVisible = false
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // If getBinding returns null, no content view is set and every later binding call does
        // nothing.
        val root = getBinding()?.root
        if (root != null) {
            setContentView(root)
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        disableCancelOnTouch()
        bindClickListeners()
        bindVipInfo()
    }

    private fun disableCancelOnTouch() {
        setCanceledOnTouchOutside(false)
    }

    private fun bindClickListeners() {
        getBinding()?.firstImage?.setOnClickListener { onCloseClick(it) }
        getBinding()?.firstText?.setOnClickListener { onJumpClick(it) }
    }

    private fun bindVipInfo() {
        getBinding()?.secondText?.text = vipInfo.topic
        // secondText ends up with the formatted level text; for example, vipLevel 3 reads
        // 恭喜，您已升级至VIP3.
        getBinding()?.secondText?.text = String.format("恭喜，您已升级至VIP%d", vipInfo.vipLevel)
        getBinding()?.thirdText?.text = vipInfo.description
        getBinding()?.firstText?.text = vipInfo.btnDesc
        ImageLoaderUtils.load(context, vipInfo.picture, getBinding()?.secondImage, -1)
    }

    /**
     * 关闭按键被点击
     *
     * @param v
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * 跳转按键被点击
     *
     * @param v
     */
    private fun onJumpClick(v: View) {
        // The URL is opened first, and the dialog then closes whatever JumpRouter does.
        JumpRouter.openJumpUrl(context, vipInfo.jumpUrl, null)
        dismiss()
    }
}
