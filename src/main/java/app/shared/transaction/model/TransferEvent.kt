package app.shared.transaction.model

/**
 * Asks the main screen to open a jump url (a bm:// action or a web page) with its jump type.
 */
class TransferEvent(var url: String? = null, var jumpType: Int = 0)
