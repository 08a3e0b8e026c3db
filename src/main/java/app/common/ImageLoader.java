/*
 * Creates and fills ImageViews through Glide, each load being asynchronous. createImageView builds
 * a new view that wraps its content, caps its height at 16dp and starts a high-priority load
 * unless the context is already destroyed. The other two methods load a Uri into an existing view
 * at a fixed decode size: one square and center-cropped with a placeholder, one width by height at
 * high priority.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static ImageView createImageView(Context context, String imageUrl) {
        ImageView img = new ImageView(context);
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        imgLp.setMargins(3, 0, 0, 0);    //设置图片距离左边3象素
        img.setLayoutParams(imgLp);
        img.setScaleType(ImageView.ScaleType.FIT_XY);//若要使图片不变型，且可以自动改变大小
        img.setAdjustViewBounds(true);//若要使图片不变型，且可以自动改变大小,还需要将该属性设为true
        // The height cap keeps the aspect ratio only because adjustViewBounds is on; DisplayUtils
        // converts 16dp to pixels for this screen.
        img.setMaxHeight(DisplayUtils.INSTANCE.dip2px(context, 16.0F));

        RequestOptions options = new RequestOptions().priority(Priority.HIGH);
        // The empty view is still returned, so the caller can add it to a layout, but Glide.with
        // is never called on a context that is gone.
        if(GlideImageLoader.isContextDestroyed(context)){
            return img;
        }

        Glide.with(context).load(imageUrl).apply(options).into(img);
        return img;
    }


    public static void loadPlaceholderImage(Context mContext ,int size,Drawable drawable,ImageView targetIv,Uri uri) {
        RequestOptions options = new RequestOptions()
                .placeholder(drawable)
                .override(size,size)
                .centerCrop();
        Glide.with(mContext)
                .load(uri)
                .apply(options)
                .into(targetIv);

    }

    public static void loadResizedImage(Context mContext ,int width,int height,ImageView targetIv,Uri uri) {
        RequestOptions options = new RequestOptions()
              .override(width,height)
              .priority(Priority.HIGH);
        Glide.with(mContext)
                .load(uri)
                .apply(options)
                .into(targetIv);

    }
}
