/*
 * A search-page row for online play that inflates its layout and, when AppConfig.onlinePlayUrl is
 * non-empty, sends a tap to JumpRouter.openJumpUrl with that URL, jumpType 4 and the
 * string_online_play text as name and title.
 */
package com.torvenix.bamenshenqi.appcenter.widget.searchpage

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.common.JumpRouter
import app.config.AppConfig
import com.torvenix.bamenshenqi.appcenter.R

/**
 * 在线畅玩
 */
class BmSearchOnlinePlayItem : RelativeLayout {
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.adapter_online_play_list, this)
        // The URL is read once here; if it is empty when the row is built, no click listener
        // exists and taps do nothing.
        if(!TextUtils.isEmpty(AppConfig.onlinePlayUrl)){
            setOnClickListener {onItemClick(it)  }
        }
    }

    private fun onItemClick(view: View) {
        // Rechecked on each tap, so the jump is skipped if the URL has become empty.
        if(!TextUtils.isEmpty(AppConfig.onlinePlayUrl)){
            val bundle = Bundle()
            bundle.putInt("jumpType", 4)
            bundle.putString("name", context.getString(R.string.string_online_play))
            bundle.putString("title", context.getString(R.string.string_online_play))
            JumpRouter.openJumpUrl(context, AppConfig.onlinePlayUrl, bundle)
        }
    }
}
