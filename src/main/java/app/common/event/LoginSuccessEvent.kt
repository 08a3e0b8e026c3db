package app.common.event

/**
 * Posted (sticky) when a user has signed in, by any of the sign-in paths.
 */
class LoginSuccessEvent
