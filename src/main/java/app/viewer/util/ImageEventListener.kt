package app.viewer.util

import android.view.View
import android.widget.ProgressBar
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

/**
 * Tile-view events of one viewer page: hides the progress bar when the picture is ready (a long
 * picture then starts at its top, filling the width), and shows the error picture when it cannot
 * be read.
 */
class ImageEventListener(
    private val image: SubsamplingScaleImageView,
    private val progressBar: ProgressBar,
    private val errImgRes: Int,
    private val isLongImage: Boolean,
    private val file: File
) : SubsamplingScaleImageView.DefaultOnImageEventListener() {

    override fun onReady() {
        progressBar.visibility = View.GONE
        if (isLongImage && image.sWidth > 0) {
            image.setScaleAndCenter(image.width.toFloat() / image.sWidth, android.graphics.PointF(image.sWidth / 2f, 0f))
        }
    }

    override fun onImageLoadError(e: Exception) {
        progressBar.visibility = View.GONE
        image.setImage(ImageSource.resource(errImgRes))
    }
}
