package app.event

/**
 * Posted by the WeChat callback when an authorization ends: the code it got, or none when it was
 * cancelled or denied. Some screens read the code as openId.
 */
class AuthEvent(var code: String? = null) {
    val openId: String? get() = code
}
