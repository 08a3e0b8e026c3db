package com.torvenix.bamenshenqi.basecommons.bean

/**
 * 类描述：APP客服信息
 *
 * @param customerServicePhone 客服电话
 * @param customerServiceQQ 客服QQ
 * @param qqCommunicationGroup QQ交流群
 * @param qqGroupKey QQ交流群的key
 */
class ServiceInfoBean(
    val customerServicePhone: String,
    val customerServiceQQ: String,
    val qqCommunicationGroup: String,
    val qqGroupKey: String
) {
}
