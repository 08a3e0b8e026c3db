/*
 * Binds the same promotional-game card layout as the list variant, but from the model's single
 * home app info entity instead of a list. convert loads the banner image, then fills the icon,
 * name, HTML introduction, player count and up to two tag labels from the entity's app info, and
 * hides the count and labels when that info is absent. onClick records an analytics event and
 * opens the entity's jump url with its id in the bundle. A null model or entity makes both methods
 * do nothing.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppCountEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppDetailEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity;
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;

import app.common.EventTracker;
import app.common.ImageLoaderUtils;
import app.common.JumpRouter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectionGameBelowImgProvider
    extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_ADV_SELECTION;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_selection_game_below_img;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // A null model or entity returns without touching any view, so the row keeps whatever
        // content it already shows.
        BmHomeAppInfoEntity appInfo = item != null ? item.getHomeAppInfoEntity() : null;
        if (appInfo != null) {
            ImageLoaderUtils.loadImage(getContext(), appInfo.getImgUrl(), (ImageView)helper.getViewOrNull(R.id.iv_selection_game_below_img));
            BmRoundCardImageView appIcon = helper.getViewOrNull(R.id.iv_selection_game_below_img_app_icon);
            AppInfoEntity bmAppInfoEntity = appInfo.getAppInfo();
            if (bmAppInfoEntity != null) {
                AppEntity appEntity = bmAppInfoEntity.getApp();
                // Name and icon are bound only when the app entity exists.
                if (appEntity != null) {
                    helper.setText(R.id.tv_selection_game_below_img_app_name, appEntity.getName());
                    if (appIcon != null) {
                        appIcon.setIconImage(appEntity.getIcon());
                    }
                }

                List<AppCornerMarkEntity> appCornerMarks = bmAppInfoEntity.getAppCornerMarks();
                // A null or empty list clears the previous game's marks.
                if (appIcon != null) {
                    appIcon.setTagImage(appCornerMarks);
                }

                AppDetailEntity appDetailEntity = bmAppInfoEntity.getAppDetail();
                if (appDetailEntity != null && !TextUtils.isEmpty(appDetailEntity.getIntroduction())) {
                    // Html.fromHtml turns the introduction's markup into styled text. An empty or
                    // missing introduction leaves the old description in place.
                    helper.setText(R.id.tv_selection_game_below_img_app_desc, Html.fromHtml(appDetailEntity.getIntroduction()));
                }
                AppCountEntity appCountEntity = bmAppInfoEntity.getAppCount();
                // Zero, negative or missing counts hide the view. For example, 42 sets the number
                // followed by a fixed suffix and then makes the view visible.
                int downloadNum = appCountEntity != null ? appCountEntity.getDownloadNum() : 0;
                TextView tvPlayNum = helper.getViewOrNull(R.id.iv_selection_game_below_img_play_num);
                if (downloadNum > 0) {
                    if (tvPlayNum != null) {
                        tvPlayNum.setText(downloadNum + "人在玩");
                        tvPlayNum.setVisibility(View.VISIBLE);
                    }
                } else  {
                    if (tvPlayNum != null) tvPlayNum.setVisibility(View.GONE);
                }

                List<TagsEntity> tags = bmAppInfoEntity.getTags();
                if (tags != null && !tags.isEmpty()) {
                    // The two label slots are filled in order from the tag list. With one tag,
                    // label2 is hidden; with three, the third is not shown. A null or empty list
                    // leaves both labels as they were.
                    TextView[] labels = new TextView[]{helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label1), helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label2)};
                    int index = 0;

                    while(index < 2) {
                        if (index < tags.size()) {
                            TextView view = labels[index];
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }

                            TextView label = labels[index];
                            if (label != null) {
                                label.setText(tags.get(index).getName());
                            }
                        } else {
                            TextView view = labels[index];
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }

                        ++index;
                    }
                }
            } else {
                // Without app info, only the count and labels are hidden; the name, icon and
                // description keep their earlier values.
                helper.setVisible(R.id.iv_selection_game_below_img_play_num,false);
                helper.setVisible(R.id.tv_selection_game_below_img_app_label1,false);
                helper.setVisible(R.id.tv_selection_game_below_img_app_label2,false);
            }
        }


    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        BmHomeAppInfoEntity appInfo = data != null ? data.getHomeAppInfoEntity() : null;
        if (appInfo != null) {
            String title = appInfo.getName();
            if (title != null) {
                // The event name joins the statistics type with a fixed suffix and uses the
                // entity's name as the label. A null name skips tracking but still navigates.
                EventTracker.Companion.trackEventWithLabel(this.getContext(), data.getStatisticsType() + "_进入应用详情", title);
            }

            Bundle bundle = new Bundle();
            // The entity id is passed as a string under the appId key, alongside the jump url.
            String id = String.valueOf(appInfo.getId());
            bundle.putString("appId", id);
            JumpRouter.openJumpUrl(this.getContext(), appInfo.getJumpUrl(), bundle);
        }

    }
}
