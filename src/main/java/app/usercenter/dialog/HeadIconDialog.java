/*
 * Dialog that shows default avatars in a four-column grid and reports the URL of the one picked.
 * The constructor inflates the view binding and sets it as the content. It then loads the given
 * list into HeadIconAdapter and registers the dialog itself as the item-click handler. A click
 * passes the tapped item's URL to the listener from setListener or setOnHeadSelected, if one is
 * set, and then dismisses the dialog either way.
 */
package app.usercenter.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.bamenshenqi.usercenter.adapter.HeadIconAdapter;
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.DefaultHeadInfo;
import com.torvenix.bamenshenqi.usercenter.databinding.DialogHeadIconSelectorBinding;

import java.util.Collection;
import java.util.List;

import app.ui.dialog.BaseDialog;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HeadIconDialog extends BaseDialog implements OnItemClickListener {
    @NotNull
    public final DialogHeadIconSelectorBinding binding;
    @NotNull
    public final HeadIconAdapter adapter;
    /**
     * Written by both setters; while it is null, a tap only closes the dialog.
     */
    @Nullable
    public Function1<? super String, Unit> listener;

    public HeadIconDialog(@Nullable Context  context, @NotNull List<DefaultHeadInfo>  headInfo) {
        super(context);
        DialogHeadIconSelectorBinding inflatedBinding = DialogHeadIconSelectorBinding.inflate(LayoutInflater.from(context));
        this.binding = inflatedBinding;
        this.adapter = new HeadIconAdapter();
        this.setContentView(this.binding.getRoot());
        this.setupRecycler(headInfo);
    }

    @NotNull
    public final DialogHeadIconSelectorBinding getBinding() {
        return this.binding;
    }

    @Nullable
    public final Function1<String, Unit> getListener() {
        // Unchecked cast that narrows the stored wildcard type for callers.
        return (Function1<String, Unit>) this.listener;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        Function1<? super String, Unit> callback = this.listener;
        if (callback != null) {

            // Looks the item up by position in this dialog's own adapter, not in the adapter
            // parameter.
            callback.invoke(((DefaultHeadInfo)this.adapter.getData().get(position)).getUrl());
        }
        // Runs after the callback, and also when no listener is set.
        this.dismiss();
    }

    private final void setupRecycler(List<DefaultHeadInfo> headInfo) {
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
        // toMutableList gives the adapter its own new list, so later changes to the caller's list
        // do not reach the grid.
        this.adapter.setNewInstance(CollectionsKt.toMutableList((Collection) headInfo));
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
    }

    public final void setListener(@Nullable Function1<? super String, Unit> listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setListener, but declared to take only a non-null listener.
     */
    public final void setOnHeadSelected(@NotNull Function1<? super String, Unit> listener) {
        this.listener = listener;
    }
}
