/*
 * Routes the app's many image-loading names onto a small set of GlideImageLoader calls, and builds
 * solid rounded GradientDrawable backgrounds. Most public functions are one-line aliases, so
 * several names share each behaviour, and overloads are told apart only by argument count and
 * types. Two private helpers decide how Int arguments are read: isRes filters placeholders before
 * two of the loaders, and radiusPx converts radii for the drawable builders only. The nested
 * ScreenShotLoader and ImageLoaderHolder objects expose the same functions again for callers that
 * reach them through those names.
 */
package app.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.torvenix.bamenshenqi.basecommons.R

/**
 * The image-loading calls of the screens, each handed to the matching GlideImageLoader loader.
 * An Int that is no resource id (such as -1) means "no placeholder". Radii are in dp; a dimension
 * resource id is read as that dimension.
 */
object ImageLoaderUtils {

    /**
     * Treats a value as a resource id when its top 8 bits are non-zero, as in Android's packed
     * package/type/entry ids. For example, 8 and 0 both give 0 and are not resources, while -1 has
     * its top byte set and counts as one.
     */
    private fun isRes(id: Int) = (id ushr 24) != 0

    /**
     * Resource ids are read through getDimension, which already returns pixels. Anything else is
     * taken as dp and scaled by density, so a radius of 8 at density 2.0 becomes 16f pixels.
     */
    private fun radiusPx(context: Context, radius: Int): Float =
        if (isRes(radius)) context.resources.getDimension(radius)
        else radius * context.resources.displayMetrics.density

    @JvmStatic fun isContextDestroyed(context: Context?): Boolean = GlideImageLoader.isContextDestroyed(context)
    /**
     * Uses the same destroyed check as isContextDestroyed, so both names return the same answer.
     */
    @JvmStatic fun isContextInvalid(context: Context?): Boolean = GlideImageLoader.isContextDestroyed(context)

    // ---- a url into a view

    @JvmStatic fun loadUrl(context: Context?, url: String?, view: ImageView?) = GlideImageLoader.loadUrl(context, url, view)
    /**
     * This and the following aliases pass their arguments to loadUrl unchanged; the corner-mark
     * names apply no extra styling here.
     */
    @JvmStatic fun loadImage(context: Context?, url: String?, view: ImageView?) = loadUrl(context, url, view)
    @JvmStatic fun displayImage(context: Context?, url: String?, view: ImageView?) = loadUrl(context, url, view)
    @JvmStatic fun displayPicture(context: Context?, url: String?, view: ImageView?) = loadUrl(context, url, view)
    @JvmStatic fun loadIcon(context: Context?, url: String?, view: ImageView?) = loadUrl(context, url, view)
    @JvmStatic fun loadCornerMarkImage(context: Context?, url: String?, view: ImageView?) = loadUrl(context, url, view)
    @JvmStatic fun displayCornerMark(context: Context?, url: String?, view: ImageView?) = loadUrl(context, url, view)
    /**
     * Unlike the aliases above, this goes to the circle-crop loader rather than to loadUrl.
     */
    @JvmStatic fun loadCircleImage(context: Context?, url: String?, view: ImageView?) = GlideImageLoader.loadCircleCropUrl(context, url, view)

    /** With a placeholder and error image (a resource id), or none for -1. */
    @JvmStatic
    fun loadUrlWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        GlideImageLoader.loadUrlWithPlaceholder(context, url, view, if (isRes(placeholder)) placeholder else -1)

    /**
     * The three- and four-argument overloads of loadImage and displayImage differ: only the
     * four-argument forms send a placeholder through isRes. There, a value with a zero top byte,
     * such as 0, reaches the loader as -1, and -1 itself passes unchanged.
     */
    @JvmStatic fun loadImage(context: Context?, url: String?, view: ImageView?, placeholder: Int) = loadUrlWithPlaceholder(context, url, view, placeholder)
    @JvmStatic fun displayImage(context: Context?, url: String?, view: ImageView?, placeholder: Int) = loadUrlWithPlaceholder(context, url, view, placeholder)
    @JvmStatic fun load(context: Context?, url: String?, view: ImageView?, placeholder: Int) = loadUrlWithPlaceholder(context, url, view, placeholder)
    @JvmStatic fun loadImageWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int) = loadUrlWithPlaceholder(context, url, view, placeholder)
    @JvmStatic fun displayImageWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int) = loadUrlWithPlaceholder(context, url, view, placeholder)
    @JvmStatic fun loadIconWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int) = loadUrlWithPlaceholder(context, url, view, placeholder)

    /**
     * The Fragment overload passes the placeholder straight through without the isRes check, so 0
     * reaches the loader as 0 rather than -1.
     */
    @JvmStatic
    fun loadImage(fragment: Fragment?, url: String?, view: ImageView?, placeholder: Int) =
        GlideImageLoader.loadFragmentUrlResPlaceholder(fragment, url, view, placeholder)

    /** Center-cropped; -1 keeps the default placeholder. */
    @JvmStatic
    fun loadCenterCropImage(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        GlideImageLoader.loadCenterCropUrl(context, url, view, if (isRes(placeholder)) placeholder else -1)

    @JvmStatic fun displayPictureCenterCrop(context: Context?, url: String?, view: ImageView?, placeholder: Int) = loadCenterCropImage(context, url, view, placeholder)

    // ---- avatars: a number (or nothing) is one of the built-in heads, anything else a url

    @JvmStatic
    @JvmOverloads
    fun loadAvatar(context: Context?, avatar: String?, view: ImageView?, placeholder: Int = R.drawable.weidenglu_touxiang) {
        // isEmpty is checked first, so a null or empty avatar never reaches isDigitsOnly. Both an
        // empty avatar and an all-digit string such as "3" go to the built-in head loader and
        // ignore placeholder, while any other text is cropped and loaded with the placeholder.
        if (TextUtils.isEmpty(avatar) || TextUtils.isDigitsOnly(avatar)) {
            GlideImageLoader.loadAvatar(context, avatar, view)
        } else {
            GlideImageLoader.loadCroppedUrl(context, avatar, view, placeholder)
        }
    }

    /**
     * These pass no placeholder, so the default drawable from loadAvatar's signature is used.
     */
    @JvmStatic fun displayAvatar(context: Context?, avatar: String?, view: ImageView?) = loadAvatar(context, avatar, view)
    @JvmStatic fun loadDefaultImage(context: Context?, avatar: String?, view: ImageView?) = loadAvatar(context, avatar, view)

    @JvmStatic fun getDefaultAvatar(index: Int): Int = GlideImageLoader.getHeaderResId(index)

    // ---- rounded corners

    @JvmStatic fun loadRoundImage(context: Context?, url: String?, view: ImageView?, radius: Int) = GlideImageLoader.loadUrlRounded(context, url, view, radius)
    /**
     * The radius goes to GlideImageLoader as given, without radiusPx, so its unit is set by
     * loadUrlRounded.
     */
    @JvmStatic fun loadRoundedImage(context: Context?, url: String?, view: ImageView?, radius: Int) = loadRoundImage(context, url, view, radius)
    @JvmStatic fun displayRoundImage(context: Context?, url: String?, view: ImageView?, radius: Int) = loadRoundImage(context, url, view, radius)
    @JvmStatic fun displayRoundedImage(context: Context?, url: String?, view: ImageView?, radius: Int) = loadRoundImage(context, url, view, radius)

    /**
     * In the five-argument form the placeholder is forwarded unfiltered, unlike in
     * loadUrlWithPlaceholder, so 0 stays 0.
     */
    @JvmStatic
    fun loadRoundedImage(context: Context?, url: String?, view: ImageView?, radius: Int, placeholder: Int) =
        GlideImageLoader.loadUrlRoundedPlaceholder(context, url, view, radius, placeholder)

    @JvmStatic fun loadRounded(context: Context?, url: String?, view: ImageView?, radius: Int, placeholder: Int) = loadRoundedImage(context, url, view, radius, placeholder)
    @JvmStatic fun loadRoundedCornerImage(context: Context?, url: String?, view: ImageView?, radius: Int, placeholder: Int) = loadRoundedImage(context, url, view, radius, placeholder)
    @JvmStatic fun loadRoundedUrlRadiusPlaceholder(context: Context?, url: String?, view: ImageView?, radius: Int, placeholder: Int) = loadRoundedImage(context, url, view, radius, placeholder)
    @JvmStatic fun displayRoundedImage(context: Context?, url: String?, view: ImageView?, radius: Int, placeholder: Int) = loadRoundedImage(context, url, view, radius, placeholder)
    /**
     * This has the same name as the four-argument placeholder loader, but the extra radius
     * argument makes it load a rounded image. The four- and five-argument load overloads split the
     * same way.
     */
    @JvmStatic fun loadImageWithPlaceholder(context: Context?, url: String?, view: ImageView?, radius: Int, placeholder: Int) = loadRoundedImage(context, url, view, radius, placeholder)
    @JvmStatic fun load(context: Context?, url: String?, view: ImageView?, radius: Int, placeholder: Int) = loadRoundedImage(context, url, view, radius, placeholder)

    // ---- a resource into a view

    @JvmStatic fun loadResource(context: Context?, resId: Int, view: ImageView?) = GlideImageLoader.loadResId(context, resId, view)
    @JvmStatic fun loadResImage(context: Context?, resId: Int, view: ImageView?) = loadResource(context, resId, view)
    @JvmStatic fun displayResource(context: Context?, resId: Int, view: ImageView?) = loadResource(context, resId, view)
    @JvmStatic fun displayPictureRes(context: Context?, resId: Int, view: ImageView?) = loadResource(context, resId, view)

    // ---- solid backgrounds

    @JvmStatic
    fun createRoundDrawable(context: Context, color: Int, radius: Int): GradientDrawable =
        GradientDrawable().apply {
            setColor(color)
            // radiusPx chooses between a dimension resource and dp; at density 3.0, a radius of 4
            // gives 12f.
            cornerRadius = radiusPx(context, radius)
        }

    @JvmStatic fun createRoundedBackground(context: Context, color: Int, radius: Int) = createRoundDrawable(context, color, radius)
    @JvmStatic fun roundedBackground(context: Context, color: Int, radius: Int) = createRoundDrawable(context, color, radius)
    /**
     * The fixed radius of 2 is read as dp because 2 has no top byte set, giving 6f pixels at
     * density 3.0.
     */
    @JvmStatic fun createBackground(context: Context, color: Int) = createRoundDrawable(context, color, 2)

    /** A transparent shape with a 1dp border in the colour. */
    @JvmStatic
    fun createStrokeBackground(context: Context, color: Int, radius: Int): GradientDrawable =
        createRoundDrawable(context, Color.TRANSPARENT, radius).apply {
            // The stroke width is the density truncated to whole pixels, with a floor of 1.
            // Density 2.75 gives 2px, 1.5 gives 1px, and 0.75 truncates to 0 and is raised to 1.
            setStroke(context.resources.displayMetrics.density.toInt().coerceAtLeast(1), color)
        }

    /** The loader for screenshots and backgrounds in the home lists. */
    @JvmField
    val screenShotLoader = ScreenShotLoader

    object ScreenShotLoader {
        fun loadPlaceholder(context: Context?, resId: Int, view: ImageView?) = loadResource(context, resId, view)
        /**
         * The ImageLoaderUtils qualifier is needed: without it, loadRoundImage would resolve to
         * this object's own function and call itself without end.
         */
        fun loadRoundImage(context: Context?, url: String?, view: ImageView?, radius: Int) = ImageLoaderUtils.loadRoundImage(context, url, view, radius)
    }

    /** The same loaders under the names the home and detail screens call. */
    object ImageLoaderHolder {
        /**
         * Every forward here is qualified with ImageLoaderUtils for the same reason as in
         * ScreenShotLoader, since the names clash.
         */
        @JvmStatic fun loadImage(context: Context?, url: String?, view: ImageView?) = ImageLoaderUtils.loadImage(context, url, view)
        @JvmStatic fun loadImage(context: Context?, url: String?, view: ImageView?, placeholder: Int) = ImageLoaderUtils.loadImage(context, url, view, placeholder)
        @JvmStatic fun displayImage(context: Context?, url: String?, view: ImageView?, placeholder: Int) = ImageLoaderUtils.displayImage(context, url, view, placeholder)
        /**
         * Both display names map to loadRoundImage, the radius-only variant with no placeholder.
         */
        @JvmStatic fun displayRoundImage(context: Context?, url: String?, view: ImageView?, radius: Int) = ImageLoaderUtils.loadRoundImage(context, url, view, radius)
        @JvmStatic fun displayRoundedImage(context: Context?, url: String?, view: ImageView?, radius: Int) = ImageLoaderUtils.loadRoundImage(context, url, view, radius)
        @JvmStatic fun loadRoundedImage(context: Context?, url: String?, view: ImageView?, radius: Int, placeholder: Int) = ImageLoaderUtils.loadRoundedImage(context, url, view, radius, placeholder)
        @JvmStatic fun load(context: Context?, url: String?, view: ImageView?, radius: Int) = ImageLoaderUtils.loadRoundImage(context, url, view, radius)
        @JvmStatic fun load(context: Context?, url: String?, view: ImageView?, radius: Int, placeholder: Int) = ImageLoaderUtils.loadRoundedImage(context, url, view, radius, placeholder)
        /**
         * This goes straight to GlideImageLoader.loadAvatar and skips the empty/digits/url split
         * that loadAvatar below performs, so a url string is handed to the built-in head loader.
         */
        @JvmStatic fun loadHeadPortrait(context: Context?, headPortrait: String?, view: ImageView?) = GlideImageLoader.loadAvatar(context, headPortrait, view)
        @JvmStatic fun loadAvatar(context: Context?, avatar: String?, view: ImageView?, placeholder: Int) = ImageLoaderUtils.loadAvatar(context, avatar, view, placeholder)
        @JvmStatic fun createRoundedDrawable(context: Context, color: Int, radius: Int) = ImageLoaderUtils.createRoundDrawable(context, color, radius)
        @JvmStatic fun getRoundedDrawable(context: Context, color: Int, radius: Int) = ImageLoaderUtils.createRoundDrawable(context, color, radius)
        @JvmStatic fun roundBackground(context: Context, color: Int, radius: Int) = ImageLoaderUtils.createRoundDrawable(context, color, radius)
    }
}
