/*
 * Binds each AppInfoEntity into one row of an app category list and opens a detail screen when the
 * row is tapped. convert hands the holder to bindItem, which calls fillAppInfo. That method fills
 * the icon and corner marks, name, discount, either keyword chips or an HTML summary, up to two
 * tag names, the GM label, the download count and the package size. Keyword chips are built by
 * fillKeywords and decorated by styleKeyword. A tap goes through openAppDetail, which uses
 * channelName and pageName to name its analytics events, so the host should set them before rows
 * are clicked. showTags, with styleTag, fills a LinearLayout the caller passes in with styled tag
 * views, and is not called from the row binding.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bamenshenqi.basecommonlib.utils.BmLogUtils;
import com.bamenshenqi.basecommonlib.utils.EmptyUtils;
import com.bamenshenqi.basecommonlib.utils.ChildViewBuilder;
import com.bamenshenqi.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.data.appdetails.AppInfoEntity;
import com.torvenix.bamenshenqi.data.appdetails.AppKeywordsEntity;
import com.torvenix.bamenshenqi.data.appdetails.TagsEntity;
import com.torvenix.bamenshenqi.mvp.ui.listener.OnSingleClickListener;
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.bamenshenqi.util.TagStyler;
import com.torvenix.bamenshenqi.util.JumpUtils;
import com.torvenix.bamenshenqi.widget.FlowLayout;
import com.brimeria.hongguo.R;
import com.tendcloud.tenddata.TCAgent;
import com.cyrebex.core.DataCollector;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description：列表应用分类的adapter
 * PackageName：com.torvenix.bamenshenqi.mvp.ui.adapter
 */
public class AppClassifyListAdapter extends BaseQuickAdapter<AppInfoEntity,BaseViewHolder> {


    /**
     * channelName and pageName are joined as "channel-page" to prefix the analytics event names in
     * openAppDetail. pageName defaults to an empty string, so an unset page gives "channel-"
     * followed by the event text.
     */
    private String channelName;
    private String pageName = "";
    private String source;


    public AppClassifyListAdapter(List<AppInfoEntity> mData) {
        super(R.layout.adapter_classification_list , mData);

    }

    /**
     * Logs the value under the "AppCommonAdapter" label before storing it.
     */
    public void setSource(String source) {
        BmLogUtils.e(new Object[]{"AppCommonAdapter", source});
        this.source = source;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }


    @Override
    protected void convert(BaseViewHolder helper, AppInfoEntity item) {
        bindItem(helper, item);
    }


    /**
     * Hook between convert and fillAppInfo; a subclass can override it to change or extend row
     * binding.
     */
    protected void bindItem(BaseViewHolder holder, AppInfoEntity data)  {
        fillAppInfo(holder,data);
    }

    /**
     * 填充appinfo数据
     * @param appInfo
     */
    private void fillAppInfo(BaseViewHolder viewHolder, final AppInfoEntity appInfo){
        // A null entity leaves the recycled row exactly as it was last bound.
        if (appInfo == null) {
            return;
        }
        BmRoundCardImageView idImgIcon = (BmRoundCardImageView) viewHolder.getView(R.id.img_parent_layout);
        idImgIcon.setTagImage(appInfo.getAppCornerMarks());

        //显示应用的名称、logo
        if (appInfo.getApp() != null){
            // The GM flag is read again at click time, so the tap follows the entity's state when
            // clicked, not when bound. A nonzero GM game id opens the GM detail screen.
            viewHolder.getView(R.id.constraint_layout).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    openAppDetail(appInfo,appInfo.getApp()!=null&&appInfo.getApp().getGmGameId() !=0);
                }
            });
            viewHolder.setText(R.id.app_name, appInfo.getApp().getName());
            idImgIcon.setIconImage(appInfo.getApp().getIcon());
        }

        if (appInfo.getDiscountAndAmountInfo() != null) {
            // A positive discount shows as the number followed by "折", e.g. 8 gives "8折"; zero or
            // a negative value hides the label.
            if (appInfo.getDiscountAndAmountInfo().getDiscount() > 0) {
                viewHolder.setGone(R.id.tv_app_discount, false);
                viewHolder.setText(R.id.tv_app_discount, appInfo.getDiscountAndAmountInfo().getDiscount() + "折");
            }else{
                viewHolder.setGone(R.id.tv_app_discount, true);
            }
        }

        //显示应用介绍，关键字/简介
        viewHolder.setGone(R.id.introduce_layout, true).setGone(R.id.kaifu_layout, true);
        // Keywords win over the summary: when any are present, introduce_layout stays hidden, as
        // set on the line above, and the flow layout shows chips. kaifu_layout is hidden on every
        // bind.
        FlowLayout idFlowKeyword = (FlowLayout) viewHolder.getView(R.id.flow_keyword);
        if (EmptyUtils.isNotEmpty(appInfo.getAppKeywords())) {
            idFlowKeyword.setVisibility(View.VISIBLE);
             fillKeywords(appInfo.getAppKeywords(),idFlowKeyword);
        } else {
            viewHolder.setGone(R.id.introduce_layout, false);
            CharSequence summary;
            // Summary falls back in order: the app summary, then the detail's features, then an
            // empty string. Both text sources are parsed as HTML.
            if (appInfo.getApp() == null || TextUtils.isEmpty(appInfo.getApp().getSummary())) {
                if (appInfo.getAppDetail() == null) {
                    summary = "";
                } else {
                    String features = appInfo.getAppDetail().getFeatures();
                    summary = Html.fromHtml(features);
                }
            } else {
                summary = Html.fromHtml(appInfo.getApp().getSummary());
            }
            viewHolder.setText(R.id.id_tv_item_app_content, summary);
            idFlowKeyword.setVisibility(View.GONE);
        }

        if(EmptyUtils.isNotEmpty(appInfo.getTags())){
            viewHolder.setVisible(R.id.tagsshow,true);
                // Only the first two tags are shown, as one string joined with "·". For tags "RPG"
                // and "Idle" the second pass appends to the text written by the first, giving
                // "RPG·Idle".
                for (int i = 0; i < appInfo.getTags().size(); i++) {
                    if(i==2){
                        break;
                    }
                    switch (i) {
                        case 0: {
                            viewHolder.setText(R.id.tagsshow,appInfo.getTags().get(i).getName());
                            break;
                        }case 1:{
                            viewHolder.setText(R.id.tagsshow,((TextView)viewHolder.getView(R.id.tagsshow)).getText()+"·"+appInfo.getTags().get(i).getName());
                            break;
                        }
                        default:
                            break;
                }
            }
        }else {
            viewHolder.setVisible(R.id.tagsshow,false);
        }

        // The GM label is visible only when the app exists and has a nonzero GM game id, the same
        // test the click handler uses.
        viewHolder.setGone(R.id.tv_gm_label , !(appInfo.getApp()!=null && appInfo.getApp().getGmGameId()!=0));

        //显示应用的下载量
        if (appInfo.getAppCount() != null) {
            viewHolder.setGone(R.id.id_tv_item_app_download_num, false);
            int downloadNum = appInfo.getAppCount().getDownloadNum();
            // At 10000 or more, the count is divided by 10000 and formatted with one decimal. For
            // example, 12345 becomes "1.2万下载", while 9999 stays "9999次下载".
            if (downloadNum >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                viewHolder.setText(R.id.id_tv_item_app_download_num,
                        (String.valueOf(df.format(((double)downloadNum) * 1.0 / 10000.00))) + "万下载");
            } else {
                viewHolder.setText(R.id.id_tv_item_app_download_num,
                        String.valueOf(appInfo.getAppCount().getDownloadNum()) +"次下载");
            }
        } else {
            viewHolder.setGone(R.id.id_tv_item_app_download_num, true);
        }

        //设置文件大小
        if (appInfo.getAndroidPackage() != null) {
            viewHolder.setGone(R.id.id_tv_item_app_size, false);
            viewHolder.setText(R.id.id_tv_item_app_size, appInfo.getAndroidPackage().getSizeStr());
        } else {
            viewHolder.setGone(R.id.id_tv_item_app_size, true);
        }
    }

    /**
     * 填充关键词列表
     * @param Keywords
     * @param idFlowKeyword
     */
    private void fillKeywords(List<AppKeywordsEntity> Keywords,FlowLayout idFlowKeyword){
        // Chips from the previous bind are removed first, so a recycled row never keeps old
        // keywords.
        idFlowKeyword.setVisibility(View.VISIBLE);
        idFlowKeyword.removeAllViews();
        for (int i = 0; i < Keywords.size(); i++) {
            TextView tv= new TextView(getContext());

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
           
            // Each chip after the first gets a left gap. Every chip gets the same top and bottom
            // margins, so wrapped lines are spaced evenly.
            if(i!=0){
                layoutParams.leftMargin = 8;
            }
            layoutParams.bottomMargin=5;
            layoutParams.topMargin=5;
            layoutParams.rightMargin=0;                

            tv.setLayoutParams(layoutParams);
            styleKeyword(Keywords.get(i), tv);
            // Each chip is one line, at most 7 ems wide, and ends with an ellipsis when the word
            // is longer.
            tv.setMaxEms(7);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            // The keyword's color string goes through Color.parseColor, which throws on a string
            // it cannot parse.
            tv.setTextColor(Color.parseColor(Keywords.get(i).getColor()));
            tv.setPadding(0,getContext().getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp2),
                    getContext().getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp2),
                    getContext().getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp2));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            tv.setText(Keywords.get(i).getWord());
            // Chips get ids 1 to n in list order.
            tv.setId(i+1);

            idFlowKeyword.addView(tv);
        }


    }

    /**
     * 关键词样式
     * @param keyword
     * @param tv
     */
    private void styleKeyword(AppKeywordsEntity keyword, TextView tv) {
        // Orders 1, 2 and 3 get a leading rank icon with a 2dp gap. Any other order gets plain
        // text.
        switch (keyword.getOrder()) {
            case 1:
                tv.setCompoundDrawablesWithIntrinsicBounds(com.torvenix.welfare.R.drawable.keyword_one,0,0,0);
                tv.setCompoundDrawablePadding(AutoSizeUtils.dp2px(getContext(),2));
                break;
            case 2:
                tv.setCompoundDrawablesWithIntrinsicBounds(com.torvenix.welfare.R.drawable.keyword_two,0,0,0);
                tv.setCompoundDrawablePadding(AutoSizeUtils.dp2px(getContext(),2));
                break;
            case 3:
                tv.setCompoundDrawablesWithIntrinsicBounds(com.torvenix.welfare.R.drawable.keyword_three,0,0,0);
                tv.setCompoundDrawablePadding(AutoSizeUtils.dp2px(getContext(),2));
                break;
            default:
                break;
        }

    }

    private void openAppDetail(AppInfoEntity appInfo,boolean isGmDetail) {
        // The event name is built as "channel-page进应用详情" with the app name as its label. The same
        // text is written to the log.
        TCAgent.onEvent(getContext(), channelName + "-" + pageName + "进应用详情", appInfo.getApp().getName());
        BmLogUtils.f("Tab栏目点击11", new Object[]{channelName + "-" + pageName + "进应用详情" + appInfo.getApp().getName()});
        // An empty jump URL opens one of the two detail activities, passing the app id as a string
        // extra "appId". Otherwise JumpUtils handles the URL, with the id passed alongside.
        if (TextUtils.isEmpty(appInfo.getApp().getJumpUrl())) {
            Intent intent = null;

            if (isGmDetail) {
                intent = new Intent(getContext(), BmAppGmDetailActivity.class);
            }else{
                intent = new Intent(getContext(), BmAppDetailActivity.class);
            }
            intent.putExtra("appId", String.valueOf(appInfo.getApp().getId()));
            getContext().startActivity(intent);
        } else {
            JumpUtils.jump(getContext(), appInfo.getApp().getJumpUrl(),String.valueOf(appInfo.getApp().getId()));
        }

        // The click is recorded with DataCollector only while the entity's position from indexOf
        // is below 20.
        if (getData().size() > 0 && getData().indexOf(appInfo) < 20) {
            DataCollector.getInstance().recordAppClick(getContext(),pageName, channelName, String.valueOf(appInfo.getApp().getId()), appInfo.getApp().getName());
        }
    }

    /**
     * 添加标签
     * @param appTags
     * @param gameTypeId
     * @param element
     */
    public void showTags(final List<TagsEntity> appTags, final int gameTypeId, LinearLayout element){
        List<TagsEntity> dataList = new ArrayList<>();
        if(appTags.size()>2){
            dataList.addAll(appTags.subList(1,2));
        }else{
            dataList.addAll(appTags);
        }
        // The number of child views built equals the size of the trimmed list, and each index
        // reaches styleTag through the callback.
        int count = dataList.size();
        final ChildViewBuilder builder = new ChildViewBuilder();
        builder.buildChildViews(getContext(), element, count, "android.widget.TextView", (view, index, isGameType) -> {
            styleTag(gameTypeId,dataList,view,index,isGameType);
        });
    }

    /**
     * When the flag passed in is true, styling is delegated entirely to TagStyler. Otherwise the
     * tag name is trimmed into the view, or left empty when null. The background is used as a
     * solid fill and a 2px stroke in the tag color, which defaults to "#F67B29" when the tag has
     * none, and the text is white and centered.
     */
    private static void styleTag(int gameTypeId,
                                 List dataList,
                                 View view,
                                 int index,
                                 boolean isGamType) {
        if (view == null){
            return;
        }
        if (isGamType){
            TagStyler.applyTagStyle(gameTypeId,(TagsEntity) dataList.get(index),(TextView) view);
        }else {
            String tagColor = TextUtils.isEmpty(((TagsEntity)dataList.get(index)).getColor()) ? "#F67B29"
                    : ((TagsEntity)dataList.get(index)).getColor();

            ((TextView) view).setText(((TagsEntity)dataList.get(index)).getName() != null
                    ? ((TagsEntity)dataList.get(index)).getName().trim()
                    : "");

            // Casts the existing background to GradientDrawable, so the view created by
            // ChildViewBuilder is expected to carry one.
            GradientDrawable tagBg = ((GradientDrawable) ((TextView) view).getBackground());
            if (!TextUtils.isEmpty(tagColor)){
                // A color that Color.parseColor rejects is swallowed here, leaving the fill, text
                // color and gravity as they were.
                try {
                    tagBg.setStroke(2,Color.parseColor(tagColor));
                    tagBg.setColor(Color.parseColor(tagColor));
                    ((TextView) view).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) view).setGravity(Gravity.CENTER);
                }catch (Exception e){

                }
            }
        }
    }
}
