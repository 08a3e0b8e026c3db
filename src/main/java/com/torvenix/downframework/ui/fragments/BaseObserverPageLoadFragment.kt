/*
 * Gives paged-list fragments the same event relay: AppStateEvent, AppInfoStickyEvent and
 * AppDeletedEvent payloads are posted to a Handler. The Handler calls onMessageOne, onMessageTwo
 * or onMessageThree on the looper of the thread that built the fragment. EventBus registration
 * starts in onViewCreated and ends in onDestroy. onCreate hands the activity to the shared
 * MessageDispatcher and records this fragment as the one allowed to clear it.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.databinding.ViewDataBinding
import app.download.task2.MessageDispatcher
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import app.core.base.event.bus.AppDeletedEvent
import app.event.AppInfoStickyEvent
import app.modules.base.bus.event.AppStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseObserverPageLoadFragment<Y, T : ViewDataBinding> : BasePageLoadFragment<Y, T>() {

    /**
     * A message whose obj is null is dropped; the false return means Handler's own handleMessage
     * still runs.
     */
    val handler = Handler { msg ->
        when (msg.what) {
            MSG_TYPE_ONE -> msg.obj?.let { onMessageOne(it) }
            MSG_TYPE_TWO -> msg.obj?.let { onMessageTwo(it) }
            MSG_TYPE_THREE -> msg.obj?.let { onMessageThree(it) }
            else -> {}
        }
        false
    }

    /**
     * Subclasses may return a value, but the handler discards it.
     */
    open fun onMessageOne(msg: Any?):Int  = 0
    open fun onMessageTwo(msg: Any?) {}
    open fun onMessageThree(msg: Any?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MessageDispatcher.getInstance().setContext(activity)
        dispatcherOwner = this
    }

    override fun onDestroy() {
        // Registration begins in onViewCreated but ends only here, so a rebuilt view keeps the
        // existing registration, and the isRegistered guard there prevents a duplicate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // The shared dispatcher context is cleared only while this fragment is the last one that
        // set it.
        if (dispatcherOwner === this) {
            MessageDispatcher.getInstance().clearContext()
            dispatcherOwner = null
        }
    }

    @Subscribe
    fun onEvent(event: AppStateEvent) {
        val normalPayload = event.payload
        // A new Message is built for each event; what marks the event type so the handler can
        // route it.
        val msg = Message()
        msg.what = MSG_TYPE_ONE
        msg.obj = normalPayload
        handler.sendMessage(msg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun onEvent(event: AppInfoStickyEvent) {
        val stickyPayload = event.payload
        val msg = Message()
        msg.what = MSG_TYPE_TWO
        msg.obj = stickyPayload
        handler.sendMessage(msg)
    }


    @Subscribe
    open fun onEvent(event: AppDeletedEvent) {
        val stickyPayload = event.payload
        val msg = Message()
        msg.what = MSG_TYPE_THREE
        msg.obj = stickyPayload
        handler.sendMessage(msg)
    }

    companion object {
        /** The fragment of this type that last set the MessageDispatcher context. */
        private var dispatcherOwner: BaseObserverPageLoadFragment<*, *>? = null
        // Posted for AppStateEvent
        const val MSG_TYPE_ONE = 1
        // Posted for AppInfoStickyEvent
        const val MSG_TYPE_TWO = 2
        // Posted for AppDeletedEvent
        const val MSG_TYPE_THREE = 3
    }

}
