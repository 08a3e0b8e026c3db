package com.torvenix.bamenshenqi.appcenter.data.event

//发布评论，评论成功相关数据回调页面
class PostCommentEvent
