package com.torvenix.downframework.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity;

import app.common.PrefsUtils;
import app.core.base.event.bus.AppDeletedEvent;
import app.event.AppInfoStickyEvent;
import app.modules.base.bus.event.AppStateEvent;
import app.download.task2.MessageDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers with EventBus from onCreate to onDestroy and forwards three event types to hooks that
 * subclasses override. The defaults do nothing.
 */
public abstract class BaseObserverFragmentActivity<T extends ViewDataBinding> extends BmBaseActivity<T> {

    /**
     * 评论权限
     * @return 1：需要登录，2：需要安装，3：需要绑定手机号
     */
    public int getCommentAuthority(){
        // Returns 1 unless the list contains "login". "phone" is checked last, so it wins over
        // "install". Example: "login,install,phone" gives 3, and "install,phone" without "login"
        // gives 1.
        int commentAuthority = 1;
        String commentAuthorityList = PrefsUtils.getString("comment_authority_list");
        if(!TextUtils.isEmpty(commentAuthorityList) && commentAuthorityList.contains("login")){
            if(commentAuthorityList.contains("install")){
                commentAuthority = 2;
            }
            if(commentAuthorityList.contains("phone")){
                commentAuthority = 3;
            }
        }
        return commentAuthority;
    }

    public int handleResultEvent(Object state) {
        return 0;
    }

    public void handleRefreshEvent(Object what) {

    }

    public void handleAuthEvent(Object appPkgName) {

    }

    /** Runs before the screen closes on the back key; nothing is pending here by default. */
    public void beforeFinish() {
    }

    /** The screen of this type that last set the MessageDispatcher context. */
    private static BaseObserverFragmentActivity<?> sDispatcherOwner;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // MessageDispatcher keeps this activity as its context until another screen of this type
        // takes it, or until onDestroy clears it while this activity still holds it.
        MessageDispatcher.getInstance().setContext(this);
        sDispatcherOwner = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageDispatcher.getInstance().setContext(this);
        sDispatcherOwner = this;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (sDispatcherOwner == this) {
            MessageDispatcher.getInstance().clearContext();
            sDispatcherOwner = null;
        }
    }

    @Subscribe
    public void onEvent(AppStateEvent event) {
        handleResultEvent(event.payload);
    }

    @Subscribe
    public void onEvent(AppInfoStickyEvent event) {
        handleRefreshEvent(event.payload);
    }

    @Subscribe
    public void onEvent(AppDeletedEvent event) {
        handleAuthEvent(event.payload);
    }
}
