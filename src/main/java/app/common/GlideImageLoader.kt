/*
 * Wraps Glide so screens can put network, resource, file, Uri and Drawable images into ImageViews
 * with a chosen mix of placeholder, error image, crop, rounding, blur, mask and thumbnail, and it
 * also measures and clears Glide's caches. A typical load returns early through
 * isContextDestroyed, builds its RequestOptions on top of getDefaultOptions, wraps the url with
 * buildGlideUrl so the request carries a Referer header, then calls Glide.with on the Context or
 * Fragment and loads into the view, doing nothing when that view is null. The object keeps no
 * state between calls, and each request builds its own options. The cache methods split by thread:
 * clearDiskCache moves disk work off the main thread, while clearMemoryCache, and so
 * clearAllCaches, run on the caller's thread.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.ui.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.torvenix.bamenshenqi.basecommons.R
import java.io.File
import java.math.BigDecimal
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.MaskTransformation
import kotlin.jvm.JvmStatic

/**
 * A stateless singleton with no fields, so calls from different screens share only Glide's own
 * caches and request managers.
 */
object GlideImageLoader {

    /**
     * 清除硬盘缓存（必须在子线程中执行）
     */
    private fun clearDiskCacheInBackground(context: Context) {
        // Must be called off the main thread; clearDiskCache arranges this.
        Glide.get(context).clearDiskCache()
    }

    /**
     * 清除硬盘缓存
     */
    fun clearDiskCache(context: Context) {
        // Glide.clearDiskCache throws when called on the main thread, so the looper check chooses
        // between a new thread and a direct call. The try only covers starting that thread;
        // anything thrown inside clearDiskCacheInBackground happens on the new thread.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // A new Thread is started on each call and is not joined, so this method returns
                // before the disk cache is empty; a getDiskCacheSize call made right afterwards
                // can still report the old size.
                Thread(Runnable { clearDiskCacheInBackground(context) }).start()
            } else {
                //非主线程中直接清除
                Glide.get(context).clearDiskCache()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 清除内存缓存（必须在主线程中执行)
     */

    fun clearMemoryCache(context: Context) {
        // Glide.clearMemory has to run on the main thread. This guard only skips a null or
        // destroyed Activity context and does not check which thread is calling.
        if (isContextDestroyed(context)) {
            return
        }
        Glide.get(context).clearMemory()
    }


    /**
     * 通过url加载图片(默认可缓存图片)
     */
    fun loadUrl(context: Context?, url: String?, view: ImageView?) {
        // Glide.with on a destroyed Activity throws, so each Context-based load starts with this
        // check. A null context also returns here, which means the context?.let below never sees
        // null.
        if (isContextDestroyed(context)) {
            return
        }
        // A null view skips the load with no error. A null or empty url becomes a null model
        // through buildGlideUrl, which Glide treats as a failed load, so the error drawable from
        // getDefaultOptions is shown.
        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(getDefaultOptions()).into(target)
            }
        }
    }


    /**
     * 通过url加载图片(不使用默认配置)
     */
    fun loadUrlWithoutOptions(context: Context?, url: String?, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        // No options are applied, so there is no placeholder or error image, and Glide's own
        // default disk caching is used instead of DiskCacheStrategy.ALL.
        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).into(target)
            }
        }
    }

    /**
     * 通过url加载图片(圆角半径：5)
     */
    fun loadRoundedUrl(context: Context?, url: String?, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        // The radius is fixed at 5 and goes to the app's RoundedCornersTransformation;
        // getDefaultOptions sets no transformation, so this is the only one.
        val requestOptions =
            getDefaultOptions().transform(RoundedCornersTransformation(5))

        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }


    /**
     * 只将原图缓存在本地，也就是硬盘缓存
     */
    fun loadUrlDiskCacheResource(context: Context?, url: String?, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        // DiskCacheStrategy.RESOURCE writes only the decoded, transformed result to disk. None of
        // the default placeholder or error settings are applied here.
        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(target)
            }
        }
    }

    /**
     * 显示gif图
     */
    fun loadGifUrl(context: Context?, url: String?, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        // asGif makes Glide decode the data only as an animated GIF. No options are applied, so
        // nothing is shown while loading or on failure.
        context?.let {
            view?.let { target ->
                Glide.with(context).asGif().load(buildGlideUrl(url.orEmpty())).into(target)
            }
        }
    }


    /**
     * 通过url加载图片(设置圆角)
     */
    fun loadRoundedUrlRadius(context: Context?, url: String?, view: ImageView?, radius: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        val requestOptions =
            getDefaultOptions().transform(RoundedCornersTransformation(radius))

        // The url goes to Glide as a plain string rather than through buildGlideUrl, so this
        // request has no Referer header and a null url is passed on unchanged; loadUrlRounded
        // below is the same load with the header.
        context?.let {
            view?.let { target ->
                Glide.with(context).load(url).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * 通过url加载图片(设置圆角，url经请求头包装)
     */
    fun loadUrlRounded(context: Context?, url: String?, view: ImageView?, radius: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        val requestOptions =
            getDefaultOptions().transform(RoundedCornersTransformation(radius))

        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * 加载圆形系统头像
     */
    fun loadAvatar(context: Context?, position: String?, view: ImageView?) {
        // position is turned into an index, and null, empty or "0" become 1. For example, "5" maps
        // to header_5, while "13" falls to the else branch of getHeaderResId and gives header_1. A
        // non-numeric string makes toInt throw NumberFormatException, which is not caught here.
        loadCroppedResIdPlaceholder(context, getHeaderResId(if (!TextUtils.isEmpty(position) && !TextUtils.equals(position, "0") && position != null) position.toInt() else 1), view, R.drawable.weidenglu_touxiang)
    }

    /**
     * 加载系统头像(不裁剪)
     */
    fun loadAvatarWithPlaceholder(context: Context?, position: String?, view: ImageView?) {
        // Uses the same index rule as loadAvatar but keeps the image uncropped, with
        // R.drawable.weidenglu_touxiang as both placeholder and error image.
        loadResIdWithPlaceholder(context, getHeaderResId(if (!TextUtils.isEmpty(position) && !TextUtils.equals(position, "0") && position != null) position.toInt() else 1), view, R.drawable.weidenglu_touxiang)
    }

    /**
     * 显示本地图片
     */
    fun loadResId(context: Context?, resId: Int, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        context?.let {
            view?.let { target ->
                Glide.with(context).load(resId).apply(getDefaultOptions()).into(target)
            }
        }
    }


    /**
     * 通过url加载图片(可设置加载默认图、加载失败图)
     */
    fun loadUrlWithPlaceholder(context: Context?, url: String?, view: ImageView?, defaultImg: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // -1 is a sentinel meaning no options at all: the raw url string is loaded without the
        // Referer header and with Glide's own defaults. Any other value is used as a drawable
        // resource id.
        if (defaultImg == -1) {
            context?.let {
                view?.let { target ->
                    Glide.with(context).load(url).into(target)
                }
            }
        } else {
            // Calling placeholder and error again replaces the icon_color_f4f4f4 drawables that
            // getDefaultOptions put on this same options object.
            val requestOptions = getDefaultOptions()
                    .placeholder(defaultImg)
                    .error(defaultImg)
            context?.let {
                view?.let { target ->
                    Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
                }
            }
        }
    }

    /**
     * 显示本地gif图
     */
    fun loadGifResource(context: Context?, resId: Int?, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        // resId may be null; Glide then treats the load as failed, and since no options are set
        // there is no error image to show.
        context?.let {
            view?.let { target ->
                Glide.with(context).asGif().load(resId).into(target)
            }
        }
    }


    /**
     * 加载居中圆形图片
     */
    fun loadCroppedResId(context: Context?, resId: Int, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        // The order matters. CenterCrop first scales the image to fill the view and trims the
        // overflow, then CircleCrop cuts the largest centered circle out of that result.
        val requestOptions =
            getDefaultOptions().transform(CenterCrop(), CircleCrop())

        context?.let {
            view?.let { target ->
                Glide.with(context).load(resId).apply(requestOptions).into(target)
            }
        }
    }


    /**
     * 加载本地图片(可设置加载默认图、加载失败图)
     */
    fun loadResIdWithPlaceholder(context: Context?, resId: Int, view: ImageView?, defaultImg: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // The -1 sentinel works as in loadUrlWithPlaceholder, but the model is a resource id, so
        // no Referer header is involved in either branch.
        if (defaultImg == -1) {
            context?.let {
                view?.let { target ->
                    Glide.with(context).load(resId).into(target)
                }
            }
        } else {
            val requestOptions = getDefaultOptions()
                    .placeholder(defaultImg)
                    .error(defaultImg)
            context?.let {
                view?.let { target ->
                    Glide.with(context).load(resId).apply(requestOptions).into(target)
                }
            }

        }
    }

    /**
     * 通过url加载图片(可设置加载默认图、加载失败图、设置圆角、设置圆角半径)
     */
    fun loadUrlRoundedPlaceholder(context: Context?, url: String?, view: ImageView?, radius: Int, placeholderResId: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // Placeholder and error image share one resource. Glide applies the transformation only to
        // the loaded image, so the placeholder is shown without rounded corners.
        val requestOptions = getDefaultOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .transform(RoundedCornersTransformation(radius))

        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * 通过url加载图片(可设置加载默认图、加载失败图，并用 RoundedCorners 设置圆角)
     */
    fun loadUrlRoundedCornersPlaceholder(context: Context?, url: String?, view: ImageView?, radius: Int, placeholderResId: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // Uses Glide's built-in RoundedCorners instead of the app's RoundedCornersTransformation;
        // Glide applies this radius in pixels.
        val requestOptions = getDefaultOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .transform(RoundedCorners(radius))

        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * 居中裁剪加载图片(并设置加载默认图，加载失败图)
     * @param defaultImg 失败默认图片）
     */
    fun loadCenterCropUrl(context: Context?, url: String?, view: ImageView?, defaultImg: Int) {
        if (isContextDestroyed(context)) {
            return
        }

        // -1 keeps the defaults' placeholder and error drawables, and any other value replaces
        // both. The two branches center-crop in the same way.
        if (defaultImg == -1) {
            //居中裁剪
            val requestOptions = getDefaultOptions().transform(CenterCrop())

            context?.let {
                view?.let { target ->
                    Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
                }
            }
        } else {
            //居中裁剪
            val requestOptions = getDefaultOptions()
                    .transform(CenterCrop())
                    .placeholder(defaultImg)
                    .error(defaultImg)

            context?.let {
                view?.let { target ->
                    Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
                }
            }
        }
    }

    /**
     * 缩略图显示(默认参数)
     */
    fun loadUrlThumbnail(context: Context?, url: String?, view: ImageView?, thumbnailSize: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // thumbnail takes a size multiplier and thumbnailSize is an Int capped at 1f. So 0 gives
        // 0f, while 1, 2 or 50 all give 1f, which sizes the thumbnail request like the full one.
        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(getDefaultOptions()).thumbnail(thumbnailSize.toFloat().coerceAtMost(1f)).into(target)
            }
        }
    }

    /**
     * 缩略图显示
     */
    fun loadUrlThumbnailPlaceholder(context: Context?, url: String?, view: ImageView?, thumbnailSize: Int, defaultImg: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // Same as loadUrlThumbnail, except that defaultImg replaces the default placeholder and
        // error drawables.
        val requestOptions: RequestOptions = getDefaultOptions()
            .placeholder(defaultImg).error(defaultImg)

        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).thumbnail(thumbnailSize.toFloat().coerceAtMost(1f)).into(target)
            }
        }
    }

    /**
     * 居中裁剪并设置圆角加载图片
     * @param dp 圆角半径
     */
    fun loadCenterCropRounded(context: Context?, url: String?, view: ImageView?, dp: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        //居中裁剪并设置圆角
        val requestOptions: RequestOptions = getDefaultOptions()
            .transform(CenterCrop(), RoundedCorners(dp))
        // dp reaches RoundedCorners unchanged, with no density conversion. CenterCrop runs first,
        // so the corners are cut on the already cropped image.
        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }


    /**
     * 裁剪成圆形图片（带占位图）
     */
    fun loadCroppedUrl(context: Context?, url: String?, view: ImageView?, placeholderResId: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // Same crop chain as loadCroppedResId, but for a url wrapped with the Referer header and
        // with a caller-chosen placeholder.
        val requestOptions = getDefaultOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .transform(CenterCrop(), CircleCrop())

        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * 裁剪成圆形图片（默认占位图）
     */
    fun loadCircleCropUrl(context: Context?, url: String?, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        // No placeholder is set here, so icon_color_f4f4f4 from getDefaultOptions shows while
        // loading and on failure.
        val requestOptions = getDefaultOptions()
                .transform(CenterCrop(), CircleCrop())

        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * 裁剪成圆形图片
     */
    fun loadCroppedResIdPlaceholder(context: Context?, url: Int, view: ImageView?, placeholderResId: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // The url parameter is an Int and is loaded as a resource id without buildGlideUrl;
        // loadAvatar passes a getHeaderResId result here.
        val requestOptions = getDefaultOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .transform(CenterCrop(), CircleCrop())

        context?.let {
            view?.let { target ->
                Glide.with(context).load(url).apply(requestOptions).into(target)
            }
        }
    }


    /**
     * Fragment--通过url加载图片(可设置加载默认图、加载失败图、设置圆角半径)
     */

    fun loadFragmentRoundedPlaceholder(fragment: Fragment?, url: String?, view: ImageView?, radius: Int, placeholderResId: Int) {
        // fragment?.context is null before the fragment is attached and after it is detached, and
        // Glide.with(fragment) throws in that state, so such a fragment returns here. Otherwise
        // the request is tied to the fragment's lifecycle and is paused and cleared along with it.
        if (isContextDestroyed(fragment?.context)) {
            return
        }
        val requestOptions = getDefaultOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .transform(RoundedCornersTransformation(radius))

        fragment?.let {
            view?.let { target ->
                Glide.with(fragment).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * 通过url加载图片(可设置加载默认图、加载失败图、设置圆角、设置圆角半径)
     */
    fun loadRoundedUrlDrawableDefault(context: Context?, url: String?, view: ImageView?, radius: Int, defaultImg: Drawable) {
        if (isContextDestroyed(context)) {
            return
        }
        // placeholder and error take a Drawable instance instead of a resource id; the same
        // Drawable object is used for both states.
        val requestOptions = getDefaultOptions()
                .placeholder(defaultImg)
                .error(defaultImg)
                .transform(RoundedCornersTransformation(radius))

        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }

    }


    /**
     * 加载居中图片
     */
    fun loadUrlCenterCrop(context: Context?, url: String, placeholderResId: Int, errorResId: Int, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        // Starts from a plain RequestOptions, not from getDefaultOptions, so Glide's default disk
        // cache strategy applies and the placeholder and error image come only from the arguments.
        val requestOptions = RequestOptions()
                .placeholder(placeholderResId)
                .error(errorResId).centerCrop()

        //显示的缩略图是原图的十分之一
        context?.let {
            // The thumbnail multiplier scales the target's size, so for a 400×300 view Glide first
            // shows a 40×30 version of the image.
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url)).apply(requestOptions).thumbnail(0.1f).into(target)
            }
        }
    }

    /**
     * 加载居中图片
     */
    fun loadUriCenterCrop(context: Context?, uri: Uri?, placeholderResId: Int, errorResId: Int, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        // Same as loadUrlCenterCrop but with a Uri model, so no Referer header is added; a null
        // uri is a failed load and shows errorResId.
        val requestOptions = RequestOptions()
                .placeholder(placeholderResId)
                .error(errorResId).centerCrop()

        //显示的缩略图是原图的十分之一
        context?.let {
            view?.let { target ->
                Glide.with(context).load(uri).apply(requestOptions).thumbnail(0.1f).into(target)
            }
        }
    }


    /**
     * 通过文件加载图片
     */
    fun loadWithGlideFile(glide: RequestManager, placeholderResId: Int, errorResId: Int, view: ImageView?, file: File) {
        // The caller passes in the RequestManager, so the caller controls its lifecycle, and this
        // method does no destroyed-context check. dontAnimate turns off Glide's fade-in when the
        // image replaces the placeholder.
        val requestOptions = RequestOptions().centerCrop().dontAnimate().placeholder(placeholderResId).error(errorResId)
        view?.let { target ->
            glide.load(file).apply(requestOptions).thumbnail(0.5f).into(target)
        }

    }

    /**
     * 通过Uri加载图片
     */
    fun loadWithGlideUri(glide: RequestManager, placeholderResId: Int, errorResId: Int, view: ImageView?, uri: Uri) {
        // Unlike loadWithGlideFile, there is no centerCrop here, so the view's own scaleType
        // decides the layout; the half-size thumbnail is the same.
        val requestOptions = RequestOptions().dontAnimate().placeholder(placeholderResId).error(errorResId)
        view?.let { target ->
            glide.load(uri).apply(requestOptions).thumbnail(0.5f).into(target)
        }
    }

    /**
     * 通过文件加载图片(可设置加载默认图、加载失败图)
     */
    fun loadFileWithResPlaceholder(context: Context?, file: File?, view: ImageView?, defaultResId: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // A null file is a failed load in Glide, so defaultResId is shown.
        val requestOptions = getDefaultOptions()
                .placeholder(defaultResId)
                .error(defaultResId)
        context?.let {
            view?.let { target ->
                Glide.with(context).load(file).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * 通过文件加载图片(默认占位图)
     */
    fun loadFileWithPlaceholder(context: Context?, file: File, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        //占位符图片
        val requestOptions = getDefaultOptions()
                .placeholder(R.color.color_f4f4f4).error(R.color.color_f4f4f4)
        context?.let {
            view?.let { target ->
                Glide.with(context).load(file).apply(requestOptions).into(target)
            }
        }
    }


    /**
     * 加载装饰的图片
     * @param defaultImg 失败默认图片）
     * @param maskImg 装饰图片）
     */
    fun loadMaskedUrl(context: Context?, url: String?, view: ImageView?, defaultImg: Int, maskImg: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // The chain runs in order: center-crop, cut a circle, then MaskTransformation applies the
        // maskImg resource to the circular bitmap.
        val requestOptions = getDefaultOptions()
                .placeholder(defaultImg)
                .error(defaultImg)
                .transform(CenterCrop(), CircleCrop(), MaskTransformation(maskImg))

        context?.let {
            view?.let { target ->
                Glide.with(context).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * 加载圆角图片
     */
    fun loadRoundedResId(context: Context?, resId: Int, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        // The radius is fixed at 10 here, compared with 5 in loadRoundedUrl.
        val requestOptions = getDefaultOptions().transform(RoundedCornersTransformation(10))
        context?.let {
            view?.let { target ->
                Glide.with(context).load(resId).apply(requestOptions).into(target)
            }
        }
    }


    /**
     * 缩略图显示(默认参数)
     */
    fun loadResIdThumbnail(context: Context?, resId: Int, view: ImageView?, thumbnailSize: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // Same multiplier rule as loadUrlThumbnail, applied to a local resource.
        context?.let {
            view?.let { target ->
                Glide.with(context).load(resId).apply(getDefaultOptions()).thumbnail(thumbnailSize.toFloat().coerceAtMost(1f)).into(target)
            }
        }
    }

    /**
     * 加载经两次变换（其中一次为圆角）的图片
     */
    fun loadRoundedUrlDouble(context: Context?, url: String?, view: ImageView?, radius: Int, shadowRadius: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // shadowRadius is the blur radius passed to BlurTransformation, which uses its default
        // sampling here.
        val requestOptions = getDefaultOptions()
                .transform(BlurTransformation(shadowRadius), RoundedCornersTransformation(radius))
        context?.let {
            // The url is loaded as a plain string without the Referer header. BlurTransformation runs before the
            // rounded corners are applied.
            view?.let { target ->
                Glide.with(context).load(url).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * 加载带圆角图片
     */
    fun loadRoundedResIdRadius(context: Context?, resId: Int, view: ImageView?, radius: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        val requestOptions = getDefaultOptions()
                .transform(RoundedCornersTransformation(radius))
        context?.let {
            view?.let { target ->
                Glide.with(context).load(resId).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * Fragment--缩略图显示(默认参数)
     */
    fun loadFragmentUrlThumbnail(fragment: Fragment?, url: String?, view: ImageView?, thumbnailSize: Int) {
        if (isContextDestroyed(fragment?.context)) {
            return
        }
        // Same as loadUrlThumbnail but bound to the fragment's lifecycle.
        fragment?.let {
            view?.let { target ->
                Glide.with(fragment).load(buildGlideUrl(url.orEmpty())).apply(getDefaultOptions()).thumbnail(thumbnailSize.toFloat().coerceAtMost(1f)).into(target)
            }
        }
    }


    /**
     * Fragment--通过url加载圆角图片
     */
    fun loadFragmentRoundedUrl(fragment: Fragment?, url: String?, view: ImageView?, radius: Int) {
        if (isContextDestroyed(fragment?.context)) {
            return
        }
        val requestOptions =
            getDefaultOptions().transform(RoundedCornersTransformation(radius))

        fragment?.let {
            view?.let { target ->
                Glide.with(fragment).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }


    /**
     * 缩略图显示
     */
    fun loadFragmentThumbnailPlaceholder(fragment: Fragment?, url: String?, view: ImageView?, thumbnailSize: Int, defaultImg: Int) {
        if (isContextDestroyed(fragment?.context)) {
            return
        }
        val requestOptions: RequestOptions = getDefaultOptions()
                .placeholder(defaultImg).error(defaultImg)

        fragment?.let {
            view?.let { target ->
                Glide.with(fragment).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).thumbnail(thumbnailSize.toFloat().coerceAtMost(1f)).into(target)
            }
        }
    }

    /**
     * 裁剪成圆形图片
     */
    fun loadFragmentCroppedPlaceholder(fragment: Fragment?, url: String?, view: ImageView?, placeholderResId: Int) {
        if (isContextDestroyed(fragment?.context)) {
            return
        }
        val requestOptions = getDefaultOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .transform(CenterCrop(), CircleCrop())

        fragment?.let {
            view?.let { target ->
                Glide.with(fragment).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }


    /**
     * 裁剪成圆形图片
     */
    fun loadFragmentCropped(fragment: Fragment?, url: String?, view: ImageView?) {
        if (isContextDestroyed(fragment?.context)) {
            return
        }
        // transforms applies the same CenterCrop-then-CircleCrop chain that transform(...) applies
        // in loadFragmentCroppedPlaceholder.
        val requestOptions = getDefaultOptions().transforms(CenterCrop(), CircleCrop())

        fragment?.let {
            view?.let { target ->
                Glide.with(fragment).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
            }
        }
    }


    /**
     * 给fragment加载图片(可设置加载默认图、加载失败图)
     */
    fun loadFragmentUrlResPlaceholder(fragment: Fragment?, url: String?, view: ImageView?, placeholderResId: Int) {
        if (isContextDestroyed(fragment?.context)) {
            return
        }
        // -1 loads the raw url with no options and no Referer header. Otherwise the placeholder is
        // always color_f4f4f4, and placeholderResId is used only as the error image.
        if (placeholderResId == -1) {
            fragment?.let {
                view?.let { target ->
                    Glide.with(fragment).load(url).into(target)
                }
            }
        } else {
            val requestOptions = getDefaultOptions()
                    .placeholder(R.color.color_f4f4f4)
                    .error(placeholderResId)
            fragment?.let {
                view?.let { target ->
                    Glide.with(fragment).load(buildGlideUrl(url.orEmpty())).apply(requestOptions).into(target)
                }
            }

        }
    }


    /**
     * 给Fragment加载图片
     */
    fun loadFragmentUrl(fragment: Fragment?, url: String?, view: ImageView?) {
        if (isContextDestroyed(fragment?.context)) {
            return
        }
        fragment?.let {
            view?.let { target ->
                Glide.with(fragment).load(buildGlideUrl(url.orEmpty())).apply(getDefaultOptions()).into(target)
            }
        }
    }


    /**
     * 给fragment加载图片(加载失败时隐藏指定布局)
     */
    fun loadFragmentUrlWithListener(fragment: Fragment?, url: String?, view: ImageView?, errorLayout: RelativeLayout?) {
        if (isContextDestroyed(fragment?.context)) {
            return
        }
        fragment?.let {
            view?.let { target ->
                Glide.with(fragment).load(buildGlideUrl(url.orEmpty())).listener(LayoutHideListener(errorLayout)).into(target)
            }
        }
    }

    /**
     * Hides the given layout when a load fails and leaves successful loads unchanged. A null
     * layout makes onLoadFailed do nothing beyond returning.
     */
    private class LayoutHideListener internal constructor(private val mErrorLayout: RelativeLayout?) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            mErrorLayout?.let {
                it.visibility = View.GONE
            }
            // Returning false lets Glide continue its normal failure handling on the target after
            // the layout is hidden.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // Returning false lets Glide set the loaded drawable on the view as usual.
            return false
        }
    }

    /**
     * 获取磁盘缓存大小
     */
    fun getDiskCacheSize(context: Context): String? {
        // Measures image_manager_disk_cache under the internal cacheDir, which is Glide's default
        // internal disk cache folder; clearAllCaches instead deletes the same folder name under
        // externalCacheDir.
        try {
            return formatSize(getFolderSize(File(context.cacheDir.toString() + "/image_manager_disk_cache")).toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception the size is reported as an empty string instead of null.
            return ""
        }

    }

    /**
     * 清除指定缓存
     */
    fun clearAllCaches(context: Context) {
        // 清除 Glide 的磁盘缓存
        clearDiskCache(context)
        // 清除 Glide 的内存缓存
        clearMemoryCache(context)
        //清除指定目录缓存
        deleteFileOrDir(context.externalCacheDir.toString() + "/image_manager_disk_cache", true)
    }


    /**
     * 加载 Drawable 图片(经两次变换，其中一次为圆角)
     */
    fun loadDrawableRounded(context: Context?, drawable: Drawable, view: ImageView?, radius: Int, shadowRadius: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // Both the blur and the rounding run on the Drawable's bitmap, blur first.
        val requestOptions = getDefaultOptions()
                .transform(BlurTransformation(shadowRadius), RoundedCornersTransformation(radius))
        context?.let {
            view?.let { target ->
                Glide.with(context).load(drawable).apply(requestOptions).into(target)
            }
        }
    }

    /**
     * Loads a Drawable object into the view with only the app's RoundedCornersTransformation
     * applied on top of the default options.
     */
    fun loadDrawableRadius(context: Context?, drawable: Drawable, view: ImageView?, radius: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        val requestOptions = getDefaultOptions()
                .transform(RoundedCornersTransformation(radius))
        context?.let {
            view?.let { target ->
                Glide.with(context).load(drawable).apply(requestOptions).into(target)
            }
        }
    }


    /**
     * Loads a Drawable object with icon_color_f4f4f4 set again as placeholder and error, the same
     * values getDefaultOptions already sets.
     */
    fun loadDrawableWithPlaceholder(context: Context?, drawable: Drawable, view: ImageView?) {
        if (isContextDestroyed(context)) {
            return
        }
        //占位符图片
        val requestOptions = getDefaultOptions()
                .placeholder(R.drawable.icon_color_f4f4f4).error(R.drawable.icon_color_f4f4f4)


        context?.let {
            view?.let { target ->
                Glide.with(context).load(drawable).apply(requestOptions).into(target)
            }
        }
    }
    /**
     * 默认配置
     */
    fun getDefaultOptions(): RequestOptions {
        // A new RequestOptions is built on each call, and these calls change that same object in
        // place, so callers can chain further settings without affecting other requests.
        val options = RequestOptions()
        options.placeholder(R.drawable.icon_color_f4f4f4)
        options.error(R.drawable.icon_color_f4f4f4)
        // skipMemoryCache(false) keeps the memory cache on; DiskCacheStrategy.ALL stores both the
        // source data and the transformed result on disk.
        options.skipMemoryCache(false)
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
        return options
    }


    /**
     * 获取系统头像
     * @param index 头像索引
     */
    fun getHeaderResId(index: Int): Int {
        // Indices 1 to 12 pick a built-in header drawable, and anything else, including negatives,
        // falls back to header_1. For example, 7 gives header_7 and 99 gives header_1.
        return when (index) {
            // 0 returns a color resource rather than a drawable, but loadAvatar never passes 0
            // because "0" is turned into 1 there.
            0 -> R.color.color_f4f4f4
            1 -> R.drawable.header_1
            2 -> R.drawable.header_2
            3 -> R.drawable.header_3
            4 -> R.drawable.header_4
            5 -> R.drawable.header_5
            6 -> R.drawable.header_6
            7 -> R.drawable.header_7
            8 -> R.drawable.header_8
            9 -> R.drawable.header_9
            10 -> R.drawable.header_10
            11 -> R.drawable.header_11
            12 -> R.drawable.header_12
            else -> R.drawable.header_1
        }
    }

    /**
     * 高斯模糊加载图片(可设置加载默认图、加载失败图)
     */
    fun loadBlurredUrl(context: Context?, url: String?, imageView: ImageView?, @DrawableRes placeHolderResId: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        // A null or destroyed context has already returned, so it here is the non-null context.
        context?.let {
            // The placeholder and the cache settings repeat getDefaultOptions inline; BlurTransformation(25, 3) is
            // applied through bitmapTransform.
            imageView?.let { target ->
                Glide.with(it).load(buildGlideUrl(url.orEmpty())).placeholder(placeHolderResId).error(placeHolderResId).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(target)
            }
        }
    }

    /**
     * 高斯模糊加载图片，并按 radius 先做一次变换
     */
    fun loadBlurredUrlRadius(context: Context?, url: String, imageView: ImageView?, radius: Int, resId: Int) {
        if (isContextDestroyed(context)) {
            return
        }
        context?.let {
            // Glide.with(it) uses the let receiver, which is the non-null context.
            // MultiTransformation runs BlurTransformation(radius) and then BlurTransformation(25,
            // 3) on the bitmap one after the other.
            imageView?.let { target ->
                Glide.with(it).load(buildGlideUrl(url)).placeholder(resId).error(resId).skipMemoryCache(false).transform(BlurTransformation(radius)).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(MultiTransformation(BlurTransformation(radius), BlurTransformation(25, 3)))).into(target)
            }
        }
    }

    /**
     * 获取Referer请求头的Map
     */
    private fun getRefererHeaders(): Map<String, String> {
        // A new map is built on each call, so no caller can change the headers another request
        // sees.
        val headers = HashMap<String, String>()
        headers["Referer"] = "app.referer.example"
        return headers
    }

    private fun buildGlideUrl(url: String): GlideUrl? {
        // An empty url gives a null model, which Glide reports as a failed load. Otherwise the
        // Headers lambda calls getRefererHeaders whenever GlideUrl asks for its headers.
        return if (TextUtils.isEmpty(url)) {
            null
        } else GlideUrl(url) { getRefererHeaders() }
    }

    /**
     * 判断 Context 对应的 Activity 是否已销毁（Context 为空也视为已销毁）
     */
    @JvmStatic
    fun isContextDestroyed(context: Context?): Boolean {
        // A null context counts as destroyed, so the load methods return early instead of passing
        // null to Glide.with.
        if (context == null) return true
        // Activity 销毁判断
        if (context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Only Activity contexts on API 17 and later are checked; an application context, or
            // an Activity on an older API, counts as alive.
            return context.isDestroyed
        }
        // Any other Context type, such as an application context, is treated as alive.
        return false
    }


    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // listFiles returns null for a missing folder or a plain file. The loop then throws,
            // the catch returns the size gathered so far, which is 0, and a failure inside a
            // subfolder stops only that subfolder's count.
            val fileList = file.listFiles()
            for (i in fileList.indices) {
                // 子目录递归计算
                if (fileList[i].isDirectory) {
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * 将大小格式化为带单位的字符串
     */
    private fun formatSize(fileS: Double): String {
        val fileSizeString: String
        // The thresholds are powers of 1024: 1048576 = 1024², 1073741824 = 1024³ and 1099511627776
        // = 1024⁴. Below 1024 the raw double is printed as is, for example 512.0 gives "512.0B".
        if (fileS < 1024) {
            fileSizeString = fileS.toString() + "B"
        } else if (fileS < 1048576) {
            // Example: 1536 bytes gives 1.5, BigDecimal rounds that half up to two places, and the
            // result is "1.50KB"; 3000000 bytes gives about 2.861 in the MB branch, so "2.86MB".
            val fileSizeK = fileS / 1024
            fileSizeString = BigDecimal(fileSizeK.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        } else if (fileS < 1073741824) {
            val fileSizeM = fileS / 1048576
            fileSizeString = BigDecimal(fileSizeM.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        } else if (fileS < 1099511627776L) {
            val fileSizeG = fileS / 1073741824
            fileSizeString = BigDecimal(fileSizeG.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        } else {
            val fileSizeT = fileS / 1099511627776L
            // Values of 1024⁴ bytes and above are divided the same way and formatted with two
            // decimals as TB.
            fileSizeString = BigDecimal(fileSizeT.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
        }
        return fileSizeString
    }

    /**
     * 根据文件或文件夹路径删除
     * @param filePath 文件/文件夹路径
     * @param onlyClearContentUnderCurrentFolder true:清空内容后同时删除当前文件（文件夹为空时才删除）, false:只清空文件夹下的内容
     */
    private fun deleteFileOrDir(filePath: String, onlyClearContentUnderCurrentFolder: Boolean) {
        // An empty path does nothing; clearAllCaches builds its path from externalCacheDir and
        // always passes true.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                val file = File(filePath)
                val isDirectory = file.isDirectory
                if (isDirectory) {
                    // Children are handled first and always with true, so every nested file is
                    // deleted and each subfolder is deleted once it is empty. If listFiles returns
                    // null, the loop throws and the catch stops work on this folder.
                    val fileList = file.listFiles()
                    for (inner in fileList) {
                        deleteFileOrDir(inner.absolutePath, true)
                    }
                }
                // With true, a file is deleted directly and a folder only if it ended up empty, so
                // a child that could not be deleted keeps its parent folders in place. With false,
                // only the contents are removed and the folder itself is kept.
                if (onlyClearContentUnderCurrentFolder) {
                    if (!file.isDirectory) {
                        file.delete()
                    } else {
                        val childFiles = file.listFiles()
                        if (childFiles.isEmpty()) {
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure is printed and skipped; the deletion does not report whether it
                // succeeded.
                e.printStackTrace()
            }
        }
    }
}
