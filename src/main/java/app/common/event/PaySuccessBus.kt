package app.common.event

/**
 * 支付或交易状态变化：列表页收到后刷新
 */
class PaySuccessBus @JvmOverloads constructor(val isSuccess: Boolean = false)
