/*
 * Event carrying a status code, a message and a type that is one of the TYPE constants below, so
 * receivers can tell which account operation produced it.
 */
package com.torvenix.bamenshenqi.usercenter.bean

class DataObjectEvent(var status: Int, var msg: String, var type: Int) {

    /**
     * Codes run from 1 to 13 with no duplicates, so a when on type can match each one exactly.
     */
    companion object {
        /**
         * 获取验证码
         */
        const val TYPE_GET_CODE = 1 //获取验证码
        const val TYPE_CHECK_CODE = 2 //校验验证码
        const val TYPE_REGISTER = 3 //注册
        const val TYPE_CHECK_ISEXIST = 4 //检测用户是否存在
        const val TYPE_UPDATE_PASSWORD = 5//修改密码
        const val TYPE_RESET_PASSWORD = 6//重置密码
        const val TYPE_UPDATE_USERNAME = 7//修改用户名
        const val TYPE_UPDATE_TEL = 8//修改手机号
        const val TYPE_UPDATE_EMAIL = 9//修改邮箱
        const val TYPE_LOGOUT = 10//退出登录成功
        const val TYPE_SET_PASSWORD = 11//设置密码

        const val TYPE_BIND_PHONE = 12 //绑定手机用户
        const val TYPE_UNBIND_PHONE = 13 //退出绑定手机用户
    }


}
