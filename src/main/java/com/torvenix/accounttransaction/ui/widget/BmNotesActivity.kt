/*
 * Shows a full-screen notes page for one of three flows (buy, recycle or sell), chosen by the
 * "type" intent extra. initData reads the mode and binds views from a layout shared with a dialog.
 * It swaps the dialog's own bar for an action bar and hides the checkbox row, then calls addNotes
 * and fills the titles and four step labels for that mode. addNotes reads the cached "copyWrite"
 * string and turns it into a CopyWriteBean. It then inflates one row per note of the matching list
 * into contentLayout, each with HTML text and a numbered image; both the back button and the
 * bottom button only finish the activity.
 */
package com.torvenix.accounttransaction.ui.widget

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.torvenix.accounttransaction.bean.CopyWriteBean
import com.torvenix.accounttransaction.bean.NotesBean
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.bamenshenqi.forum.base.BmBaseForumActivity

import app.config.AppConfig
import app.download.util.CacheManager

/**
 * 须知页面：根据 "type" 参数展示购买、回收或交易的须知
 */

class BmNotesActivity : BmBaseForumActivity() {
    /**
     * initData always overwrites this from the intent extra before addNotes reads it.
     */
    private var mode = 2

    /**
     * Values of the "type" extra; callers pass one of the three TYPE_ constants under TYPE_KEY.
     * Any other value matches no branch in initData or addNotes, so the layout's default texts
     * stay and no notes are added.
     */
    companion object {
        const val TYPE_PURCHASE = 1//购买
        const val TYPE_RECOVERY = 2//回收
        const val TYPE_TRANSACTION = 3//交易
        const val TYPE_KEY = "type"
    }

    /**
     * View references bound in initData; they are nullable and used with safe calls, so a view
     * missing from the layout is skipped without error.
     */
    var dialogIntro: TextView? = null
    var dialogImage: ImageView? = null
    var dialogTvOne: TextView? = null
    var dialogTvTwo: TextView? = null
    var dialogTvThree: TextView? = null
    var dialogTvFour: TextView? = null
    var dialogNotes: TextView? = null
    var contentLayout: LinearLayout? = null
    var dialogSelect: ImageView? = null
    var dialogCheckText: TextView? = null
    var dialogButton: Button? = null
    var checkBoxLayout: LinearLayout? = null
    var actionBar: BamenActionBar? = null
    var dialogBar: RelativeLayout? = null

    /**
     * The layout is shared with a dialog form of these notes; initData hides its dialog bar and
     * checkbox row to fit a full page.
     */
    override fun getLayoutId() = R.layout.dialog_show_tip

    override fun getPageName() = "用户协议须知"

    override fun initData() {
        // Without the extra, the default of TYPE_PURCHASE shows the buyer notes.
        mode = intent.getIntExtra(TYPE_KEY, TYPE_PURCHASE)
        dialogBar = findViewById(R.id.dialog_bar)
        dialogBar?.visibility = View.GONE
        actionBar = findViewById(R.id.action_bar)
        actionBar?.visibility = View.VISIBLE
        actionBar?.setBackBtnResource(R.drawable.back_black)
        actionBar?.backBtn?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        dialogIntro = findViewById(R.id.dialog_intro)
        dialogImage = findViewById(R.id.dialog_img)
        dialogTvOne = findViewById(R.id.dialog_tv_one)
        dialogTvTwo = findViewById(R.id.dialog_tv_two)
        dialogTvThree = findViewById(R.id.dialog_tv_three)
        dialogTvFour = findViewById(R.id.dialog_tv_four)
        dialogNotes = findViewById(R.id.dialog_notes)
        contentLayout = findViewById(R.id.contentlayout)
        dialogSelect = findViewById(R.id.dialog_select)
        dialogCheckText = findViewById(R.id.dialog_check_tv)
        dialogButton = findViewById(R.id.dialog_btn)
        checkBoxLayout = findViewById(R.id.checkboxLayout)
        // The checkbox row is hidden and the button is enabled at once, so the page can be closed
        // without ticking any agreement.
        checkBoxLayout?.visibility = View.GONE
        dialogButton?.text = "我记住了"
        dialogButton?.isEnabled = true
        dialogButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // This must run after mode is read at the top of initData, because addNotes picks which
        // note list to show from mode.
        addNotes()
        // Sets the action bar title, flow heading, step picture, four step labels and notes
        // heading for the chosen mode; for example, mode 2 gives the recycle flow ending in 获得平台币.
        when (mode) {
            TYPE_PURCHASE -> {
                actionBar?.setMiddleTitle("买家须知")
                dialogIntro?.text = "购买流程"
                dialogImage?.setImageResource(R.drawable.icon_buy_notes)
                dialogTvOne?.text = "选择商品"
                dialogTvTwo?.text = "购买商品"
                dialogTvThree?.text = "登录游戏"
                dialogTvFour?.text = "接收角色"
                dialogNotes?.text = "买家须知"
                dialogCheckText?.text = "我已阅读买家须知"

            }
            TYPE_RECOVERY -> {
                actionBar?.setMiddleTitle("回收须知")
                dialogIntro?.text = "回收流程"
                dialogImage?.setImageResource(R.drawable.icon_re_notes)
                dialogTvOne?.text = "选择小号"
                dialogTvTwo?.text = "查看金额"
                dialogTvThree?.text = "申请回收"
                dialogTvFour?.text = "获得平台币"
                dialogNotes?.text = "回收须知"
                dialogCheckText?.text = "我已阅读回收须知"

            }
            TYPE_TRANSACTION -> {
                actionBar?.setMiddleTitle("交易细则")
                dialogIntro?.text = "出售流程"
                dialogImage?.setImageResource(R.drawable.icon_account_notes)
                dialogTvOne?.text = "提交商品"
                dialogTvTwo?.text = "审核冻结"
                dialogTvThree?.text = "买家购买"
                dialogTvFour?.text = "获得平台币"
                dialogNotes?.text = "卖家须知"
                dialogCheckText?.text = "我已阅读交易细则"
            }
        }
    }

    /**
     * Builds one row per note of the current mode and appends the rows to contentLayout in list
     * order.
     */
    private fun addNotes() {
        val copyWrite =
                CopyWriteBean.setDefaultData(
                        CacheManager.get(this).getAsString("copyWrite"))
        // When the bean is null, nothing is added and the notes area stays empty.
        copyWrite?.let {
            val notesList = ArrayList<NotesBean>()
            when (mode) {
                TYPE_PURCHASE -> {
                    // A null list for the mode leaves notesList empty, so the loop adds no rows.
                    copyWrite.purchaseNotes?.let { notesList.addAll(it) }
                }
                TYPE_RECOVERY -> {
                    copyWrite.recoveryNotes?.let { notesList.addAll(it) }
                }
                TYPE_TRANSACTION -> {
                    copyWrite.transactionNotes?.let { notesList.addAll(it) }
                }
            }
            for (index in notesList.indices) {
                val view = View.inflate(this, R.layout.dialog_notes, null)
                val tv = view.findViewById<TextView>(R.id.notes_tv)
                // Note content is parsed as HTML, so tags in it render as styled text rather than
                // as raw markup.
                tv.text = Html.fromHtml(notesList[index].content)
                val notesImg = view.findViewById<ImageView>(R.id.notes_img)
                // 图片按序号命名，从 1 开始
                Glide.with(this).load(AppConfig.TRANSACTION_IMAGE_DIR + (index + 1) + ".png").into(notesImg)
                contentLayout?.addView(view)
            }
        }
    }
}
