package app.core.lib.video.listener

import android.app.Activity
import android.view.View
import com.torvenix.bamenshenqi.usercenter.R
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Follows the explain video of a new-user welfare page: while it plays, the cover and the replay
 * button are hidden; once it has played to the end the replay button shows; an error or a stop
 * brings the cover back.
 */
class PlayerStateListener(private val activity: Activity) : BaseVideoView.OnStateChangeListener {

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun onPlayStateChanged(playState: Int) {
        val cover = activity.findViewById<View>(R.id.img_gv_common_item_cover)
        val replay = activity.findViewById<View>(R.id.tv_replay)
        when (playState) {
            BaseVideoView.STATE_PLAYING -> {
                cover?.visibility = View.GONE
                replay?.visibility = View.GONE
            }
            BaseVideoView.STATE_PLAYBACK_COMPLETED -> replay?.visibility = View.VISIBLE
            BaseVideoView.STATE_ERROR, BaseVideoView.STATE_IDLE -> cover?.visibility = View.VISIBLE
        }
    }
}
