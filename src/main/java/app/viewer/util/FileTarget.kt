package app.viewer.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Glide target for a downloaded file (downloadOnly), which the image viewer's callbacks extend.
 */
abstract class FileTarget : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
