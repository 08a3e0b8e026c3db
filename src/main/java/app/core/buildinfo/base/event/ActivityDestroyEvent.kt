package app.core.buildinfo.base.event

/**
 * Posted when a page has closed (GameExchangeCodeActivity.onDestroy).
 */
class ActivityDestroyEvent
