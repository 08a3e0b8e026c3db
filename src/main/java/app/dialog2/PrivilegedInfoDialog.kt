/*
 * Shows a paged dialog with one page per non-null entry in infoList, each page holding an image, a
 * title and a description, with a dot indicator and a close button. All setup runs in the
 * constructor. The window is made transparent and full width, the layout is inflated, and
 * bindViews looks up the views. Only after that are the close button and the pages wired, because
 * both dereference views that bindViews fills. show() does nothing when the list is null or empty.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.common.ImageLoaderUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.dialog.PrivilegedPagerAdapter
import com.torvenix.bamenshenqi.usercenter.ui.widget.ScaleCircleNavigator
import com.torvenix.bamenshenqi.welfarecenter.bean.PriviteInfoBean
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.MagicIndicator

class PrivilegedInfoDialog(mContext: Context, val infoList: List<PriviteInfoBean>?) : Dialog(mContext) {

    val mContext = mContext
    var viewPager: ViewPager? = null
    var pagerAdapter: PrivilegedPagerAdapter? = null
    var indicator: MagicIndicator? = null
    var dialogView: View? = null
    var closeButton: ImageView? = null
    var currentPosition = 0

    init {
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This must come before setContentView below, because the platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        dialogView =  View.inflate(getContext(), R.layout.dialog_privileged_info, null)
        dialogView?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The !! is needed because dialogView is a nullable property, even though it was just
        // assigned.
        setContentView(dialogView!!)

        bindViews(dialogView)

        setupCloseButton()
        setupPages()

        // Opens on the page at currentPosition, which starts at 0.
        viewPager?.currentItem = currentPosition
    }

    private fun setupPages() {
        pagerAdapter = PrivilegedPagerAdapter()

        if (infoList != null) {
            var itemView: View
            for (i in infoList.indices) {
                val item = infoList[i]
                // Null entries are skipped, so they get no page, but they still advance i.
                item?.let {
                    itemView = View.inflate(mContext, R.layout.dialog_view_page_privileged, null)
                    val iv_privileged_pic: ImageView = itemView.findViewById(R.id.iv_privileged_pic)
                    val tv_privileged_title: TextView = itemView.findViewById(R.id.tv_privileged_title)
                    val tv_privileged_content: TextView = itemView.findViewById(R.id.tv_privileged_content)
                    val ll_item_bg: View = itemView.findViewById(R.id.ll_item_bg)

                    // The background cycles through five drawables by list position. For example,
                    // index 7 gives 7 % 5 = 2, which selects bg_privileged_info3. Indices are
                    // never negative, so the else branch only repeats case 0.
                    when (i % 5) {
                        0 -> {
                            ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info1)
                        }
                        1 -> {
                            ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info2)
                        }
                        2 -> {
                            ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info3)
                        }
                        3 -> {
                            ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info4)
                        }
                        4 -> {
                            ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info5)
                        }
                        else -> {
                            ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info1)
                        }
                    }
                    ImageLoaderUtils.displayImage(mContext, item.detailImgUrl, iv_privileged_pic, -1)
                    tv_privileged_title.text = item.privilegeName
                    tv_privileged_content.text = item.desc
                    pagerAdapter?.addView(itemView)
                }
            }
        }


        viewPager!!.adapter = pagerAdapter

        val circleNavigator = ScaleCircleNavigator(context)

        circleNavigator.setLineSelectWidth(12)
        circleNavigator.setRadius(6)
        circleNavigator.setLineNormalWidth(6)
        // The dot count is taken from infoList.size, and is 0 when the list is null.
        circleNavigator.setViewPagerCount(infoList?.size ?: 0)
        // -0x1 is the Int 0xFFFFFFFF, opaque white. The normal color has alpha 0x66, so it is
        // partly transparent.
        circleNavigator.setSelectColor(-0x1)
        circleNavigator.setNormalColor(0x66D8D8D8)
        indicator?.navigator = circleNavigator
        // The cast needs the indicator to exist and to have RelativeLayout params; otherwise it
        // throws.
        val lp = indicator?.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // Sets a 16 dp bottom margin, converted to pixels for the screen density by dip2px.
        lp.setMargins(0, 0, 0, UIUtil.dip2px(mContext, 16.0))
        indicator?.layoutParams = lp
        // Links the indicator to the pager so that the selected dot follows page changes.
        ViewPagerHelper.bind(indicator, viewPager)

    }


    private fun setupCloseButton() {
        // Throws if iv_close was not found, so this must run after bindViews.
        closeButton!!.setOnClickListener { onCloseClicked(it) }
    }

    override fun show() {
        // For example, an empty list leaves the dialog hidden, and the call returns silently.
        if (infoList != null && infoList.size > 0) {
            super.show()
        }

    }


    private fun onCloseClicked(view: View) {
        this@PrivilegedInfoDialog.dismiss()
    }

    private fun bindViews(contentView: View?) {
        // Touching outside the dialog does not close it. Only the close button or a cancel closes
        // it.
        setCanceledOnTouchOutside(false)
        indicator = contentView?.findViewById(R.id.indicator)
        viewPager = contentView?.findViewById(R.id.viewPager)
        closeButton = contentView?.findViewById(R.id.iv_close)
    }


}
