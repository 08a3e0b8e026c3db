package app.webmodule.web;

import com.tencent.smtt.sdk.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * @describe WebView JavaScript 调用工具 - 提供统一的 JS 调用方法
 */
public final class WebJsInvoker {

    /**
     * Stateless shared instance, so callers need not create their own.
     */
    @NotNull
    public static final WebJsInvoker INSTANCE = new WebJsInvoker();

    // ==================== 基础 JS 调用 ====================

    /**
     * 调用 JavaScript 函数（无参数）
     * @param webView WebView 实例
     * @param methodName JavaScript 函数名
     */
    public static void callJs(@NotNull WebView webView, @NotNull String methodName) {
        // The script runs in the current page, and its return value is discarded.
        webView.loadUrl("javascript:" + methodName + "()");
    }

    /**
     * 调用 JavaScript 函数（带参数）
     * @param webView WebView 实例
     * @param methodName JavaScript 函数名
     * @param params 参数字符串
     */
    public final void callJsWithParam(@NotNull WebView webView, @NotNull String methodName, @NotNull String params) {
        // params is placed as-is inside a single-quoted JS literal, so it must not contain an
        // unescaped quote or backslash.
        webView.loadUrl("javascript:" + methodName + "('" + params + "')");
    }

    /**
     * 调用 JavaScript 函数（带回调）
     * @param webView WebView 实例
     * @param methodName JavaScript 函数名
     * @param callback 回调函数
     */
    public final void callJsWithCallback(@NotNull WebView webView, @NotNull String methodName, @NotNull Function0<Unit> callback) {
        // In script, "javascript:" parses as a statement label, so the call still runs. The
        // callback ignores the result and only signals completion.
        webView.evaluateJavascript("javascript:" + methodName + "()", result -> callback.invoke());
    }

    /**
     * 调用 JavaScript 函数（带参数和回调）
     * @param webView WebView 实例
     * @param methodName JavaScript 函数名
     * @param params 参数字符串
     * @param callback 回调函数
     */
    public final void callJsWithParamAndCallback(@NotNull WebView webView, @NotNull String methodName, @NotNull String params, @NotNull Function0<Unit> callback) {
        webView.evaluateJavascript("javascript:" + methodName + "('" + params + "')", result -> callback.invoke());
    }
}
