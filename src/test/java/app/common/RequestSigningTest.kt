/*
 * Checks HashUtil's request signature against a signature string built by hand. Before each test,
 * BaseApplication is pointed at the test application and the PRODUCT environment is selected.
 */
package app.common

import android.app.Application
import app.environment.AppEnvironment
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestSigningTest {

    @Before
    fun app() {
        BaseApplication.baseApplication = RuntimeEnvironment.getApplication()
        AppEnvironment.select("PRODUCT")
    }

    @Test
    fun signCoversSortedPairsWithTheSecret() {
        // The keys are given out of order. The expected string sorts them by name (a, b, token,
        // userId), joins them as key=value pairs with "&", and appends a key pair before the
        // upper-case MD5 hex is taken.
        val params = mapOf("token" to "t0k", "b" to "2", "a" to "1", "userId" to "7")
        assertEquals(
            HashUtil.md5HexUpper("a=1&b=2&token=t0k&userId=7&key=bamen-android-secret"),
            HashUtil.getSrcSign(params)
        )
    }

    @Test
    fun signIgnoresAnEarlierSignAndKey() {
        val content = mutableMapOf("appId" to "1001")
        val sign = HashUtil.getSrcSign(content)
        // Adding "sign" and a different "key" to the map after signing must not change getSign's
        // result. This lets a map that already carries its signature be signed again and compared.
        content["sign"] = sign
        content["key"] = "other"
        assertEquals(sign, HashUtil.getSign(content))
    }
}
