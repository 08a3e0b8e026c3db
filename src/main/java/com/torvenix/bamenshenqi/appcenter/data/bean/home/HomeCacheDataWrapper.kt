package com.torvenix.bamenshenqi.appcenter.data.bean.home

// 包装类，包含缓存key和数据列表
class HomeCacheDataWrapper(var key: String, var templates: List<BmHomeNewTemplates>)
