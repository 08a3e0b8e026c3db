package com.torvenix.bamenshenqi.appcenter.data.event

//回复或点赞成功，评论列表重新加载
class ReplySuccessEvent
