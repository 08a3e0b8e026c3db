package accounttransaction.model

/**
 * 请求主页显示底部菜单
 */
class MenuShowEvent
