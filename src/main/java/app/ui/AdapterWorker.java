package app.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * AdapterWorker 接口用于管理与适配器相关的操作，包括绑定适配器、释放资源等功能。
 */
public interface AdapterWorker {
    /**
     * 绑定适配器
     *
     * @param adapter 适配器
     */
    void bindAdapter(@NotNull BaseQuickAdapter<?, ?> adapter);

    /**
     * 绑定适配器并指定标签
     *
     * @param adapter 适配器
     * @param tag     适配器标签
     */
    void bindAdapterWithTag(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull String tag);

    /**
     * 等待特定标签的适配器
     *
     * @param tag 适配器标签
     * @throws InterruptedException 如果线程在等待过程中被中断
     */
    void waitFor(@NotNull String tag) throws InterruptedException;

    /**
     * 释放资源
     */
    void release();
}
