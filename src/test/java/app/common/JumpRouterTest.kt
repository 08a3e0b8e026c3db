package app.common

import android.os.Looper
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.GiftDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A bm:// action opens its screen through ARouter (the route tables that the Application registers). */
@RunWith(RobolectricTestRunner::class)
class JumpRouterTest {
    @Test
    fun aBmActionOpensItsScreenWithItsParameters() {
        val app = RuntimeEnvironment.getApplication()
        JumpRouter.openJumpUrl(app, "bm://goods.treasure.detail?id=7", null)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity", intent.component?.className)
        // The id arrives as the string extra "7", so the route copies the query value as text
        // instead of converting it to a number.
        assertEquals("7", intent.getStringExtra("id"))
    }

    @Test
    fun aGiftLinkOpensTheGiftWithItsIdsPastAnEmptyParameter() {
        val app = RuntimeEnvironment.getApplication()
        // The trailing "&" leaves an empty parameter after giftBagId; the values before it must
        // still come through unchanged.
        JumpRouter.openJumpUrl(app, "bm://gift.detail?appId=1001&giftBagId=5&", null)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GiftDetailsActivity::class.java.name, intent.component?.className)
        assertEquals("1001", intent.getStringExtra("appId"))
        assertEquals("5", intent.getStringExtra("giftBagId"))
    }
}
