/*
 * Binds a home-page card made of a large promotional image with the featured game's icon, name,
 * description, player count and up to two tag labels beneath it, and on tap opens the game's
 * target. Everything is read from the first element of the model's home app info list. A null or
 * empty list makes convert leave the row untouched and makes onClick do nothing. convert first
 * loads the banner image, then fills the game fields from that entry's app info when present, and
 * otherwise hides the count and labels. onClick sends an analytics event and passes the entry's id
 * and jump url to the jump router.
 */
package app.homepage.provider;

import android.os.Bundle;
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
import app.download.task.ListUtils;
import app.download.util.ConvertUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectionGameBelowImgListProvider
    extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_ADV_GAME_BELOW_IMG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_selection_game_below_img;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // appInfoEntity stays null unless the first entry passes the emptiness check below. A null
        // value sends binding to the branch that hides the count and labels.
        AppInfoEntity appInfoEntity = null;
        if ((item != null ? item.getHomeAppInfoDatas() : null) != null) {
            List<BmHomeAppInfoEntity> list= item.getHomeAppInfoDatas();
            // v is the list size. The nested binding runs only when it is positive, because get(0)
            // on an empty list would throw.
            int v=0;
            if(list!=null)
             v = list.size();

            if(v>0)
            {
                List<BmHomeAppInfoEntity> list2= item.getHomeAppInfoDatas();
                BmHomeAppInfoEntity bmHomeAppInfoEntity=null;

                if(list2!=null)
                {
                    bmHomeAppInfoEntity=list2.get(0);

                }
                String imgUrl = null;

                if(bmHomeAppInfoEntity!=null)
                     imgUrl = bmHomeAppInfoEntity.getImgUrl();

                // The banner is loaded even when the first entry is null; in that case the url
                // passed to the loader is null.
                ImageLoaderUtils.loadImage(getContext(),imgUrl,(ImageView) helper.getViewOrNull(R.id.iv_selection_game_below_img));
                // appIcon can be null if the layout lacks that view, so every use of it below is
                // guarded.
                BmRoundCardImageView appIcon = helper.getViewOrNull(R.id.iv_selection_game_below_img_app_icon);
                // the app info is only taken from a first entry that is not empty
                ListUtils listUtils = ListUtils.INSTANCE;
                List<BmHomeAppInfoEntity> homeAppInfoDatas = item.getHomeAppInfoDatas();
                if (!listUtils.isEmpty(homeAppInfoDatas != null ? (BmHomeAppInfoEntity)homeAppInfoDatas.get(0) : null)) {
                    List<BmHomeAppInfoEntity> homeAppInfoDatas2 = item.getHomeAppInfoDatas();
                    if (homeAppInfoDatas2 != null) {
                        BmHomeAppInfoEntity bmAppInfo = homeAppInfoDatas2.get(0);
                        if (bmAppInfo != null) {
                            appInfoEntity = bmAppInfo.getAppInfo();
                        }
                    }
                }
                AppInfoEntity bmAppInfoEntity = appInfoEntity;
                if (bmAppInfoEntity != null) {
                    AppEntity appEntity = bmAppInfoEntity.getApp();
                    if (appEntity != null) {
                        // Name and icon are set only when the app entity exists; otherwise the
                        // values already in the row remain.
                        helper.setText(
                                R.id.tv_selection_game_below_img_app_name,
                                appEntity.getName()
                        );
                        if (appIcon != null) {
                            appIcon.setIconImage(appEntity.getIcon());
                        }
                    }
                    List<AppCornerMarkEntity> appCornerMarks = bmAppInfoEntity.getAppCornerMarks();
                    if (appIcon != null) {
                        // Corner marks are handed to the icon view as they are, including null.
                        appIcon.setTagImage(appCornerMarks);
                    }
                    AppDetailEntity appDetailEntity = bmAppInfoEntity.getAppDetail();
                    // The introduction holds HTML and is converted to styled text. An empty or
                    // missing introduction leaves the description view as it was.
                    if (appDetailEntity != null && !TextUtils.isEmpty(appDetailEntity.getIntroduction())) {
                        helper.setText(
                                R.id.tv_selection_game_below_img_app_desc,
                                ConvertUtils.INSTANCE.htmlToSpanned(appDetailEntity.getIntroduction())
                        );
                    }
                    AppCountEntity appCountEntity = bmAppInfoEntity.getAppCount();
                    // A missing count entity counts as zero, which hides the player count. For
                    // example, 1500 shows the number followed by a fixed suffix.
                    int downloadNum = appCountEntity != null ? appCountEntity.getDownloadNum() : 0;
                    TextView tvPlayNum = helper.getViewOrNull(R.id.iv_selection_game_below_img_play_num);
                    if (downloadNum > 0) {
                        if (tvPlayNum != null) {
                            tvPlayNum.setVisibility(View.VISIBLE);
                            tvPlayNum.setText(downloadNum + "人在玩");
                        }
                    } else if (tvPlayNum != null) {
                        tvPlayNum.setVisibility(View.GONE);
                    }
                    List<TagsEntity> tags = bmAppInfoEntity.getTags();
                    if (tags != null && !tags.isEmpty()) {
                        // Tags fill at most two label slots in order. For example, one tag shows
                        // label1 with its name and hides label2, while three tags show the first
                        // two and drop the third. A null or empty tag list leaves both labels as
                        // they were.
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
                    // Without app info, the player count and both labels are hidden, but the name,
                    // icon and description are not reset.
                    helper.setVisible(R.id.iv_selection_game_below_img_play_num, false);
                    helper.setVisible(R.id.tv_selection_game_below_img_app_label1, false);
                    helper.setVisible(R.id.tv_selection_game_below_img_app_label2, false);
                }
            }
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        String str = null;

        String id="";
        if ((data != null ? data.getHomeAppInfoDatas() : null) != null) {

            List<BmHomeAppInfoEntity> list=data.getHomeAppInfoDatas();
            int size=0;
            if(list!=null) size=list.size();
            if(size>0)
            {

                BmHomeAppInfoEntity appInfo = null;
                List<BmHomeAppInfoEntity> list2 = data.getHomeAppInfoDatas();
                if (list2 != null) {
                    appInfo = (BmHomeAppInfoEntity) list2.get(0);
                }

                if (appInfo != null) {
                    String title = appInfo.getName();
                    if (title != null) {
                        // The event name is the model's statistics type joined with a fixed
                        // suffix, labelled with the entry's name. Tracking is skipped when the
                        // name is null, but the jump still happens.
                        EventTracker.Companion.trackEventWithLabel(this.getContext(), data.getStatisticsType() + "_进入应用详情", title);
                    }
                }

                Bundle bundle = new Bundle();
                // The id is boxed so the conditional can yield null. With a null entry,
                // String.valueOf turns that null into the text "null" for appId, and the jump url
                // passed below stays null.
                id = String.valueOf(appInfo != null ? Integer.valueOf(appInfo.getId()) : null);


                bundle.putString("appId", id);
                if (appInfo != null)
                    str = appInfo.getJumpUrl();
                JumpRouter.openJumpUrl(this.getContext(), str, bundle);
            }


        }
    }
}
