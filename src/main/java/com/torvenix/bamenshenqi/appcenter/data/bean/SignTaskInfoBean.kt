package com.torvenix.bamenshenqi.appcenter.data.bean

/**
 * Description:签到任务相关参数
 */
class SignTaskInfoBean {
    var continueSignDay = 0//签到天数
    var integralDoublingState = 0//积分双倍校验异常时间
    var extraPoint = 0//每周签到连续7天的额外赠送积分

    /**
     * Nullable, so code should not assume seven entries are always present.
     */
    var signInfo: List<SignInfoBean>? = null//签到日期积分详 7天

    class SignInfoBean {
        var point = 0//当天可以赠送的积分
        var date: String? = null//对应WEEK
        var signStatus = 0//今天是否签到的状态
    }
}
