/*
 * Backs a data-bound details-page section made of a customer-service QQ row and a player-group
 * row. The two-argument constructor passes the game's app info through bindGameInfo to
 * bindAppInfo. bindAppInfo keeps that info in appInfo and posts each row's text and boolean into
 * the LiveData fields. onCustomerQqClick reads the stored appInfo, so it does nothing before a
 * bind.
 */
package com.torvenix.bamenshenqi.appcenter.ui.databinding

import android.text.TextUtils
import android.view.View

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.GameInfoEntity

import app.common.QqUtils
import app.config.AppConfig

class AppDetailsTailObservable :  BaseObservable{
    private  val stateB=1
    private  val stateC=1
    private  val stateD=2
    private  val stateE=1
    private  val stateF=1
    var appInfo: AppInfoEntity?=null
    var flagA=false
    var flagB=false
    var h5Flag:String?=null
    constructor() : super()
    constructor(gameInfo: GameInfoEntity,h5GameFlag:String):this (){
        bindGameInfo(gameInfo,h5GameFlag)
    }

    var customerQqVisible: MutableLiveData<Boolean> = MutableLiveData()
    var playerGroupVisible: MutableLiveData<Boolean> = MutableLiveData()
    var customerQqText: MutableLiveData<String> = MutableLiveData()
    var playerGroupText: MutableLiveData<String> = MutableLiveData()
    fun onCustomerQqClick(view: View) {
        // "normal" opens the channel QQ from AppConfig, not the entity's customerServiceQq;
        // "enterprise" opens customerQqUrl in a web view; any other type does nothing.
        if (TextUtils.equals("normal", appInfo?.category?.customerQqType)) {
            QqUtils.openQqChat(AppConfig.CURRENT_CHANNEL_QQ)
        } else if (TextUtils.equals("enterprise", appInfo?.category?.customerQqType)) {
            QqUtils.openWebView(view.context, appInfo?.category?.customerQqUrl)
        }
    }
    private fun bindGameInfo(it: GameInfoEntity,h5GameFlag: String) {
        bindAppInfo(it.appInfo)
    }
    private fun bindAppInfo(it: AppInfoEntity?) {
        if(it !=null){
            appInfo=it
            it.category?.apply {
            if (TextUtils.equals("normal", customerQqType)) {
                customerQqText.postValue("客服QQ：$customerServiceQq")
                customerQqVisible.postValue(false)
            } else if (TextUtils.equals("enterprise", customerQqType) && customerQqUrl != null){
                customerQqText.postValue("客服QQ：$customerServiceQq")
                customerQqVisible.postValue(false)
            }
            // apply returns the category itself, so the outer elvis at the end fires only for a
            // null category and then posts true to customerQqVisible; this inner elvis fires for a
            // null playerQqGroup.
            playerQqGroup?.apply {
                playerGroupVisible.postValue(false)
                playerGroupText.postValue("玩家交流群：$this")
            } ?: run {
                playerGroupVisible.postValue(true)
            }
        } ?: run {
            customerQqVisible.postValue(true)
        }
        }
    }
}
