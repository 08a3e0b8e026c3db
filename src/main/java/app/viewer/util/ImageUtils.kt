package app.viewer.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import java.io.File

/**
 * Picture helpers of the image viewer: sizes, EXIF rotation, sampled decoding.
 */
object ImageUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getDisplayDensity(context: Context): Int = context.resources.displayMetrics.densityDpi

    /** Width and height of the picture in the file, without decoding it. */
    @JvmStatic
    fun getImageSize(file: File): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    /** The rotation in degrees (0, 90, 180, 270) that the file's EXIF data asks for. */
    @JvmStatic
    fun getExifOrientation(path: String): Int = try {
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }

    /** Decodes the file halved until it fits in width x height. */
    @JvmStatic
    fun decodeSampled(file: File, width: Int, height: Int): Bitmap? {
        val size = getImageSize(file)
        var sample = 1
        while (size[0] / sample > width || size[1] / sample > height) {
            sample *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sample
        return BitmapFactory.decodeFile(file.absolutePath, options)
    }

    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap?, degrees: Int, px: Float, py: Float): Bitmap? {
        if (bitmap == null || degrees == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.setRotate(degrees.toFloat(), px, py)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** What the image view shows, drawn into a bitmap of its size. */
    @JvmStatic
    fun getDrawableBitmap(view: ImageView): Bitmap {
        val drawable = view.drawable
        val width = maxOf(1, drawable?.intrinsicWidth ?: view.width)
        val height = maxOf(1, drawable?.intrinsicHeight ?: view.height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        if (drawable != null) {
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
        }
        return bitmap
    }
}
