package com.torvenix.bamenshenqi.appcenter.data.event

/**
 * @description 管理员修改积分成功后
 * 更新用户积分 app中 UserInfo的积分与等级是从LoginInfo.User中获取的,此处更新积分从UserPointBean.curBean中获取
 *          修改其余页面中显示积分的地方
 */
class UserPointSuccessBus
