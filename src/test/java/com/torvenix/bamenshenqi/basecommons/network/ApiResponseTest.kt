/*
 * Parses server envelopes with Gson into ApiResponse<List<String>> and checks what data() does
 * with them. Status 1 hands on content, null included when content is missing, and the other
 * statuses tried throw ApiException carrying the server's msg and status. failure expects that
 * exception and returns it for inspection. The last test registers an EventBus listener and shows
 * that two expired-token responses in a row post a single OneKeyLoginEvent.
 */
package com.torvenix.bamenshenqi.basecommons.network

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.bamenshenqi.basecommons.eventbus.usercenter.OneKeyLoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiResponseTest {

    private fun parse(json: String): ApiResponse<List<String>> =
        Gson().fromJson(json, object : TypeToken<ApiResponse<List<String>>>() {}.type)

    private fun failure(json: String): ApiException =
        try {
            // data() must throw here; fail returns Unit, so the throw after it gives the try
            // branch the type Nothing and the whole expression stays an ApiException.
            parse(json).data()
            fail("no ApiException")
            throw AssertionError()
        } catch (e: ApiException) {
            e
        }

    @Test
    fun successStatusHandsOnTheContent() {
        assertEquals(listOf("a", "b"), parse("""{"status":1,"msg":"","content":["a","b"]}""").data())
        // A missing content field parses to null, and data() returns that null without throwing.
        assertNull(parse("""{"status":1,"msg":""}""").data())
    }

    @Test
    fun otherStatusesThrowWithTheServerMessage() {
        val e = failure("""{"status":-1,"msg":"参数错误","content":["a"]}""")
        assertEquals("参数错误", e.errorMsg)
        assertEquals(-1, e.statusCode)
        assertEquals(500, failure("""{"status":500,"msg":"x"}""").statusCode)
    }

    class Listener {
        var prompts = 0
        @Subscribe
        fun on(event: OneKeyLoginEvent) {
            prompts++
        }
    }

    @Test
    fun expiredTokenAsksForLoginOnceInTenSeconds() {
        val listener = Listener()
        EventBus.getDefault().register(listener)
        try {
            // Setting lastTime to 0 puts the first prompt outside the ten-second window, whatever
            // an earlier test left in it.
            lastTime = 0L
            assertEquals(40100, failure("""{"status":40100,"msg":"token失效"}""").statusCode)
            failure("""{"status":40100,"msg":"token失效"}""")
            // The second failure came within ten seconds of the first, so only one prompt was
            // posted.
            assertEquals(1, listener.prompts)
        } finally {
            // Unregistering in finally keeps the listener off the default EventBus, which outlives
            // this test, even when an assertion fails.
            EventBus.getDefault().unregister(listener)
        }
    }
}
