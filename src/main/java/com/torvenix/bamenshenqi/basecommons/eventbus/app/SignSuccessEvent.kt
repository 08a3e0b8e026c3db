package com.torvenix.bamenshenqi.basecommons.eventbus.app

/** Posted when today's sign-in went through (or the server says it was already done). */
class SignSuccessEvent(val success: Boolean)
