package app.common

import android.content.Context
import com.tendcloud.tenddata.TalkingDataSDK
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 * eventParams is never cleared, so every later event also carries all earlier params.
 */
class EventTracker(private val appContext: Context) {

    private val eventParams = HashMap<String, Any>()

    companion object {
        @JvmStatic
        fun trackEventWithParam(context: Context?, eventType: String?, eventValue: String?) {
            // Null inputs are dropped silently.
            if (context == null || eventType == null || eventValue == null) {
                return
            }
            val param = HashMap<String, Any>()
            // The event type is also the single param key.
            param[eventType] = eventValue as Any
            TalkingDataSDK.onEvent(context, eventType, param)
        }

        fun trackPageEnd(context: Context?, pageName: String?) {
            if (context == null || pageName == null) {
                return
            }
            TalkingDataSDK.onPageEnd(context, pageName)
        }

        fun trackPageBegin(context: Context?, pageName: String?) {
            if (context == null || pageName == null) {
                return
            }
            TalkingDataSDK.onPageBegin(context, pageName)
        }

        @JvmStatic
        fun trackEventSimple(context: Context?, eventType: String?) {
            if (context == null || eventType == null) {
                return
            }
            TalkingDataSDK.onEvent(context, eventType, null as Map<String, Any>?)
        }
    }

    fun addParam(key: String, value: Any): EventTracker {
        eventParams[key] = value
        return this
    }

    fun recordEvent(eventId: String, label: String) {
        // eventId is stored as a param key too, and stays for later events.
        eventParams[eventId] = label
        TalkingDataSDK.onEvent(appContext, eventId, eventParams)
    }

    fun sendEmptyEvent() {
        TalkingDataSDK.onEvent(appContext, "", eventParams)
    }
}
