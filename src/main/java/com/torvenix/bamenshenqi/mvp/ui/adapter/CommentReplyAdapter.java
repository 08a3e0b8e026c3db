/*
 * Renders each reply in a comment thread: avatar, name (with the replied-to user when there is
 * one), floor number, text, time, like count, an owner badge, and an inner grid of attached
 * images. The like icon is a ShineButton, and a separate view in the row takes the taps. A like
 * updates the item in place, swaps the icon, disables that view and asks the presenter to submit
 * the praise. The flag given at construction picks which of two presenter calls is used. The badge
 * appears only where the item's user id equals the id given to setLandlordId, which is 0 until
 * that call.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoaderUtils;
import com.bamenshenqi.basecommonlib.utils.EmptyUtils;
import com.bamenshenqi.basecommonlib.utils.DateUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.melvoto.common.ClickConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentFileListInfo;
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentReplyListInfo;
import com.torvenix.bamenshenqi.mvp.contract.ReplyContract;
import com.torvenix.bamenshenqi.mvp.ui.view.common.GridLayoutDivider;
import com.torvenix.bamenshenqi.widget.shinebutton.ShineButton;
import com.brimeria.hongguo.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 评论详情adapter
 */
public class CommentReplyAdapter extends BaseQuickAdapter<CommentReplyListInfo, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * Receives the praise request sent from the like click handler.
     */
    private ReplyContract.Presenter presenter;
    /**
     * True routes likes to submitPraise and false routes them to submitReplyPraise.
     */
    private boolean isPraiseRequest;
    /**
     * One divider instance shared by every row's image grid.
     */
    private GridLayoutDivider commentImgDivider;
    /**
     * User id compared with each item's getUserId() to decide whether the badge shows.
     */
    private int isLandlord;

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, CommentReplyListInfo item) {
        bindComment(helper, item);
    }
    public void setLandlordId(int id){
        this.isLandlord=id;
    }
    public CommentReplyAdapter(@Nullable List<CommentReplyListInfo> data, ReplyContract.Presenter presenter,boolean isPraiseRequest,GridLayoutDivider commentImgDivider) {
        super(R.layout.comment_detail_item, data);
        // Taps on the reply icon and the report view are reported through the library's
        // child-click listener, not handled in this class.
        addChildClickViewIds(R.id.comment_detail_item_reply_img, R.id.comment_item_report);
        this.presenter=presenter;
        this.isPraiseRequest = isPraiseRequest;
        this.commentImgDivider = commentImgDivider;
    }
    @SuppressLint("CheckResult")
    protected void bindComment(BaseViewHolder helper, CommentReplyListInfo item){
        //点击事件
        if(!EmptyUtils.isEmpty(item.getUserInfo())){
            // With an empty head URL, loadAvatar and its placeholder drawable are skipped and
            // loadCircleImage is called instead. When the user info itself is empty, avatar, badge
            // and name are all left untouched.
            if(!TextUtils.isEmpty(item.getUserInfo().getHeadUrl())){
                ImageLoaderUtils.loadAvatar(getContext(), item.getUserInfo().getHeadUrl(),  (ImageView) helper.getView(R.id.comment_detail_item_userImg), R.drawable.weidenglu_touxiang);
            }else{
                ImageLoaderUtils.loadCircleImage(getContext(), String.valueOf(0),  (ImageView) helper.getView(R.id.comment_detail_item_userImg));
            }
            // setGone(id, false) shows the badge, so it shows only on a match.
            if (isLandlord==item.getUserId()) {
                helper.setGone(R.id.img_landlord, false);
            } else {
                helper.setGone(R.id.img_landlord, true);
            }
            if(!TextUtils.isEmpty(item.getReplayUserName())){
               // With a replied-to name, the line reads user name, 回复, then target name, built as
               // HTML. All three parts are black, so only the text differs from the plain branch.
               helper.setText(R.id.comment_detail_item_userName,Html.fromHtml("<font color=\"#000000\">" + item.getUserInfo().getUserName()
                        + "</font> <font  color=\"#000000\">回复</font> <font  color=\"#000000\">" + item.getReplayUserName() + "</font>"));
            }else{
                helper.setTextColor(R.id.comment_detail_item_userName,getContext().getResources().getColor(com.torvenix.welfare.R.color.black));
                helper.setText(R.id.comment_detail_item_userName, item.getUserInfo().getUserName());
            }
        }
        // The floor label is the level followed by the floor string resource; for example, level 3
        // gives "3" plus that suffix.
        helper.setText(R.id.comment_detail_item_level, item.getLevel()+getContext().getString(R.string.floor));
        helper.setText(R.id.comment_detail_item_content,item.getContent());
        Date date=new Date();
        // Date.setTime takes milliseconds since the epoch, so getCreateTime is read in those
        // units.
        date.setTime(item.getCreateTime());
        helper.setText(R.id.comment_detail_item_time, DateUtils.formatTime(date));
        // Without a comment count the star text is cleared, so a recycled row does not show the
        // previous item's count.
        if(!EmptyUtils.isEmpty(item.getCommentCount())){
            helper.setText(R.id.comment_detail_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
        }else{
            helper.setText(R.id.comment_detail_item_star, "");
        }
        // The reward count view is hidden on every row.
        helper.setGone(R.id.rtv_reward_number, true);

        //点赞动画
        ShineButton imgLike = (ShineButton) helper.getView(R.id.comment_detail_item_star_img);
        // getContext() must be an Activity here or the cast throws.
        imgLike.init((Activity) getContext());
        // Storing the item as a tag lets the delayed check below tell whether this button has
        // since been rebound to a different item.
        imgLike.setTag(R.id.comment_detail_item_star_img, item);
        helper.getView(R.id.comment_detail_item_star_img_iv).setClickable(false);
        // Both views start out unclickable. For unliked items, the branch below re-enables only
        // the tap view.
        helper.getView(R.id.comment_detail_item_star_img).setClickable(false);
        //判断是否已点赞
            if (item.getPraise() > 0) {
                // The checked icon is applied 200 ms later. If the row has been rebound to another
                // item by then, the tag no longer matches and nothing changes.
                imgLike.postDelayed(() -> {
                    if (imgLike.getTag(R.id.comment_detail_item_star_img) == item) {
                        showLiked(helper, imgLike);
                    }
                }, 200);
                // An already-liked row cannot be liked again, so the tap view is made unclickable,
                // unfocusable and disabled.
                helper.getView(R.id.comment_detail_item_star_img_iv).setClickable(false);
                helper.getView(R.id.comment_detail_item_star_img_iv).setFocusable(false);
                helper.getView(R.id.comment_detail_item_star_img_iv).setEnabled(false);
            }else{
                // Unliked rows reset the icon and re-enable the tap view, which a recycled liked
                // row would otherwise leave disabled.
                imgLike.setImageResource(R.drawable.ic_thumb_uncheck);
                helper.getView(R.id.comment_detail_item_star_img_iv).setClickable(true);
                helper.getView(R.id.comment_detail_item_star_img_iv).setFocusable(true);
                helper.getView(R.id.comment_detail_item_star_img_iv).setEnabled(true);
        }
        List<CommentFileListInfo> commentFileIds = item.getCommentFileList();
        // The grid is hidden when there are no attachments, so a recycled row does not keep a
        // previous item's images.
        if (commentFileIds==null||commentFileIds.size()==0) {
            helper.setGone(R.id.commemt_detail_item_imgs, true);
        } else {
            helper.setGone(R.id.commemt_detail_item_imgs, false);
            loadImages(getContext(), commentFileIds, helper.getView(R.id.commemt_detail_item_imgs));
        }
        //点赞
        RxView.clicks(helper.getView(R.id.comment_detail_item_star_img_iv)).throttleFirst(ClickConfig.CLICK_INTERVAL_SECONDS, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                o -> {
                    // Clicks reach this handler through throttleFirst, which passes the first
                    // click in each ClickConfig.CLICK_INTERVAL_SECONDS window and drops the rest.
                    imgLike.showAnim();//点赞
                    // The checked icon is set 200 ms after the animation starts.
                    imgLike.postDelayed(() -> showLikedButton(imgLike), 200);
                    // Disabling the tap view at once blocks a second like from this row before any
                    // rebind happens.
                    helper.getView(R.id.comment_detail_item_star_img_iv).setClickable(false);
                    helper.getView(R.id.comment_detail_item_star_img_iv).setFocusable(false);
                    helper.getView(R.id.comment_detail_item_star_img_iv).setEnabled(false);
                    // The count and praise flag change on the item before the request is sent, so
                    // a rebind shows the liked state whatever the request returns.
                    // Without a comment count the star text is left as it is.
                    if(!EmptyUtils.isEmpty(item.getCommentCount())){
                        // The stored count is raised by one and shown at once; for example, 7
                        // becomes 8.
                        item.getCommentCount().setPraiseCount(item.getCommentCount().getPraiseCount()+1);
                        helper.setText(R.id.comment_detail_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
                    }
                    item.setPraise(1);//setdata
                    //网络请求
                    Map<String, Object> para = CommonParams.getPublicParams(getContext());
                    // The request carries the common public parameters plus this item's id under
                    // "id".
                    para.put("id",item.getId());
                    // Both presenter calls get the same parameter map; only the method differs.
                    if(isPraiseRequest){
                        presenter.submitPraise(para,false);
                    }else{
                        presenter.submitReplyPraise(para,false);
                    }
                });
    }
    /**
     * 显示已点赞按钮
     *
     * @param imgLike ImgLike
     */
    private static void showLiked(BaseViewHolder helper, ShineButton imgLike) {
        // Removes the click listener from the button found in the holder, then shows the checked
        // icon.
        helper.getView(R.id.comment_detail_item_star_img).setOnClickListener(null);
        imgLike.setImageResource(R.drawable.ic_thumb_checked);
    }
    /**
     * 显示已点赞按钮
     *
     * @param imgLike ImgLike
     */
    private static void showLikedButton(ShineButton imgLike) {
        // Gives the same end state as showLiked but works on the button directly, with no holder
        // lookup.
        imgLike.setOnClickListener(null);
        imgLike.setImageResource(R.drawable.ic_thumb_checked);
    }
    /**
     * 加载评论图片列表
     */
    @SuppressLint("CheckResult")
    private void loadImages(Context context, List<CommentFileListInfo> imageList, RecyclerView commemtDetailItemImgs) {
        // Flowable.just with no scheduler runs the filter and subscriber on the calling thread, so
        // the grid is set up before this method returns.
        if (imageList != null&& imageList.size() > 0) {
            Flowable.just(imageList).filter(list -> {
                        return list != null && list.size() > 0;
                    }
            ).subscribe(imgResultBean -> {
                // A new three-column grid manager and a new CommentAdapter are created on every
                // bind of the row.
                commemtDetailItemImgs.setLayoutManager(new GridLayoutManager(context, 3));
                // The constructor builds the viewer's URL list from imageList, and setNewData then
                // sets the same list as the shown data.
                CommentAdapter adapter = new CommentAdapter(imageList);
                adapter.setNewData(imgResultBean);
                commemtDetailItemImgs.setAdapter(adapter);
                commemtDetailItemImgs.setHasFixedSize(false);
                commemtDetailItemImgs.setNestedScrollingEnabled(false);
                // Removing the shared divider before adding it keeps a recycled grid from holding
                // it twice, which would apply its offsets twice.
                commemtDetailItemImgs.removeItemDecoration(commentImgDivider);
                commemtDetailItemImgs.addItemDecoration(commentImgDivider);
                commemtDetailItemImgs.setVisibility(View.VISIBLE);
            });
        }
    }
}
