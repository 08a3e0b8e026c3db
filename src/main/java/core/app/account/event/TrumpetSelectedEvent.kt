package core.app.account.event

/**
 * 选择小号页选中的小号：id 为子账号 id
 */
class TrumpetSelectedEvent(val id: Int, val name: String)
