/*
 * Connects Glide to the XPopup image viewer in one of two modes fixed at construction: normal mode
 * shows each page in a zoomable PhotoView, and big-image mode uses a SubsamplingScaleImageView
 * that tiles from the downloaded file. loadSnapshot fills the popup's transition snapshot, and
 * loadImage builds the page view, reusing the snapshot's drawable as a placeholder when the
 * snapshot shows the same page. Both then download the original file through Glide and pass it to
 * a FileTarget callback. That callback chooses direct loading, downsampled decoding or tiled
 * display by comparing the image size with the screen, and it shows errImgRes when the download
 * fails.
 */
package app.common

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.lxj.xpopup.interfaces.XPopupImageLoader
import app.viewer.util.FileTarget
import app.viewer.util.ImageEventListener
import app.viewer.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView
import java.io.File

/**
 * The primary constructor leaves bigImage false, so the PhotoView path is used; only the
 * two-argument constructor turns on big-image mode.
 */
class ImageViewerLoader(private var errImgRes: Int = 0) : XPopupImageLoader {
    private var bigImage = false

    constructor(bigImage: Boolean, errImgRes: Int) : this(errImgRes) {
        this.bigImage = bigImage
    }

    override fun loadSnapshot(uri: Any, snapshot: PhotoView, view: ImageView?) {
        // In big-image mode the snapshot first gets a copy of the thumbnail already on screen, and
        // that copy is replaced once the full file is downloaded and decoded.
        if (bigImage) {
            view?.let {
                if (null != it.drawable) {
                    try {
                        // newDrawable gives the snapshot its own drawable instance, and any
                        // exception is swallowed so the download below still starts.
                        snapshot.setImageDrawable(it.drawable.constantState?.newDrawable())
                    } catch (e: Exception) {
                    }
                }
            }
            Glide.with(snapshot).downloadOnly().load(uri).into(PhotoReadyCallback(snapshot))
        } else {
            // Target.SIZE_ORIGINAL makes Glide load the full-resolution image rather than one
            // sized to the view.
            Glide.with(snapshot).load(uri).override(Target.SIZE_ORIGINAL).into(snapshot)
        }
    }

    override fun loadImage(i: Int, uri: Any, popupView: ImageViewerPopupView, snapshot: PhotoView, progressBar: ProgressBar): View {
        progressBar.visibility = View.VISIBLE
        val singleImage = if (bigImage) createBigImageView(popupView, progressBar, i) else createPhotoView(popupView, snapshot, i)
        val context = singleImage.context
        if (snapshot.drawable != null) {
            // The snapshot's tag is read as the index of the page it shows; only on a match is its
            // image copied in, so the page is not blank while downloading. A PhotoView gets a new
            // drawable, and the tiling view gets a bitmap taken from the snapshot.
            if (snapshot.tag as Int == i) {
                if (singleImage is PhotoView) {
                    try {
                        singleImage.setImageDrawable(snapshot.drawable.constantState?.newDrawable())
                    } catch (e: Exception) {
                    }
                } else {
                    (singleImage as SubsamplingScaleImageView).setImage(ImageSource.bitmap(ImageUtils.getDrawableBitmap(snapshot)))
                }
            }
        }
        // The file is downloaded rather than a decoded bitmap, so the callback can read its size
        // and EXIF orientation before choosing how to decode.
        Glide.with(singleImage).downloadOnly().load(uri).into(ImageReadyCallback(progressBar, singleImage, this, context))
        return singleImage
    }


    override fun getImageFile(context: Context, uri: Any): File? {
        return try {
            // submit().get() blocks the calling thread until Glide finishes; any failure,
            // including an interrupted wait, is printed and returned as null.
            Glide.with(context).downloadOnly().load(uri).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    private class PhotoReadyCallback(private val photoView: PhotoView) : FileTarget() {

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            super.onResourceReady(resource, transition)
            val orientation = ImageUtils.getExifOrientation(resource.absolutePath)
            val w = ImageUtils.getScreenWidth(photoView.context)
            val h = ImageUtils.getScreenHeight(photoView.context)
            val size = ImageUtils.getImageSize(resource)
            // The limit here is one screen in each direction. On a 1080x2340 screen, a 1000x2000
            // image loads directly at its own size, while a 1200x2000 image is decoded downsampled
            // to the screen and rotated by its EXIF orientation.
            if (size[0] <= w && size[1] <= h) {
                // 小图直接加载即可
                Glide.with(photoView).load(resource).apply(
                        RequestOptions().override(size[0], size[1])
                ).into(photoView)
            } else {
                // 大图，需要缩放过后再加载，不然会OOM
                val bitmap = ImageUtils.decodeSampled(resource, w, h)
                photoView.setImageBitmap(ImageUtils.rotateBitmap(bitmap, orientation, size[0] / 2.0f, size[1] / 2.0f))
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
        }

    }


    private fun createPhotoView(popupView: ImageViewerPopupView, view: PhotoView, i: Int): PhotoView {
        val photoView = PhotoView(popupView.context)
        // Zoom stays off until ImageReadyCallback turns it on after the image has loaded.
        photoView.setZoomable(false)
        photoView.setOnMatrixChangeListener { rect -> syncMatrix(view, photoView, rect) }
        photoView.setOnClickListener { dismissOnPhotoTap(popupView, it) }
        // Long-press is wired only when popupView.longPressListener is non-null, because the handler calls it
        // without a check.
        if (null != popupView.longPressListener) {
            photoView.setOnLongClickListener { onLongPressBigImage(popupView, i, it) }
        }
        return photoView
    }

    // Copies the new view's matrix onto the snapshot so both stay in step
    private fun syncMatrix(view: PhotoView?, photoView: PhotoView, f: RectF) {
        // The rect passed by the listener is not used; only the supplementary matrix is copied.
        if (view != null) {
            val matrix = Matrix()
            photoView.getSuppMatrix(matrix)
            view.setSuppMatrix(matrix)
        }
    }

    private fun createBigImageView(view: ImageViewerPopupView, bar: ProgressBar, i: Int): SubsamplingScaleImageView {
        val image = SubsamplingScaleImageView(view.context)
        // These dpi limits bound the view's zoom range; ImageReadyCallback later sets the
        // double-tap zoom dpi for each image.
        image.setMinimumDpi(1)
        image.setMaximumDpi(320)
        image.setDoubleTapZoomDuration(250)
        image.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
        image.setOnStateChangedListener(ScaleStateListener())
        image.setOnClickListener { dismissOnTap(view, it) }
        if (null != view.longPressListener) {
            image.setOnLongClickListener { onLongPressPhoto(view, i, it) }
        }
        return image
    }

    private fun dismissOnPhotoTap(popupView: ImageViewerPopupView, view: View?) {
        popupView.dismiss()
    }

    private fun onLongPressBigImage(popupView: ImageViewerPopupView, i: Int, it: View?): Boolean {
        popupView.longPressListener.onLongPressed(popupView, i)
        // Returning false reports the long press as not consumed.
        return false
    }

    private fun dismissOnTap(popupView: ImageViewerPopupView, view: View?) {
        popupView.dismiss()
    }

    private fun onLongPressPhoto(popupView: ImageViewerPopupView, i: Int, view: View?): Boolean {
        popupView.longPressListener.onLongPressed(popupView, i)
        return false
    }

    /**
     * onCenterChanged only calls the default behaviour, so this adds nothing to
     * DefaultOnStateChangedListener.
     */
    private class ScaleStateListener : SubsamplingScaleImageView.DefaultOnStateChangedListener() {
        override fun onCenterChanged(newCenter: PointF, origin: Int) {
            super.onCenterChanged(newCenter, origin)
        }
    }


    /**
     * Handles the downloaded file for loadImage; context is the page view's context, and loader is
     * read only for errImgRes.
     */
    private class ImageReadyCallback(private val progressBar: ProgressBar, private val targetView: View, private val loader: ImageViewerLoader, private val context: Context) : FileTarget() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            super.onResourceReady(resource, transition)
            // Doubling the screen bounds lets an image up to twice the screen in each direction
            // load without downsampling, for example up to 2160x4680 on a 1080x2340 screen.
            val w = ImageUtils.getScreenWidth(context) * 2
            val h = ImageUtils.getScreenHeight(context) * 2
            val size = ImageUtils.getImageSize(resource)
            val orientation = ImageUtils.getExifOrientation(resource.absolutePath)
            if (targetView is PhotoView) {
                // Loading is done, so the spinner hides and the zoom that createPhotoView turned
                // off is turned on.
                progressBar.visibility = View.GONE
                targetView.setZoomable(true)
                if (size[0] <= w && size[1] <= h) {
                    // 小图直接加载即可
                    Glide.with(targetView).load(resource).apply(
                            RequestOptions().error(loader.errImgRes).override(size[0], size[1])
                    ).into(targetView)
                } else {
                    // 大图，需要缩放过后再加载，不然会OOM
                    val bitmap = ImageUtils.decodeSampled(resource, w, h)
                    targetView.setImageBitmap(
                            ImageUtils.rotateBitmap(bitmap, orientation, size[0] / 2.0f, size[1] / 2.0f)
                    )
                }
            } else {
                val image = targetView as SubsamplingScaleImageView
                // This is the height-to-width ratio: a 1000x4000 image gives 4.0, above 2340/1080
                // ≈ 2.17, so it counts as long and is shown from its top edge instead of being
                // fitted inside.
                val ratio = size[1] * 1.0f / size[0]
                val screenRatio = ImageUtils.getScreenHeight(context) * 1.0f / ImageUtils.getScreenWidth(context)
                var isLongImage = false
                if (ratio > screenRatio) {
                    image.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                    isLongImage = true
                } else {
                    image.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                }

                val num = size[0] * size[1]
                // A zero pixel count skips the double-tap setup so that the division cannot divide
                // by zero, and a non-positive result keeps the view's default double-tap dpi.
                if (num != 0) {
                    val densityDpi = ImageUtils.getDisplayDensity(context) * ImageUtils.getScreenWidth(context) / num
                    if (densityDpi > 0) {
                        image.setDoubleTapZoomDpi(320 / densityDpi)
                    }
                }
                image.setOrientation(orientation)
                // Unlike the PhotoView branch, this one leaves the progress bar visible and passes
                // it to ImageEventListener, along with the long-image flag, the file and
                // errImgRes.
                image.setOnImageEventListener(ImageEventListener(image, progressBar, loader.errImgRes, isLongImage, resource))
                val bitmap = ImageUtils.decodeSampled(resource, ImageUtils.getScreenWidth(context), ImageUtils.getScreenHeight(context))
                // The full file goes in as a URI with known dimensions for tiling; a screen-sized
                // sampled bitmap, when decoding succeeds, is passed as the preview source.
                image.setImage(ImageSource.uri(Uri.fromFile(resource)).dimensions(size[0], size[1]), if (null != bitmap) ImageSource.cachedBitmap(bitmap) else null)
            }
        }

        /**
         * On failure the spinner hides and errImgRes is shown, and the PhotoView also gets zoom
         * turned on, as on success.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            progressBar.visibility = View.GONE
            if (targetView is PhotoView) {
                targetView.setImageResource(loader.errImgRes)
                targetView.setZoomable(true)
            } else {
                (targetView as SubsamplingScaleImageView).setImage(ImageSource.resource(loader.errImgRes))
            }
        }
    }
}
