package app.event

/**
 * Posted when a screen opens the detail of the game with this id.
 */
class AppIdEvent(val appId: Long)
