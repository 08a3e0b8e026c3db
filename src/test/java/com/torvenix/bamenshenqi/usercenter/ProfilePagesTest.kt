/*
 * Exercises the profile page and its editors with a seeded user. The user is signed in through the
 * trading helper and cached from the backend's own detail JSON, so each page starts from what a
 * login leaves. Each edit is made in an UpdateUserInfoActivity built from the intent the profile
 * page started and saved with the action bar's right title. It is then checked in the users table,
 * the cache and, after pause and resume, the profile rows and Mine tab. Other cases cover a
 * nickname refused without real-name verification, picking a default avatar, and the storage
 * request before the gallery.
 */
package com.torvenix.bamenshenqi.usercenter

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import app.usercenter.dialog.HeadIconDialog
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.download.util.SystemUserCache
import backend.areas.UserArea
import com.google.gson.Gson
import com.torvenix.accounttransaction.TradingTestSupport
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.backend
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.idleUntil
import com.torvenix.bamenshenqi.usercenter.UserLoginTestSupport.tap
import com.torvenix.bamenshenqi.usercenter.dialog.CustomAvatarDialog
import com.torvenix.bamenshenqi.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.UserInfoActivity
import com.torvenix.bamenshenqi.usercenter.ui.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profile page and its editors; a change is kept by the backend and shows on the page and the Mine tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePagesTest {
    /**
     * first throws when no users row has that userId, so a wrong seed id fails the test at once.
     */
    private fun user(id: Int) = backend.store.table("users").first { it.get("userId").asInt == id }

    /** Signs the seed user in and caches its details the way a login leaves them. */
    private fun signIn(id: Int) {
        TradingTestSupport.signIn(id)
        // The backend's detail JSON is parsed into BmNewUserInfo and passed to the cache, so the
        // cache holds what the backend reports for that user.
        SystemUserCache.fromBmUserInfo(Gson().fromJson(UserArea.detail(user(id)), BmNewUserInfo::class.java))
    }

    /**
     * Each row view holds its own content_text child, so the row is found by its id first. Looking
     * up content_text from the page would only return the first match.
     */
    private fun rowValue(page: UserInfoActivity, row: Int) =
        page.findViewById<android.view.View>(row).findViewById<TextView>(R.id.content_text).text.toString()

    @Test
    fun sexAndNicknameEditsAreKeptAndShown() {
        UserLoginTestSupport.app()
        signIn(10001)
        // A plain AppCompatActivity hosts MineFragment alone, and commitNow attaches it before the
        // nickname view is looked up.
        val mineTab = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        mineTab.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        idleUntil { mineTab.get().findViewById<TextView>(R.id.tv_user_nick) != null }
        val mineNick = mineTab.get().findViewById<TextView>(R.id.tv_user_nick)
        assertEquals("演示用户", mineNick.text.toString())
        // The Mine tab is paused during the edits and resumed at the end, so the final check sees
        // what the tab shows after resuming.
        mineTab.pause()
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        val page = profile.get()
        assertEquals("男", rowValue(page, R.id.id_uit_activity_userInfo_updateSex))

        tap(page.findViewById(R.id.id_uit_activity_userInfo_updateSex))
        val sexEditor = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { sexEditor.findViewById<RadioButton>(R.id.id_rb_fragment_updateSex_female) != null }
        sexEditor.findViewById<RadioButton>(R.id.id_rb_fragment_updateSex_female).isChecked = true
        // Saving is done by clicking the action bar's right title. The !! makes the test fail here
        // if the editor has no action bar or no title yet.
        sexEditor.bamenActionBar!!.rightTitle!!.performClick()
        idleUntil { sexEditor.isFinishing }
        // After the female button is chosen and saved, the stored sex is 0.
        assertEquals(0, user(10001).get("sex").asInt)

        tap(page.findViewById(R.id.id_uit_activity_userInfo_updateNickname))
        val nameEditor = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { nameEditor.findViewById<EditText>(R.id.id_et_fragment_update_nickname) != null }
        nameEditor.findViewById<EditText>(R.id.id_et_fragment_update_nickname).setText("Tom")
        nameEditor.bamenActionBar!!.rightTitle!!.performClick()
        idleUntil { nameEditor.isFinishing }
        assertEquals("Tom", user(10001).get("nickname").asString)
        assertEquals("Tom", SystemUserCache.getCache()?.nickname)

        // Pausing and resuming the profile page is what makes its rows show the edits made in the
        // editors.
        profile.pause().resume()
        assertEquals("女", rowValue(page, R.id.id_uit_activity_userInfo_updateSex))
        // The profile row shows the new name behind a bracketed prefix, while the cache and the
        // Mine tab show it bare.
        assertEquals("[审核中]Tom", rowValue(page, R.id.id_uit_activity_userInfo_updateNickname))
        mineTab.resume()
        assertEquals("Tom", mineNick.text.toString())
    }

    @Test
    fun aNicknameChangeWaitsForRealNameVerification() {
        UserLoginTestSupport.app()
        // The real-name flag is set to 0 on user 10002's row before sign-in, so the backend
        // refuses that user's nickname change.
        user(10002).addProperty("realNameAuthentication", 0)
        signIn(10002)
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        tap(page.findViewById(R.id.id_uit_activity_userInfo_updateNickname))
        val editor = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { editor.findViewById<EditText>(R.id.id_et_fragment_update_nickname) != null }
        val save = editor.bamenActionBar!!.rightTitle!!
        // The field is still empty on this first save, and the editor rejects it with an inline
        // tip before any request is made.
        save.performClick()
        assertEquals("昵称不能为空", editor.findViewById<TextView>(R.id.id_tv_fragment_update_nickname_error_tips).text.toString())

        editor.findViewById<EditText>(R.id.id_et_fragment_update_nickname).setText("Jerry")
        save.performClick()
        // The refusal's message and the real-name dialog come from two observers of the answer.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // After the refusal the stored nickname still holds the seed value.
        assertEquals("演示用户二", user(10002).get("nickname").asString)
    }

    @Test
    fun aDefaultAvatarIsPickedAndKept() {
        UserLoginTestSupport.app()
        signIn(10001)
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        tap(page.findViewById(R.id.id_rl_activity_userInfo_userInfoContainer))
        idleUntil { ShadowDialog.getLatestDialog() is CustomAvatarDialog }
        tap((ShadowDialog.getLatestDialog() as CustomAvatarDialog).binding.selectDefaultDialog)
        idleUntil { ShadowDialog.getLatestDialog() is HeadIconDialog }
        val icons = ShadowDialog.getLatestDialog() as HeadIconDialog
        // The dialog lists 8 default avatars. Clicking position 2 picks the third, which matches
        // default_3.png in the path checked below.
        assertEquals(8, icons.adapter.data.size)
        icons.onItemClick(icons.adapter, icons.binding.recyclerView, 2)
        // The test waits on the cache and then checks the backend row, so both the stored and the
        // cached avatar hold the chosen path.
        idleUntil { SystemUserCache.getCache()?.headUrl == "avatar/default_3.png" }
        assertEquals("avatar/default_3.png", user(10001).get("avatar").asString)
        assertEquals("avatar/default_3.png", SystemUserCache.getCache()?.headUrl)
    }

    /** Uploading an avatar asks for storage first; once the user grants it, the gallery opens. */
    @Test
    fun grantingStorageOpensTheGalleryForAnAvatar() {
        UserLoginTestSupport.app()
        signIn(10001)
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        tap(page.findViewById(R.id.id_rl_activity_userInfo_userInfoContainer))
        idleUntil { ShadowDialog.getLatestDialog() is CustomAvatarDialog }
        tap((ShadowDialog.getLatestDialog() as CustomAvatarDialog).binding.llUploadHeadDialog)
        idleUntil { ShadowDialog.getLatestDialog() is BmCommonDialog }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        // The page's last permission request is read back and answered by hand. Each permission is
        // granted on the application's shadow, and onRequestPermissionsResult is called with
        // PERMISSION_GRANTED for each one.
        val request = shadowOf(page).lastRequestedPermission
        shadowOf(page.application).grantPermissions(*request.requestedPermissions)
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // The gallery is the ACTION_PICK intent the page starts for a result after the grant.
        assertEquals(Intent.ACTION_PICK, shadowOf(page).nextStartedActivityForResult.intent.action)
    }
}
