package app.core.lib.common.event

/**
 * 请求当前页面重新加载
 */
class RefreshEvent
