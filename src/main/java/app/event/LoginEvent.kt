package app.event

import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * Posted by the WeChat callback when a sign-in authorization succeeds: its message and the
 * authorization response that carries the code.
 */
class LoginEvent(val msg: String?, val resp: SendAuth.Resp?)
