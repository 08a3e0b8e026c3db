/*
 * Drives LoadSir status pages for a registered LoadService. registerCallbacks installs the error,
 * empty, loading, timeout, custom and off-shelf pages. Each show method passes a lambda through
 * setCallBack to fill that page's view, then shows the page. The fill methods set image, text,
 * background and alpha from the arguments, and the image and message fills keep the layout's
 * defaults when an image id is 0 or a message is empty. showEmptyByType picks a fixed message from
 * an EMPTY_ code, and showStatus picks a page from a STATUS_ code and adds a back button that
 * finishes the Activity.
 */
package account.local;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.forum.view.CustomCallback;
import com.torvenix.bamenshenqi.forum.view.EmptyCallback;
import com.torvenix.bamenshenqi.forum.view.ErrorCallback;
import com.torvenix.bamenshenqi.forum.view.LoadingCallback;
import com.torvenix.bamenshenqi.forum.view.OffShelfCallback;
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>封装LoadSir错误框架
 */
public final class LoadSirHelper {

    /**
     * Codes for showEmptyByType; each selects one fixed message in setEmptyMessage, and any other
     * value leaves the text unchanged.
     */
    public static final int EMPTY_NO_DATA = 0;
    public static final int EMPTY_NO_COMMENT = 1;
    public static final int EMPTY_NO_COUPON = 2;
    public static final int EMPTY_NO_DOWNLOAD = 3;
    public static final int EMPTY_NO_FOLLOW = 4;
    public static final int EMPTY_NO_MESSAGE = 5;
    public static final int EMPTY_NO_RECORD = 6;
    public static final int EMPTY_NO_RECYCLABLE = 7;
    public static final int EMPTY_NO_SEARCH = 8;
    public static final int EMPTY_NO_GOODS = 9;
    public static final int EMPTY_NO_TRADABLE = 10;
    public static final int EMPTY_NO_TRADE_RECORD = 11;
    /**
     * Codes for showStatus, a separate set from the EMPTY_ codes even though STATUS_EMPTY and
     * EMPTY_NO_DATA share the value 0.
     */
    public static final int STATUS_EMPTY = 0;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_TIMEOUT = 2;
    public static final int STATUS_OFF_SHELF = 3;
    /**
     * Shared instance through which registerCallbacks is reached; the show methods are static and
     * need no instance.
     */
    @NotNull
    public static final LoadSirHelper instance = new LoadSirHelper();

    //注册处理错误的view
    public void registerCallbacks() {
        // Adds every page class the show methods switch to, with the loading page as the default;
        // showCallback can only switch to a page class added here.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new CustomCallback())
                .addCallback(new OffShelfCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    /**
     * 处理错误的view
     *
     * @param rootView
     */
    @JvmStatic
    public static void showError(@Nullable LoadService<?> rootView, @Nullable String message, int resErrId, float alpha, int backGroundColor) {
        if (rootView != null) {
            // setCallBack hands the lambda the page's context and view, so the arguments captured
            // here are applied to that page before showCallback displays it; a null result skips
            // showing.
            LoadService<?> loadService = rootView.setCallBack(ErrorCallback.class, (context, view) -> fillErrorView(backGroundColor, alpha, resErrId, message, context, view));
            if (loadService != null) {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    /**
     * 处理超时的view
     *
     * @param rootView
     */
    @JvmStatic
    public static void showTimeout(@Nullable LoadService<?> rootView, @Nullable String message, int resErrId, float alpha, int backGroundColor) {
        if (rootView != null) {
            // Same flow as showError, but filling the timeout page's own view ids.
            LoadService<?> loadService = rootView.setCallBack(TimeoutCallback.class, (context, view) -> fillTimeoutView(backGroundColor, alpha, resErrId, message, context, view));
            if (loadService != null) {
                loadService.showCallback(TimeoutCallback.class);
            }
        }
    }

    /**
     * @param rootView
     * @param resImgId
     * @param message
     **/
    public static void showEmpty(@Nullable LoadService<?> rootView, @Nullable String message, int resImgId) {
        if (rootView != null) {
            // Only the image and message are set; background and alpha are not touched, unlike
            // showEmptyStyled.
            LoadService<?> loadService = rootView.setCallBack(EmptyCallback.class, (context, view) -> fillEmptyText(resImgId, message, context, view));
            if (loadService != null) {
                loadService.showCallback(EmptyCallback.class);
            }
        }
    }

    /**
     * @param rootView
     * @param backgroundColor
     * @param alpha    透明度
     * @param resImgId
     * @param message
     **/
    @JvmStatic
    public static void showEmptyStyled(@Nullable LoadService<?> rootView, @Nullable String message, int resImgId, float alpha, int backgroundColor) {
        if (rootView != null) {
            // Uses the same EmptyCallback page as showEmpty and showEmptyByType, so the fields
            // this call sets stay until another call changes them.
            LoadService<?> loadService = rootView.setCallBack(EmptyCallback.class, (context, view) -> fillEmptyView(backgroundColor, alpha, resImgId, message, context, view));
            if (loadService != null) {
                loadService.showCallback(EmptyCallback.class);
            }
        }
    }

    @JvmStatic
    public static void showLoading(@Nullable LoadService<?> rootView, float alpha, int backGroundColor) {
        if (rootView != null) {
            // There is no image or message on this page, only background colour and alpha.
            LoadService<?> loadService = rootView.setCallBack(LoadingCallback.class, (context, view) -> fillLoadingView(backGroundColor, alpha, context, view));
            if (loadService != null) {
                loadService.showCallback(LoadingCallback.class);
            }
        }
    }

    /**
     * 根据错误类型传入不同的错误信息
     *
     * @param rootView
     * @param messageType
     */
    public static void showEmptyByType(@Nullable LoadService<?> rootView, int messageType) {
        if (rootView != null) {
            // Example: messageType 8 (EMPTY_NO_SEARCH) sets the text to 未搜索到相关内容 and leaves the
            // image as it is.
            LoadService<?> loadService = rootView.setCallBack(EmptyCallback.class, (context, view) -> setEmptyMessage(messageType, context, view));
            if (loadService != null) {
                loadService.showCallback(EmptyCallback.class);
            }
        }
    }


    /**
     * 按类型显示空、错误、超时或下架界面，并显示返回按钮
     *
     * @param rootVie
     * @param type
     */
    public static void showStatus(@Nullable Context context, @Nullable LoadService<?> rootVie, int type, boolean isTransparent) {
        // With a null service nothing is shown; a type outside 0 to 3 also matches no case and
        // shows nothing.
        if (rootVie == null) {
            return;
        }
        // Each case binds the back button on the chosen page, and the button finishes the context
        // passed by the caller of showStatus.
        switch (type) {
            case STATUS_EMPTY:
                rootVie.setCallBack(EmptyCallback.class, (mcontext, view) -> bindEmptyBack(isTransparent, context, mcontext, view)).showCallback(EmptyCallback.class);
                break;
            case STATUS_ERROR:
                rootVie.setCallBack(ErrorCallback.class, (mcontext, view) -> bindErrorBack(isTransparent, context, mcontext, view)).showCallback(ErrorCallback.class);
                break;
            case STATUS_TIMEOUT:
                rootVie.setCallBack(TimeoutCallback.class, (mcontext, view) -> bindTimeoutBack(isTransparent, context, mcontext, view)).showCallback(TimeoutCallback.class);
                break;
            case STATUS_OFF_SHELF:
                rootVie.setCallBack(OffShelfCallback.class, (mcontext, view) -> bindOffShelfBack(isTransparent, context, mcontext, view)).showCallback(OffShelfCallback.class);
                break;
        }
    }


    /**
     * 下面是对错误界面的一些操作了，用来动态填充错误数据并返回事件监听处理等...
     *
     * @param view
     * @param context
     * @param drawableId
     * @param nodatatext
     */
    private static void fillEmptyText(int drawableId, String nodatatext, Context context, View view) {
        view.findViewById(R.id.empty_root);
        TextView textView = view.findViewById(R.id.nodata_tv);
        ImageView imageView = view.findViewById(R.id.nodata_img);
        // Resource id 0 means no image was given, so the layout's current image stays.
        if (drawableId != 0) {
            imageView.setImageResource(drawableId);
        }
        // An empty or null message keeps the layout's current text.
        if (!TextUtils.isEmpty(nodatatext)) {
            textView.setText(nodatatext);
        }
    }

    /**
     * Like fillEmptyText, but it also colours and fades the empty_root layout.
     */
    private static void fillEmptyView(int backgroundColor, float alpha, int resImgId, String message, Context context, View view) {
        LinearLayout mlayout = view.findViewById(R.id.empty_root);
        mlayout.setBackgroundColor(backgroundColor);
        // Alpha is applied as given, so 0f makes the whole page invisible, whereas fillErrorView
        // skips alpha unless it is above 0.
        mlayout.setAlpha(alpha);
        TextView textView = view.findViewById(R.id.nodata_tv);
        ImageView imageView = view.findViewById(R.id.nodata_img);
        if (resImgId != 0) {
            imageView.setImageResource(resImgId);
        }
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
    }

    /**
     * The colour goes on the ll_loading layout, but the alpha goes on the whole page view.
     */
    private static void fillLoadingView(int backgroundColor, float alpha, Context context, View view) {
        LinearLayout linearLayout = view.findViewById(R.id.ll_loading);
        linearLayout.setBackgroundColor(backgroundColor);
        view.setAlpha(alpha);
    }

    /**
     * 设置某一个错误界面的小错误
     *
     * @param view
     */
    private static void bindErrorBack(boolean isTransparent, Context context, Context mcontext, View view) {
        // Shows a back bar whose button closes the page's Activity; the four bind methods run the
        // same steps on different pages.
        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.backLayout);
        ImageView backImg = view.findViewById(R.id.backImg);
        // A page whose layout has no backLayout or backImg is left without a back button.
        if (backLayout == null || backImg == null) return;
        // With a transparent status bar the bar is pushed down by the status bar height so it is
        // not drawn under it; this cast needs context to be an Activity.
        if (isTransparent) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight((Activity) context);//获取StatusBar的高度
            backLayout.setPadding(0, statusBarHeight, 0, 0);//设置Padding
        }
        backLayout.setVisibility(View.VISIBLE);
        // Finishing happens only when context is an Activity; otherwise the click does nothing.
        backImg.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * 设置某一个错误界面的小错误
     *
     * @param view
     */
    private static void bindOffShelfBack(boolean isTransparent, Context context, Context mcontext, View view) {
        // Same steps as bindErrorBack, applied to the off-shelf page.
        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.backLayout);
        ImageView backImg = view.findViewById(R.id.backImg);
        if (backLayout == null || backImg == null) return;
        if (isTransparent) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight((Activity) context);//获取StatusBar的高度
            backLayout.setPadding(0, statusBarHeight, 0, 0);//设置Padding
        }
        backLayout.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * 设置某一个超时界面的小错误
     *
     * @param view
     */
    private static void bindTimeoutBack(boolean isTransparent, Context context, Context mcontext, View view) {
        // Same steps as bindErrorBack, applied to the timeout page.
        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.backLayout);
        ImageView backImg = view.findViewById(R.id.backImg);
        if (backImg == null || backLayout == null) return;
        if (isTransparent) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight((Activity) context);//获取StatusBar的高度
            backLayout.setPadding(0, statusBarHeight, 0, 0);//设置Padding
        }
        backLayout.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * 设置某一个空界面的小错误
     *
     * @param view
     */
    private static void bindEmptyBack(boolean isTransparent, Context context, Context mcontext, View view) {
        // Same steps as bindErrorBack, applied to the empty page.
        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.backLayout);
        ImageView backImg = view.findViewById(R.id.backImg);
        if (backLayout == null || backImg == null) return;
        if (isTransparent) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight((Activity) context);//获取StatusBar的高度
            backLayout.setPadding(0, statusBarHeight, 0, 0);//设置Padding
        }
        backLayout.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Fills net_err_root, net_err_msg and net_err_iv with the caller's colour, alpha, image and
     * message.
     */
    private static void fillErrorView(int backgroundColor, float alpha, int resErrId, String message, Context context, View view) {
        RelativeLayout mlayout = view.findViewById(R.id.net_err_root);
        mlayout.setBackgroundColor(backgroundColor);
        // Example: showError with alpha 0f keeps the layout's current alpha and does not hide the
        // page, while 0.5f makes it half transparent.
        if (alpha > 0f) {
            mlayout.setAlpha(alpha);
        }
        TextView textView = view.findViewById(R.id.net_err_msg);
        ImageView imageView = view.findViewById(R.id.net_err_iv);
        if (resErrId != 0) {
            imageView.setImageResource(resErrId);
        }
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }

    }

    /**
     * Timeout counterpart of fillErrorView, using its own view ids and always applying alpha.
     */
    private static void fillTimeoutView(int backgroundColor, float alpha, int resErrId, String message, Context context, View view) {
        RelativeLayout mlayout = view.findViewById(R.id.time_out_root);
        mlayout.setBackgroundColor(backgroundColor);
        mlayout.setAlpha(alpha);
        TextView textView = view.findViewById(R.id.time_out_show_message);
        ImageView imageView = view.findViewById(R.id.time_out_iv);
        if (resErrId != 0) {
            imageView.setImageResource(resErrId);
        }
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
    }

    /**
     * 设置不同的错误信息
     *
     * @param view
     * @param messageType
     * @param context
     */

    private static void setEmptyMessage(int messageType, Context context, View view) {
        // Only nodata_tv is changed; the image keeps whatever an earlier fill or the layout set.
        view.findViewById(R.id.empty_root);
        TextView textView = view.findViewById(R.id.nodata_tv);
        // Unknown codes match no case and keep the current text.
        switch (messageType) {
            case EMPTY_NO_DATA:
                textView.setText("抱歉，当前没有相关数据");
                break;
            case EMPTY_NO_COMMENT:
                textView.setText("评论区空空如也，快来抢沙发吧~");
                break;

            case EMPTY_NO_COUPON:
                textView.setText("评暂无代金券");
                break;

            case EMPTY_NO_DOWNLOAD:
                textView.setText("您还没有下载任务");
                break;
            case EMPTY_NO_FOLLOW:
                textView.setText("您还未添加关注哦~");
                break;
            case EMPTY_NO_MESSAGE:
                textView.setText("您还没有收到信息通知");
                break;
            case EMPTY_NO_RECORD:
                textView.setText("暂无记录");
                break;
            case EMPTY_NO_RECYCLABLE:
                textView.setText("抱歉，当前没有可回收的游戏");
                break;
            case EMPTY_NO_SEARCH:
                textView.setText("未搜索到相关内容");
                break;
            case EMPTY_NO_GOODS:
                textView.setText("暂无商品");
                break;
            case EMPTY_NO_TRADABLE:
                textView.setText("抱歉，当前没有可交易的游戏");
                break;
            case EMPTY_NO_TRADE_RECORD:
                textView.setText("暂无交易记录");
                break;
        }
    }

}
