/*
 * Lets a Service act as a LifecycleOwner by passing each service callback to a LifecycleRegistry
 * as a lifecycle event: create, start, bind, unbind and destroy. The registry is built in
 * onCreate, so any callback that runs before it would find the lateinit field unset.
 */
package com.torvenix.bamenshenqi.basecommons.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class LifecycleService : Service(),LifecycleOwner{

    lateinit var mLifecycleRegistry: LifecycleRegistry

    override fun onCreate() {
        super.onCreate()
        mLifecycleRegistry = LifecycleRegistry(this)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    open override fun onBind(intent: Intent?): IBinder? {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        return null
    }

    override fun onDestroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Once the service is destroyed, the subclass's view model drops every observer tied to
        // this owner.
        getServiceVM()?.removeObservers(this)
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        return super.onUnbind(intent)
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    abstract fun getServiceVM(): BaseServiceVM?

}
