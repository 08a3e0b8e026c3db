package app.event

/**
 * Posted when the user's real-name verification has passed (or failed): screens waiting for it
 * refresh their real-name state.
 */
class AuthStatusEvent(val success: Boolean)
