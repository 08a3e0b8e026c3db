/*
 * Center-crops a Glide-loaded bitmap to the requested size, then paints it through a BitmapShader
 * as one rounded rectangle onto a same-sized ARGB_8888 bitmap. The corner radius is fixed at
 * construction by converting dp with the system display density. cacheKey puts the rounded radius
 * into the disk cache key, so each radius is cached separately.
 */
package app.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest
import kotlin.math.roundToInt

/**
 * 圆角Bitmap转换类
 */
class RoundedCornersTransformation constructor(dp: Int) : BitmapTransformation() {
    // 圆角半径（像素），每个实例各自一份
    private var radius = 0f

    companion object {
        private fun drawRoundedBitmap(bitmapPool: BitmapPool, source: Bitmap?, radius: Float): Bitmap {
            // A null source skips drawing and returns whatever the pool hands out for a 0 by 0
            // request.
            val bitmap = source ?: return bitmapPool[0, 0, Bitmap.Config.ARGB_8888]
            val bitmapPoolTmp = bitmapPool[bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888]
            // The pool is asked for an exact-size bitmap first, and a new one is allocated only
            // when the pool gives none.
            val finalBitmap: Bitmap? = bitmapPoolTmp ?: Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = if (finalBitmap != null) Canvas(finalBitmap) else null
            val paint = Paint()
            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.shader = shader
            paint.isAntiAlias = true
            // The rect matches the source size, so the shader maps source pixels one to one and
            // only the corners are cut.
            val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            canvas?.drawRoundRect(rectF, radius, radius, paint)
            return finalBitmap ?: bitmapPool[0, 0, Bitmap.Config.ARGB_8888]
        }
    }

    init {
        // Example: dp 8 on a display with density 3.0 gives a 24f pixel radius.
        radius = Resources.getSystem().displayMetrics.density * dp
    }

    /**
     * 先居中裁剪，再调用 drawRoundedBitmap 绘制圆角
     */
    override fun transform(bitmapPool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping first puts the rounded corners on the final output bounds, not on the edges of
        // the original image.
        return drawRoundedBitmap(bitmapPool, TransformationUtils.centerCrop(bitmapPool, toTransform, outWidth, outHeight), radius)
    }

    /**
     * 以缓存键区分圆角半径
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey().toByteArray(Key.CHARSET))
    }

    /**
     * 缓存键：类名加四舍五入后的圆角半径
     */
    fun cacheKey(): String {
        // Example: a radius of 24.4f yields the class name followed by 24. Radii that round to the
        // same integer share a key.
        return javaClass.name + radius.roundToInt()
    }
}
