/*
 * Groups named feature switches as nullable CommonSwitchEntity fields with no logic of their own;
 * each stays null until assigned, so every reader must handle a missing switch.
 */
package com.torvenix.bamenshenqi.basecommons.bean

class CommonSwitchContent {
        var yy_account_written_off_config: CommonSwitchEntity? = null

    // 玩赚余额充值入口
    var yy_recharge_money_switch: CommonSwitchEntity? = null
    var yy_earning_money_center: CommonSwitchEntity? = null

//  交易规则二次确认弹窗开关
    var fx_transaction_refund_switch: CommonSwitchEntity? = null
    var app_black_white_switch: CommonSwitchEntity? = null
//  ICP配置开关
    var icp_configuration: CommonSwitchEntity? = null
//盲盒外显开关
    var treasure_show_switch: CommonSwitchEntity? = null
    var hongguo_app_filings: CommonSwitchEntity? = null

//  账号交易盲返币来源配置
    var account_transaction_return_bmd_activity: CommonSwitchEntity? = null
}
