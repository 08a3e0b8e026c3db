/*
 * Item provider for the home list's blank placeholder type: the adapter matches it through
 * TYPE_DEFAULT_EMPTY and inflates the empty layout, and binding leaves that view untouched.
 */
package app.homepage.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 空白占位类型的ItemProvider提供类
 */
public final class EmptyItemProvider extends BaseItemProvider<HomeMultipleTypeModel> {


    @Override
    public int getLayoutId() {
        return R.layout.bm_item_type_default_empty;
    }

    /**
     * No data is bound; the inflated layout alone fills the slot, and a null item is accepted.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // nothing
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_DEFAULT_EMPTY;
    }
}
