/*
 * Supplies the adapter with a fixed empty row: getItemViewType ties it to
 * HomeMultipleTypeModel.TYPE_ADV_END_MOUDLE, and getLayoutId names the layout inflated for it.
 */
package app.homepage.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Placeholder row for view type 721. convert binds nothing, so the layout shows exactly as
 * inflated.
 */
public final  class AdvEndEmptyItemProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_ADV_END_MOUDLE;
    }
    @Override
    public int getLayoutId() {
        return R.layout.bm_item_type_default_empty;
    }

    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // Only helper is checked, and a null one throws; item is never read, so it may be null.
        Intrinsics.checkNotNullParameter(helper, "helper");
    }
}
