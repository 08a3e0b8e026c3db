package com.torvenix.bamenshenqi.basecommons.eventbus.usercenter

/**
 * 签名过期弹窗事件处理
 */
class OneKeyLoginEvent {
}
