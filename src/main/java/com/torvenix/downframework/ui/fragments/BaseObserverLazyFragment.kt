/*
 * Base fragment that turns three EventBus events into Handler messages, so subclasses handle
 * payloads by overriding onMessageOne, onMessageTwo or onMessageThree. It registers with EventBus
 * once its view exists and unregisters in onDestroy. In onCreate it points the shared
 * MessageDispatcher at its activity. Subscribers run on EventBus's default posting thread, and the
 * Handler moves delivery onto the looper of the thread that created the fragment.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.databinding.ViewDataBinding
import app.download.task2.MessageDispatcher
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import app.core.base.event.bus.AppDeletedEvent
import app.event.AppInfoStickyEvent
import app.modules.base.bus.event.AppStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseObserverLazyFragment<T : ViewDataBinding> : LazyVmFragment<T>() {

    /**
     * A message whose obj is null reaches no hook. Returning false lets Handler go on to its own
     * handleMessage.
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
     * The Int result is ignored by the handler.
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
        // Registration happens in onViewCreated but removal only here, so the isRegistered check
        // there stops a recreated view from registering twice.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // MessageDispatcher is one shared instance: every onCreate replaces its context, and
        // onDestroy clears it only while this fragment is the last one that set it.
        if (dispatcherOwner === this) {
            MessageDispatcher.getInstance().clearContext()
            dispatcherOwner = null
        }
    }

    @Subscribe
    fun onEvent(event: AppStateEvent) {
        val normalPayload = event.payload
        // Each event builds a new Message: the payload travels as obj and the event type as what.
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
        private var dispatcherOwner: BaseObserverLazyFragment<*>? = null
        // Posted for AppStateEvent
        const val MSG_TYPE_ONE = 1
        // Posted for AppInfoStickyEvent
        const val MSG_TYPE_TWO = 2
        // Posted for AppDeletedEvent
        const val MSG_TYPE_THREE = 3
    }

}
