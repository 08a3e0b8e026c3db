package app.ui.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.bamenshenqi.basecommons.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A dialog that displays a rotating loading view and a countdown number.
 * The countdown shows 6 down to 1, then the dialog closes; rotation and countdown run in parallel.
 *
 * 显示旋转加载视图和倒计时数字的对话框。
 * 倒计时从6显示到1，之后关闭对话框，旋转和倒计时同时进行。
 */
public final class TimerDialog extends BaseDialog {

    // Disposable to manage the countdown flow and allow cancellation.
    // 用于管理倒计时流并允许取消的Disposable。
    @Nullable
    public Disposable timerDisposable;

    // Animator for continuous 360-degree rotation of the loading view.
    // 用于连续360度旋转加载视图的动画器。
    @Nullable
    public ObjectAnimator rotateAnimator;

    // View for the rotating loading icon.
    // 旋转加载图标的视图。
    @Nullable
    public ImageView loadingView;

    // View for the countdown number.
    // 倒计时数字的视图。
    @Nullable
    public TextView numView;

    /**
     * Constructor for TimerDialog, sets the content view to the layout file.
     * TimerDialog的构造函数，将内容视图设置为布局文件。
     *
     * @param context The context to create the dialog.
     *                创建对话框的上下文。
     */
    public TimerDialog(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Rotation and countdown start here, during construction rather than on show(). The dialog
        // therefore dismisses itself about five seconds after it is created.
        setContentView(R.layout.bm_timer_dialog);
    }

    /**
     * Initializes view references after the dialog's content view is set.
     * Called by BaseDialog from setContentView.
     *
     * 在对话框的内容视图设置后初始化视图引用。
     * 由BaseDialog在setContentView中调用。
     */
    @Override
    public void initViews() {
        // These run before startRotation and startCountdown, which both use the views.
        loadingView = findViewById(R.id.timer_dialog_loading); // Find the loading ImageView. | 查找加载的ImageView。
        numView = findViewById(R.id.timer_dialog_num); // Find the countdown TextView. | 查找倒计时的TextView。
    }

    /**
     * Starts the rotation of the loading view.
     * Uses ObjectAnimator.
     *
     * 启动加载视图的旋转。
     * 使用ObjectAnimator。
     */
    @Override
    public void startRotation() {
        // Configure the rotation animation.
        // 配置旋转动画。
        rotateAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000); // 1 second per rotation. | 每次旋转1秒。
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // Repeat infinitely. | 无限重复。
        rotateAnimator.start(); // Start the animation. | 启动动画。
    }

    /**
     * Starts a 5-second countdown with a 1-second interval.
     * Uses RxJava to manage the countdown flow.
     *
     * 启动5秒的倒计时，间隔1秒。
     * 使用RxJava管理倒计时流。
     */
    @Override
    public void startCountdown() {
        // Create a timer that emits values from 0 to 5 every second.
        // 创建一个计时器，每秒发出从0到5的值。
        timerDisposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()) // Switch to the main thread. | 切换到主线程。
                .doOnNext(seconds -> {
                    // Update the countdown display.
                    // 更新倒计时显示。
                    if (numView != null) {
                        // seconds runs from 0 to 5, so the display reads 6 at t=0 and 1 at t=5 s,
                        // and completion follows that last value. intervalRange emits on a
                        // background scheduler, and the observeOn above moves these updates to the
                        // main thread.
                        numView.setText(String.valueOf(6 - seconds)); // Show countdown number. | 显示倒计时数字。
                    }
                })
                .doOnComplete(() -> {
                    // When countdown completes, dismiss the dialog.
                    // 当倒计时完成时，关闭对话框。
                    dismiss();
                })
                .subscribe(); // Start the flow. | 启动流。
    }

    /**
     * Dismisses the dialog and stops animations and countdown.
     *
     * 关闭对话框并停止动画和倒计时。
     */
    @Override
    public void dismiss() {
        // This also runs from the countdown's completion, where disposing the finished flow has no
        // further effect. On an earlier dismiss, dispose stops the remaining ticks and the
        // completion call.
        super.dismiss();
        // Cancel the rotation animation.
        // 取消旋转动画。
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Only the animator reference is cleared; timerDisposable keeps the disposed instance.
        rotateAnimator = null;
        // Dispose of the Disposable to stop the countdown.
        // 释放Disposable以停止倒计时。
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    public final void setTimerDisposable(@Nullable Disposable timerDisposable) {
        this.timerDisposable = timerDisposable;
    }

    @Nullable
    public final ImageView getLoadingView() {
        return this.loadingView;
    }

    public final void setLoadingView(@Nullable ImageView loadingView) {
        this.loadingView = loadingView;
    }

    @Nullable
    public final TextView getNumView() {
        return this.numView;
    }

    public final void setNumView(@Nullable TextView numView) {
        this.numView = numView;
    }

    @Nullable
    public final ObjectAnimator getRotateAnimator() {
        return this.rotateAnimator;
    }

    public final void setRotateAnimator(@Nullable ObjectAnimator rotateAnimator) {
        this.rotateAnimator = rotateAnimator;
    }

    @Nullable
    public final Disposable getTimerDisposable() {
        return this.timerDisposable;
    }
}
