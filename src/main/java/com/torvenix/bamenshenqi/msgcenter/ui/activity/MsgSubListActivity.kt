/*
 * Hosts one message sub-list page. initData reads type, targetId and title from the launching
 * intent, then sets the action-bar title. It adds TabMsgSubFragment (type "1") or
 * SysMsgSubFragment (type "2") into fragment_container. For type "1" it also adds a "全部已读" button
 * whose confirmation sends markTypeRead and then asks the hosted fragment to mark its rows read.
 * The type and targetId fields set here are read again by that dialog callback.
 */
package com.torvenix.bamenshenqi.msgcenter.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.common.RequestParams
import app.ui.dialog.DialogFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.msgcenter.ui.fragment.SysMsgSubFragment
import com.torvenix.bamenshenqi.msgcenter.ui.fragment.TabMsgSubFragment
import com.torvenix.bamenshenqi.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityMessageSubListBinding

/**
 * 消息子列表入口类
 * 子类型，消息，1:评论、回复，2：赞
 */
@Route(path = "/userCenter/MsgSubListActivity")
class MsgSubListActivity : BmBaseActivity<ActivityMessageSubListBinding>() {

    /**
     * Category of the list: "1" selects the tab fragment and the mark-all button, "2" the system
     * fragment. It is sent as "type" when marking all read.
     */
    private var type: String = "";
    /**
     * Sub-type within the category: for type "1", "1" titles the page 评论/回复 and "2" titles it 赞.
     * It is sent as "subType".
     */
    private var targetId: String = "";
    private var title: String = "";

    private val viewModel by viewModels<UserMessageViewModel>()

    override fun getPageName(): String = ""

    override fun getLayoutId(): Int = R.layout.activity_message_sub_list

    override fun initData() {

        // A missing type or targetId extra keeps the default.
        type = "1";
        targetId = "1";
        intent?.run {
            // Qualified with the activity because inside Intent.run a bare type would resolve to
            // the Intent's own type property.
            getStringExtra("type")?.let { this@MsgSubListActivity.type = it }
            getStringExtra("targetId")?.let { targetId = it }
            title = getStringExtra("title") ?: ""
        }

        binding?.actionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle("消息")
            backBtn?.setOnClickListener(::onBackClick)
            // Without the frame layout in the binding, no title change, button or fragment is set
            // up, and the page stays titled 消息.
            if (binding?.frameLayout != null) {
                if ("1" == type) {
                    when (targetId) {
                        "1" -> setMiddleTitle("评论/回复")
                        "2" -> setMiddleTitle("赞")
                    }
                    setRightTitle("全部已读")
                    rightTitle?.setOnClickListener { showMarkAllReadDialog(this, it) }
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, TabMsgSubFragment.create(type, targetId)).commit()
                } else if ("2" == type) {
                    // System messages take the title extra when it is non-empty. A type other than
                    // "1" or "2" adds no fragment at all.
                    if (!TextUtils.isEmpty(title)) {
                        setMiddleTitle(title)
                    }
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, SysMsgSubFragment.create(type, targetId)).commit()
                }
            }
        }
    }

    override fun initView() = Unit

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * 标记当前页全部已读提示对话框
     */
    private fun showMarkAllReadDialog(actionbar: BamenActionBar, view: View) {
        DialogFactory.showWarningDialog(
            this, "您确定要将当前页面“${actionbar.middleTitle?.text}”内所有未读消息标为已读？", createMarkAllReadListener()
        ).show()
    }

    private fun createMarkAllReadListener(): BmCommonDialog.Callback {
        return object : BmCommonDialog.Callback {
            override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                if (which == 3) {// 确认
                    // Keys are added only for non-empty values, so an empty extra string drops
                    // that key from the request.
                    val map = RequestParams.buildBasicObjectParams(this@MsgSubListActivity);
                    if(!TextUtils.isEmpty(type)) {
                        map["type"] = type
                    }
                    if(!TextUtils.isEmpty(targetId)) {
                        map["subType"] = targetId
                    }
                    obtainViewModel().markTypeRead(map)
                    // After the request is sent, rows are updated locally only when the hosted
                    // fragment is the tab list. The system list is left as it is.
                    supportFragmentManager.findFragmentById(R.id.fragment_container).run {
                        if (this is TabMsgSubFragment) {
                            this.markAllRead()
                        }
                    }
                }
            }
        }
    }

    private fun obtainViewModel(): UserMessageViewModel {
        return viewModel;
    }
}
