package com.torvenix.bamenshenqi.welfarecenter

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.JumpRouter
import app.config.AppConfig
import com.google.gson.JsonParser
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.accounttransaction.TradingTestSupport.layOut
import com.torvenix.accounttransaction.TradingTestSupport.runUntil
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.bean.CommonSingleConfig
import com.torvenix.bamenshenqi.basecommons.utils.lastClickTime
import com.torvenix.bamenshenqi.mvp.ui.activity.dialog.RewardDetailsDialog
import com.torvenix.bamenshenqi.mvp.ui.activity.rebate.RebateActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyRecordNewBean
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate.RebateApplySubmitActivity
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity
import com.torvenix.bamenshenqi.welfarecenter.ui.dialog.ActivityApplicationDialog
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate.RebateApplyFragment
import com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate.RebateApplyRecordFragment
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.RebateApplyAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Game rebates, from the bm:// actions that open the rebate page and the rebate gift codes. */
@RunWith(RobolectricTestRunner::class)
class RebatePageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TradingTestSupport.backend
        }
    }

    /**
     * Resolves the action for user 10001 and returns the intent of the activity the router
     * started. The caller builds the activity from it, so one helper serves several pages.
     */
    private fun open(action: String): android.content.Intent {
        val app = TradingTestSupport.app()
        TradingTestSupport.signIn(10001)
        JumpRouter.openJumpUrl(app, action, null)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    /** The rebate page with its apply list loaded; the batch application of the first game opened. */
    private fun openBatchApplication(): Pair<RebateActivity, RebateApplyFragment> {
        val page = Robolectric.buildActivity(RebateActivity::class.java, open("bm://rebate.application.list")).setup().get()
        // The pager creates its fragments later, so the test waits until one RebateApplyFragment
        // has a binding before touching its views.
        val apply = runUntil { page.supportFragmentManager.fragments.filterIsInstance<RebateApplyFragment>().firstOrNull { it.binding != null } }
        val list = apply.binding!!.rvContent
        // Waits until the adapter holds exactly two games and at least one row is laid out, so
        // that getChildAt(0) below is not null.
        runUntil { (list.adapter as RebateApplyAdapter).data.size.takeIf { it == 2 && list.childCount > 0 } }
        lastClickTime = 0L
        list.getChildAt(0).findViewById<TextView>(R.id.tv_batch_submission).performClick()
        // The game name in the batch panel shows which row's batch application was opened.
        assertEquals("星海远征", apply.binding!!.gameRebate.tvGameName.text.toString())
        return page to apply
    }

    private fun applicationDialog(apply: RebateApplyFragment): ActivityApplicationDialog {
        lastClickTime = 0L
        apply.binding!!.gameRebate.btnSubmit.performClick()
        // The cast yields null for any other dialog, so polling continues until the application
        // dialog is the latest one.
        return runUntil { ShadowDialog.getLatestDialog() as? ActivityApplicationDialog }
    }

    @Test
    fun aBatchApplicationIsSentAndShowsInTheApplicationRecords() {
        val (page, apply) = openBatchApplication()
        val dialog = applicationDialog(apply)
        dialog.binding!!.run {
            etRoleName.setText("青衫客")
            etRoleId.setText("R-1024")
            etServiceName.setText("星海一区")
            etContactInformation.setText("12345678")
            lastClickTime = 0L
            btSubmit.performClick()
        }
        // This toast is the sign that the submission succeeded. The backend rows are read only
        // after it appears.
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "申请已提交~" } }

        val sent = TradingTestSupport.backend.store.table("rebate-applications")
        // One row per batch activity of the first game, compared as completeIds in the order they
        // were stored.
        assertEquals(listOf(9101, 9102), sent.map { it.get("completeId").asInt })
        assertEquals("R-1024", sent.first().get("roleId").asString)
        assertTrue(!dialog.isShowing)
        // After submitting, the apply list reloads and only the other game, "剑影江湖", is left.
        runUntil { (apply.binding!!.rvContent.adapter as RebateApplyAdapter).data.singleOrNull()?.app?.name?.takeIf { it == "剑影江湖" } }

        page.binding!!.viewPager.currentItem = 1
        // Switching to tab 1 creates the records fragment later, so the test waits until it has a
        // view.
        val records = runUntil { page.supportFragmentManager.fragments.filterIsInstance<RebateApplyRecordFragment>().firstOrNull { it.view != null } }
        val rows = records.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val names = runUntil {
            (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView?>(R.id.tv_activity_name)?.text?.toString() }.takeIf { it.size == 2 }
        }
        assertEquals(listOf("累充返利", "首充返利"), names)

        lastClickTime = 0L
        rows.getChildAt(0).findViewById<TextView>(R.id.tv_reward_details).performClick()
        // The reward-details dialog opens asynchronously. Its recycler is then read directly.
        val rewards = runUntil { ShadowDialog.getLatestDialog() as? RewardDetailsDialog }.findViewById<RecyclerView>(R.id.rv_reward_details)
        // Laying out the dialog's list gives it child rows to read.
        rewards.layOut()
        val texts = (0 until rewards.childCount).map { row ->
            (rewards.getChildAt(row) as ViewGroup).let { group -> (0 until group.childCount).joinToString(" ") { (group.getChildAt(it) as TextView).text } }
        }
        // The expected rows are a date line followed by one line per reward with its count.
        assertEquals(listOf("2026-12-01", "星钻 x300", "远征礼包 x1"), texts)
    }

    @Test
    fun anApplicationWithoutARoleNameIsNotSent() {
        val (_, apply) = openBatchApplication()
        val dialog = applicationDialog(apply)
        dialog.binding!!.run {
            // The role name is left empty on purpose. Every other field is filled, so only that
            // check can stop the submission.
            etRoleId.setText("R-1024")
            etServiceName.setText("星海一区")
            etContactInformation.setText("12345678")
            lastClickTime = 0L
            btSubmit.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("请填写角色名", ShadowToast.getTextOfLatestToast())
        assertTrue(TradingTestSupport.backend.store.table("rebate-applications").isEmpty())
        // The dialog stays open after the refusal, and the earlier lines confirm that no
        // application row was stored.
        assertTrue(dialog.isShowing)
    }

    /** A batch panel closed unsent leaves each game's row opening its own activities, batch or not. */
    @Test
    fun aClosedBatchPanelLeavesTheRowsActivityLinks() {
        val intent = open("bm://rebate.application.list")
        // The extra activity, with batchApply false, is added after open() but before the activity
        // is built, so the page's first load already includes it for game 2001.
        TradingTestSupport.backend.store.table("rebate-activities") += JsonParser.parseString(
            """{"gameActivityId": 704, "appId": 2001, "appName": "星海远征", "icon": "", "activityName": "登录返利", "type": 1,
                "batchApply": false, "completeId": 9104, "userId": 10001, "childUserId": 501}""").asJsonObject
        val page = Robolectric.buildActivity(RebateActivity::class.java, intent).setup().get()
        val apply = runUntil { page.supportFragmentManager.fragments.filterIsInstance<RebateApplyFragment>().firstOrNull { it.binding != null } }
        val list = apply.binding!!.rvContent
        runUntil { (list.adapter as RebateApplyAdapter).data.size.takeIf { it == 2 && list.childCount > 0 } }
        lastClickTime = 0L
        list.getChildAt(0).findViewById<TextView>(R.id.tv_batch_submission).performClick()
        lastClickTime = 0L
        // A second tap on the panel's batch button closes the panel without sending anything.
        apply.binding!!.gameRebate.tvBatchSubmission.performClick()

        val activities = list.getChildAt(0).findViewById<RecyclerView>(R.id.rv_activities)
        // Scrolling and laying out make sure a view holder exists for adapter position 2 before it
        // is clicked.
        activities.scrollToPosition(2)
        activities.layOut()
        activities.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The started page carries a url extra whose query names the added activity 704, so the
        // row still opens that game's own activity.
        assertTrue(shadowOf(page).nextStartedActivity.getStringExtra("url")!!.endsWith("apply?activityId=704"))
    }

    @Test
    fun withNothingToApplyForTheExampleOpensTheFormAsAGuide() {
        val app = TradingTestSupport.app()
        // User 10002 has nothing to apply for, so the apply fragment shows its empty state with
        // the example link.
        TradingTestSupport.signIn(10002)
        JumpRouter.openJumpUrl(app, "bm://rebate.application.list", null)
        shadowOf(Looper.getMainLooper()).idle()
        val page = Robolectric.buildActivity(RebateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val apply = runUntil { page.supportFragmentManager.fragments.filterIsInstance<RebateApplyFragment>().firstOrNull { it.binding != null } }
        // runUntil returns the example link once the empty-state view holding it exists.
        val example = runUntil { apply.requireView().findViewById<TextView>(R.id.tv_see_use_case) }
        lastClickTime = 0L
        example.performClick()

        val intent = shadowOf(app).nextStartedActivity
        // Window focus is delivered after setup, as it would be for a shown window.
        val form = Robolectric.buildActivity(RebateApplySubmitActivity::class.java, intent).setup().windowFocusChanged(true).get()
        runUntil { form.findViewById<TextView>(R.id.tv_game_name).text.toString().takeIf { it == "示例游戏" } }
        // The guide form refuses to submit and says so in a toast, checked below.
        form.findViewById<android.view.View>(R.id.bt_submit).performClick()
        assertEquals("引导页面，无法进行操作", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theRebateGiftCodesListTheUsersCodesAndCopyOne() {
        val page = Robolectric.buildActivity(RebateGiftCodeActivity::class.java, open("bm://rebate.giftCode")).setup().get()
        val list = page.binding!!.recyclerView
        // getChildAt returns null until a row exists, so this waits for the first gift code.
        runUntil { list.getChildAt(0) }
        assertEquals("XHYZ-8842-ABCD", list.getChildAt(0).findViewById<TextView>(R.id.tv_gift_code).text.toString())

        list.getChildAt(0).findViewById<TextView>(R.id.tv_copy).performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the code into the system clipboard as the first clip item.
        assertEquals("XHYZ-8842-ABCD", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** The application records take the customer service QQ from the JSON of its setting. */
    @Test
    fun theRecordsTakeTheCustomerServiceQqFromItsSetting() {
        val page = Robolectric.buildActivity(RebateActivity::class.java, open("bm://rebate.application.list")).setup().get()
        page.binding!!.viewPager.currentItem = 1
        val records = runUntil { page.supportFragmentManager.fragments.filterIsInstance<RebateApplyRecordFragment>().firstOrNull { it.view != null } }
        try {
            // LiveData.setValue on the main thread notifies active observers at once, so the
            // global can be checked on the next line. The setting's value is percent-encoded, so
            // the records page must decode it before reading the QQ.
            records.getPageViewModel().singleConfigLiveData.value = CommonSingleConfig().apply { value = "%7B%22customerServiceQQ%22%3A%22800012345%22%7D" }
            assertEquals("800012345", AppConfig.CURRENT_CHANNEL_QQ)
        } finally {
            // CURRENT_CHANNEL_QQ is process-wide, so it is cleared even when the assertion fails.
            AppConfig.CURRENT_CHANNEL_QQ = ""
        }
    }

    /** An application record passed on in a parcel comes back with its activity, scope, state text and corner marks. */
    @Test
    fun anApplicationRecordKeepsItsFieldsThroughAParcel() {
        val record = RebateApplyRecordNewBean().apply {
            appName = "星海远征"
            type = 2
            gameActivityId = 701
            rebateApplicationStr = "累充返利"
            activityScope = 1
            statusStr = "审核中"
            appCornerMarks = listOf(AppCornerMarkEntity(2001, "mark-2001.png", 5))
        }
        val parcel = Parcel.obtain()
        record.writeToParcel(parcel, 0)
        // The read position is rewound to the start before reading. Otherwise reading would begin
        // at the end of the written data.
        parcel.setDataPosition(0)
        val copy = RebateApplyRecordNewBean.createFromParcel(parcel)
        parcel.recycle()
        // Corner marks are compared through the URL of the single mark, which is enough to show
        // the nested list survived the parcel.
        assertEquals(listOf<Any?>("星海远征", 2, 701, "累充返利", 1, "审核中", "mark-2001.png"),
            listOf(copy.appName, copy.type, copy.gameActivityId, copy.rebateApplicationStr, copy.activityScope, copy.statusStr, copy.appCornerMarks?.single()?.cornerMarkUrl))
    }
}
