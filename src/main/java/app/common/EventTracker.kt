/*
 * Sends analytics events and page begin/end marks to TalkingDataSDK. The companion functions keep
 * no state: each returns without sending when the context or any string argument is null, and the
 * aliases near the end only forward to the four base calls. An EventTracker instance instead keeps
 * one params map for its whole life, so pairs added through addParam and labels passed to
 * recordEvent pile up and go out with every later event from that instance.
 */
package app.common

import android.content.Context
import com.tendcloud.tenddata.TalkingDataSDK
import java.util.HashMap
import kotlin.jvm.JvmStatic

class EventTracker(private val appContext: Context) {

    private val eventParams = HashMap<String, Any>()

    companion object {
        @JvmStatic
        fun trackEventWithParam(context: Context?, eventType: String?, eventValue: String?) {
            if (context == null || eventType == null || eventValue == null) {
                return
            }
            // The event type is also the only key, so trackEventWithParam(ctx, "share", "button")
            // sends event "share" with params {share=button}.
            val param = HashMap<String, Any>()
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
            // The typed null selects the map-taking onEvent overload, so the event goes out with
            // no params.
            TalkingDataSDK.onEvent(context, eventType, null as Map<String, Any>?)
        }

        /** This companion, for callers that reach it as EventTracker.companion / .instance. */
        @JvmField
        val companion: Companion = this
        val instance: Companion get() = this

        // The same events under the names the screens call: an event with one label is sent as
        // trackEventWithParam, an event alone as trackEventSimple.
        @JvmStatic
        fun trackEventWithLabel(context: Context?, eventId: String?, label: String?) =
            trackEventWithParam(context, eventId, label)
        @JvmStatic
        fun onEvent(context: Context?, eventId: String?, label: String?) = trackEventWithParam(context, eventId, label)
        @JvmStatic
        fun onTrackEvent(context: Context?, eventId: String?, label: String?) = trackEventWithParam(context, eventId, label)
        @JvmStatic
        fun statistics(context: Context?, eventId: String?, label: String?) = trackEventWithParam(context, eventId, label)
        @JvmStatic
        fun trackEvent(context: Context?, eventId: String?, label: String?) = trackEventWithParam(context, eventId, label)
        // Shares its name with the three-argument trackEvent; a call without a label resolves here
        // and sends no params.
        @JvmStatic
        fun trackEvent(context: Context?, eventId: String?) = trackEventSimple(context, eventId)
        @JvmStatic
        fun onPageStart(context: Context?, pageName: String?) = trackPageBegin(context, pageName)
        @JvmStatic
        fun onPageEnd(context: Context?, pageName: String?) = trackPageEnd(context, pageName)
    }

    /**
     * Returns this so calls can be chained; a repeated key overwrites its earlier value, and no
     * entry is ever removed.
     */
    fun addParam(key: String, value: Any): EventTracker {
        eventParams[key] = value
        return this
    }

    fun recordEvent(eventId: String, label: String) {
        // The label is stored under the event id and stays in the map, so a later recordEvent with
        // another id still sends this pair.
        eventParams[eventId] = label
        TalkingDataSDK.onEvent(appContext, eventId, eventParams)
    }

    fun sendEmptyEvent() {
        TalkingDataSDK.onEvent(appContext, "", eventParams)
    }
}
