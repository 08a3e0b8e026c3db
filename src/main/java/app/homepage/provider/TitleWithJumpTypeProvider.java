/*
 * Binds a simple title row: the first entry of the model's app list supplies the title text. A
 * click on the row logs an event and opens that entry's jump URL with its title, data id and
 * filter.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import app.common.EventTracker;
import app.common.JumpRouter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description: 首页通用的标题模板
 */
public final class TitleWithJumpTypeProvider extends BaseItemProvider<HomeMultipleTypeModel> {


    /**
     * item_view_type
     *
     * @return Int
     */
    @Override
    public int getItemViewType() {
        // The adapter routes rows of the simple title type to this provider.
        return HomeMultipleTypeModel.TYPE_TITLE_SIMPLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_title_with_jump_type;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // Each false makes the container, the name text and the more indicator visible on every
        // bind.
        helper.setGone(R.id.view_title_with_jump_type,false);
        helper.setGone(R.id.tv_title_with_jump_type_name,false);
        helper.setGone(R.id.view_title_with_jump_type_more,false);
        bindTitleText(helper, item);
    }

    private void bindTitleText(BaseViewHolder helper, HomeMultipleTypeModel item) {
        BmHomeAppInfoEntity title = (item != null ? item.getHomeAppInfoDatas() : null) != null &&
                item.getHomeAppInfoDatas().size() != 0 ? item.getHomeAppInfoDatas().get(0) : null;
        // Without a first entry the name text is not set, so it keeps what the holder last
        // displayed.
        if (title != null) {
            helper.setText(R.id.tv_title_with_jump_type_name, title.getLeftTitle());
        }
    }


    /**
     * @param helper Helper
     * @param view   View
     * @param data   对于的数据
     * @param position 数据的position
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {

        // The first entry is taken only when the list is non-null and non-empty; otherwise the
        // click does nothing.
        BmHomeAppInfoEntity titleAppInfoData = (data != null ? data.getHomeAppInfoDatas() : null) != null &&
                (data.getHomeAppInfoDatas() != null ? data.getHomeAppInfoDatas().size() : 0) > 0
                ? data.getHomeAppInfoDatas().get(0) : null;

        if (titleAppInfoData != null) {
            String leftTitle = titleAppInfoData.getLeftTitle();
            if (leftTitle != null) {
                // This line runs only with a non-null model, since the entry came from it, and the
                // event is skipped when the left title is null.
                EventTracker.Companion.trackEventWithLabel(getContext(),(data != null ? data.getStatisticsType() : null) + "_更多", leftTitle);
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", titleAppInfoData.getLeftTitle());
            // The data id, filter and jump URL all come from the same first entry that supplied
            // the displayed title.
            bundle.putInt("manage_dataid", titleAppInfoData.getDataId());
            bundle.putString("jump_common_list_filter", titleAppInfoData. getFilter());
            JumpRouter.openJumpUrl(getContext(), titleAppInfoData.getJumpUrl(), bundle);
        }
    }
}
