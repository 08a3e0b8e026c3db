package app.event

/**
 * Posted by the WeChat callback when a share went through.
 */
class ShareSuccessEvent
