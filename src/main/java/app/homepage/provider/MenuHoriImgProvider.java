/*
 * Binds a horizontal strip of menu images. Each child of ll_container is expected to be a CardView
 * whose first child is an ImageView; image i shows entry i's icon with rounded corners and opens
 * its jump URL on tap. Images past the entry count are hidden, and children of any other shape are
 * skipped. onMenuClick tracks the tap and builds a Bundle of the entry's jump type, name, data id
 * and filter for JumpRouter.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import app.common.EventTracker;
import app.common.ImageLoaderUtils;
import app.common.JumpRouter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class MenuHoriImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        LinearLayout ll_container = helper.getViewOrNull(R.id.ll_container);

        // True whenever the model and its list are non-null; an empty list passes and gives
        // dataSize 0, which hides every image. A null model returns without touching any view.
        boolean configDataSize = (data != null ? data.getHomeAppInfoDatas() : null) != null && (data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas() != null  );
        if (!configDataSize) {
            return;
        }

        int dataSize = data.getHomeAppInfoDatas() != null ? data.getHomeAppInfoDatas().size() : 0;
        int viewCount = ll_container != null ? ll_container.getChildCount() : 0;

        for (int i = 0; i < viewCount; i++) {
            View view = ll_container != null ? ll_container.getChildAt(i) : null;
            CardView cardView = view instanceof CardView ? (CardView) view : null;
            // The image is taken only when child i is a CardView and that card's first child is an
            // ImageView; other children hit the continue below.
            android.widget.ImageView menuImg = (cardView != null ? cardView.getChildAt(0) : null) instanceof android.widget.ImageView ? (android.widget.ImageView) (cardView != null ? cardView.getChildAt(0) : null) : null;
            if (menuImg == null) {
                continue;
            }
            // Example: four cards and three entries bind images 0 to 2 and hide image 3; GONE
            // applies to the image, not the card around it.
            if (i < dataSize) {
                menuImg.setVisibility(View.VISIBLE);
                BmHomeAppInfoEntity menuData = null;
                menuData = data.getHomeAppInfoDatas().get(i);
                // A null entry leaves its image visible but does not rebind it.
                if (null != menuData) {
                    bindMenuItem(menuImg, menuData,data.getStatisticsType());
                }

            } else {
                menuImg.setVisibility(View.GONE);
            }
        }

    }

    public int getLayoutId() {
        return R.layout.bm_item_menu_hori_img;
    }

    private final void bindMenuItem(ImageView menuView,BmHomeAppInfoEntity menuData,String staticsticsType) {
        
        // The listener captures this entry, so each image opens its own entry.
        menuView.setOnClickListener((v) -> onMenuClick(this, menuData,v));
        // The icon URL is loaded into the menu image with a corner radius of 5.
        ImageLoaderUtils.ImageLoaderHolder.displayRoundImage(getContext(),menuData.getIcon(),menuView,5);
    }

    public static final void onMenuClick(@NotNull MenuHoriImgProvider this$0, @NotNull BmHomeAppInfoEntity menuData, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(menuData, "$menuData");
        // The tap is tracked before the jump URL check, with a "menu2_" prefix on the entry name,
        // so it is logged even when no navigation follows.
        EventTracker.Companion.trackEvent(this$0.getContext(),"menu2_" + menuData.getName());
        // Navigation happens only when the jump URL is non-null; the entry name is put under both
        // "name" and "title".
        if (menuData.getJumpUrl() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("jumpType", menuData.getJumpType());
            bundle.putString("name", menuData.getName());
            bundle.putString("title", menuData.getName());
            bundle.putInt("manage_dataid", menuData.getDataId());
            bundle.putString("jump_common_list_filter", menuData.getFilter());
            JumpRouter.openJumpUrl(this$0.getContext(), menuData.getJumpUrl(),bundle);
        }

    }

    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_MENU_HORI_WITHIN_IMG;
    }
}
