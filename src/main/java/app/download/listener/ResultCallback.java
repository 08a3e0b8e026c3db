/*
 * Single-method callback that hands back a result of type T.
 */
package app.download.listener;

/**
 * 返回数据的执行中的回调
 */

public interface ResultCallback<T> {
    void onResult(T result);
}
