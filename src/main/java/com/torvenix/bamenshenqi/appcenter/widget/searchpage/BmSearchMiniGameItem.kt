/*
 * A search-page row that inflates the mini game layout and, when AppConfig.miniGameUrl is
 * non-empty, opens that URL through JumpRouter on tap, passing jumpType 4 and the small_game
 * string as both name and title.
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

class BmSearchMiniGameItem : RelativeLayout {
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
        inflate(context, R.layout.adapter_mini_game_item, this)
        // The listener is attached only if the URL is set when the row is inflated; otherwise the
        // row ignores taps.
        if(!TextUtils.isEmpty(AppConfig.miniGameUrl)){
            setOnClickListener {onItemClick(it)  }
        }
    }

    private fun onItemClick(view: View) {
        // Checked again at tap time, so the jump is skipped if the URL is empty by then.
        if(!TextUtils.isEmpty(AppConfig.miniGameUrl)){
            val bundle = Bundle()
            bundle.putInt("jumpType", 4)
            bundle.putString("name", context.getString(R.string.small_game))
            bundle.putString("title", context.getString(R.string.small_game))
            JumpRouter.openJumpUrl(context, AppConfig.miniGameUrl, bundle)
        }

    }
}
