package com.torvenix.bamenshenqi.appcenter.listener

import app.core.common.base.listener.TaskClickListener

/** The novice task list's tap listener: the task lists' TaskClickListener, under the name HgNoviceTaskAdapter uses. */
typealias NoviceTaskListener = TaskClickListener
