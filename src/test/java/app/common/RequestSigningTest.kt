package app.common

import app.download.util.SystemUserCache
import app.environment.AppEnvironment
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RequestSigningTest {

    @Before
    fun app() {
        BaseApplication.baseApplication = RuntimeEnvironment.getApplication()
        AppEnvironment.select("PRODUCT")
    }

    @Test
    fun signCoversSortedCallerPairsTimeTokenAndUserWithTheSecret() {
        val user = SystemUserCache().apply { token = "t0k"; id = 7L }
        val params = RequestParams.buildSignedParams(RuntimeEnvironment.getApplication(), user, "b=2", "a=1", "broken")
        val time = params["time"]
        assertEquals(
            HashUtil.md5HexUpper("a=1&b=2&time=$time&token=t0k&userId=7&key=bamen-android-secret"),
            params["sign"]
        )
        assertEquals("4", params["platformId"])
        assertFalse(params.containsKey("broken"))
    }

    @Test
    fun signIgnoresAnEarlierSignAndKey() {
        val content = mutableMapOf("appId" to "1001")
        val sign = HashUtil.getSrcSign(content)
        content["sign"] = sign
        content["key"] = "other"
        assertEquals(sign, HashUtil.getSign(content))
    }
}
