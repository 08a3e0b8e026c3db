package appcenter.vip.text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity
import java.io.ByteArrayOutputStream

/**
 * Small image and label helpers of the game lists: a keyword or tag drawn as a framed label in its
 * colour (#F67B29 when it has none), a tag shown as its icon, and a drawable as PNG bytes.
 */
object ImageEncoder {
    private const val DEFAULT_COLOR = "#F67B29"

    /** The keyword's word, framed in the keyword's colour. */
    @JvmStatic
    fun applyKeywordStyle(keyword: AppKeywordsEntity?, view: TextView) {
        val color = parse(keyword?.color)
        view.text = keyword?.word?.trim() ?: ""
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        view.setTextColor(color)
        val padding = (4 * view.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding / 4, padding, padding / 4)
        view.background = GradientDrawable().apply {
            cornerRadius = 2 * view.resources.displayMetrics.density
            setStroke(1, color)
        }
    }

    @JvmStatic
    fun setKeywordStyle(keyword: AppKeywordsEntity?, view: TextView) = applyKeywordStyle(keyword, view)

    @JvmStatic
    fun bindKeywordView(keyword: AppKeywordsEntity?, view: TextView) = applyKeywordStyle(keyword, view)

    @JvmStatic
    fun applyKeyword(keyword: AppKeywordsEntity?, view: TextView) = applyKeywordStyle(keyword, view)

    /** A tag's name with the given drawable (a resource; 0 for none) before it. */
    @JvmStatic
    fun applyTag(drawableRes: Int, tag: TagsEntity?, view: TextView) {
        view.text = tag?.name?.trim() ?: ""
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    /** The drawable drawn into a bitmap, as PNG bytes (empty for none). */
    @JvmStatic
    fun drawableToBytes(drawable: Drawable?): ByteArray {
        if (drawable == null) return ByteArray(0)
        val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) drawable.bitmap else {
            val w = drawable.intrinsicWidth.coerceAtLeast(1)
            val h = drawable.intrinsicHeight.coerceAtLeast(1)
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                drawable.setBounds(0, 0, w, h)
                drawable.draw(canvas)
            }
        }
        return ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
    }

    @JvmStatic
    fun encode(drawable: Drawable?): ByteArray = drawableToBytes(drawable)

    private fun parse(color: String?): Int = try {
        Color.parseColor(if (TextUtils.isEmpty(color)) DEFAULT_COLOR else color)
    } catch (e: IllegalArgumentException) {
        Color.parseColor(DEFAULT_COLOR)
    }
}
