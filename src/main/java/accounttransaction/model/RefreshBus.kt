package accounttransaction.model

/**
 * 商品已被购买：商品详情页收到后关闭
 */
class RefreshBus
