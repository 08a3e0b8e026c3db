/*
 * Binds comment entries into list rows, handles the in-row praise tap, and opens the comment
 * detail screen from the comment text. Each bind fills the author, badge, rating, reward marker,
 * collapsible content, image grid, praise state, time, counts and reply views. A praise tap
 * updates the CommentListInfo in place before sending the request through the presenter given to
 * the constructor. Later binds therefore show the praised state without reloading. Taps on the
 * reply icon, "view all" text and report icon are registered as child clicks for the adapter's
 * listener to handle. The adapter also implements the list library's load-more module.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bamenshenqi.basecommonlib.utils.EmptyUtils;
import com.bamenshenqi.basecommonlib.utils.DateUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import app.common.ImageLoaderUtils;
import com.bamenshenqi.basecommonlib.widget.assninegridview.AssImageInfo;
import com.bamenshenqi.basecommonlib.widget.assninegridview.CommentImageAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.bamenshenqi.data.comment.CommentFileListInfo;
import com.torvenix.bamenshenqi.data.comment.CommentListInfo;
import com.torvenix.bamenshenqi.data.comment.ReplyListInfo;
import com.torvenix.bamenshenqi.mvp.contract.CommentContract2;
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.bamenshenqi.mvp.ui.view.MySpannableTextView;
import com.torvenix.bamenshenqi.mvp.ui.viewholder.BmDetailsReplyViewHolder;
import com.torvenix.bamenshenqi.widget.CommentAssNineGridView;
import com.torvenix.bamenshenqi.widget.RotateTextView;
import com.torvenix.bamenshenqi.widget.ratingbar.RatingBar;
import com.torvenix.bamenshenqi.widget.shinebutton.ShineButton;
import com.brimeria.hongguo.R;
import com.melvoto.config.ClickConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @Title: AppCommentAdapter
 * @Description: 精评列表
 */
public class AppCommentAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CommentListInfo,BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Receives praise requests. It is set once in the constructor and used only by onPraiseClick.
     */
    private CommentContract2.Presenter presenter;

    public AppCommentAdapter(@Nullable List<CommentListInfo> data, CommentContract2.Presenter myCommentPresenter) {
        super(R.layout.comment_item, data);
        // These ids trigger the adapter's item-child click callback; their behaviour is not
        // handled in this class.
        addChildClickViewIds(R.id.comment_item_reply_img, R.id.tv_view_all_comments, R.id.comment_item_report);
        presenter = myCommentPresenter;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, CommentListInfo item) {
        bindComment(helper, item);
    }

    @SuppressLint("CheckResult")
    protected void bindComment(BaseViewHolder viewHolder, CommentListInfo comment) {

        // Without user info, the avatar is loaded from the string "0" and the name cleared, so a
        // recycled row does not keep the previous author.
        if (!EmptyUtils.isEmpty(comment.getUserInfo())) {
            if (!TextUtils.isEmpty(comment.getUserInfo().getHeadUrl())) {
                ImageLoaderUtils.loadImage(getContext(), comment.getUserInfo().getHeadUrl(), (ImageView) viewHolder.getView(R.id.comment_item_userImg),
                        R.drawable.weidenglu_touxiang);
            } else {
                ImageLoaderUtils.loadImage(getContext(), String.valueOf(0), (ImageView) viewHolder.getView(R.id.comment_item_userImg));
            }
            viewHolder.setText(R.id.comment_item_userName, comment.getUserInfo().getUserName());
        } else {
            ImageLoaderUtils.loadImage(getContext(), String.valueOf(0), (ImageView) viewHolder.getView(R.id.comment_item_userImg));
            viewHolder.setText(R.id.comment_item_userName, "");
        }
        if (comment.getWhetherBiu() == 1){
            viewHolder.setGone(R.id.comment_biu, false);
        }else {
            viewHolder.setGone(R.id.comment_biu, true);
        }

        RatingBar ratingBar = (RatingBar) viewHolder.getView(R.id.comment_item_ratingbar);
        ratingBar.setStar(comment.getScore());
        RotateTextView rtv_reward_number = (RotateTextView) viewHolder.getView(R.id.rtv_reward_number);
        // Tag 1 with a positive reward amount shows the reward label, e.g. amount 50 gives
        // "50平台币", and hides comment_item_shen. Tag 1 without a reward shows comment_item_shen
        // instead. Any other tag hides both.
        if(comment.getTag()== 1){
            if(!EmptyUtils.isEmpty(comment.getCommentReward()) && comment.getCommentReward().getAmount() > 0){
                viewHolder.setGone(R.id.comment_item_shen, true);
                viewHolder.setText(R.id.rtv_reward_number, comment.getCommentReward().getAmount() + "平台币");
                rtv_reward_number.setBackground(getContext().getResources().getDrawable(R.drawable.shen_bmb));
                rtv_reward_number.setTextColor(getContext().getResources().getColor(R.color.dl_red));
                viewHolder.setGone(R.id.rtv_reward_number, false);
            }else {
                viewHolder.setGone(R.id.comment_item_shen, false);
                viewHolder.setGone(R.id.rtv_reward_number, true);
            }
        }else {
            viewHolder.setGone(R.id.comment_item_shen, true);
            viewHolder.setGone(R.id.rtv_reward_number, true);
        }

        if (!TextUtils.isEmpty(comment.getContent())) {
            viewHolder.setGone(R.id.comment_item_content, false);
            MySpannableTextView mySpannableTextView = (MySpannableTextView) viewHolder.getView(R.id.comment_item_content);
            mySpannableTextView.setText(comment.getContent());
            // Collapsing is posted to run after the view has been laid out with the new text,
            // capped at 10 lines.
            mySpannableTextView.setMaxLine(10);
            mySpannableTextView.post(() ->expandContent(mySpannableTextView,comment,viewHolder));
        } else {
            viewHolder.setGone(R.id.comment_item_content, true);
        }

        List<CommentFileListInfo> commentFileList = comment.getCommentFileList();
        if (commentFileList == null || commentFileList.size() ==0){
            viewHolder.setGone(R.id.comment_item_imgs, true);
        }else {
            viewHolder.setGone(R.id.comment_item_imgs, false);
            List<AssImageInfo> imageInfo = new ArrayList<>();
            // Each attachment becomes a fixed 100 by 100 image entry; only the URL comes from the
            // data.
            for (int i =0;i<commentFileList.size();i++){
                AssImageInfo info = new AssImageInfo();
                info.setUrl(commentFileList.get(i).getUrl());
                info.setWidth(100);
                info.setHeight(100);
                imageInfo.add(info);
            }
            CommentAssNineGridView commentImges = (CommentAssNineGridView) viewHolder.getView(R.id.comment_item_imgs);
            commentImges.setAdapter(new CommentImageAdapter(getContext(), imageInfo));
        }
        ShineButton shineButton = (ShineButton) viewHolder.getView(R.id.comment_item_star_img);
        // Casts the context to Activity, so the adapter must be created with an Activity context.
        shineButton.init((Activity) getContext());
        shineButton.setClickable(false);
        viewHolder.getView(R.id.comment_item_star_img_iv).setClickable(false);
        // The bound comment is stored on the button. The delayed check below applies the checked
        // icon only if the button still holds the same comment 200ms later, so a view rebound in
        // the meantime is not marked.
        shineButton.setTag(R.id.comment_item_star_img, comment);
        // An already-praised comment has its tap overlay disabled so it cannot be praised twice.
        // Otherwise the unchecked icon is set and the overlay re-enabled, as the view may come
        // from a praised row.
        if (comment.getPraise() > 0) { //该评论是否已被此用户点过赞
            shineButton.postDelayed(() -> {
                if (shineButton.getTag(R.id.comment_item_star_img) == comment) {
                    showPraised(shineButton);
                }
            }, 200);
            viewHolder.getView(R.id.comment_item_star_img_iv).setClickable(false);
            viewHolder.getView(R.id.comment_item_star_img_iv).setFocusable(false);
            viewHolder.getView(R.id.comment_item_star_img_iv).setEnabled(false);
        } else {
            shineButton.setImageResource(R.drawable.ic_thumb_uncheck);
            viewHolder.getView(R.id.comment_item_star_img_iv).setClickable(true);
            viewHolder.getView(R.id.comment_item_star_img_iv).setFocusable(true);
            viewHolder.getView(R.id.comment_item_star_img_iv).setEnabled(true);
        }

        Date data = new Date();
        // createTime is used as epoch milliseconds.
        data.setTime(comment.getCreateTime());
        viewHolder.setText(R.id.comment_item_time, DateUtils.formatDate(data));
        if (!EmptyUtils.isEmpty(comment.getCommentCount())) {
            viewHolder.setText(R.id.comment_item_star, String.valueOf(comment.getCommentCount().getPraiseCount()));
            viewHolder.setText(R.id.comment_item_reply, String.valueOf(comment.getCommentCount().getReplyCount()));
            // More than five replies shows a "view all" link with the total, e.g. 8 gives
            // "查看全部8条评论". Five or fewer hide it.
            if (comment.getCommentCount().getReplyCount() > 5) {
                viewHolder.setText(R.id.tv_view_all_comments, "查看全部" + comment.getCommentCount().getReplyCount() + "条评论");
                viewHolder.setGone(R.id.tv_view_all_comments, false);
            } else {
                viewHolder.setGone(R.id.tv_view_all_comments, true);
            }
        } else {
            viewHolder.setText(R.id.comment_item_star, "0");
            viewHolder.setText(R.id.comment_item_reply, "0");
            viewHolder.setGone(R.id.tv_view_all_comments, true);
        }

        //评论回复列表
        List<ReplyListInfo> replyList = comment.getReplyList();
        LinearLayout linearCommentReply = (LinearLayout) viewHolder.getView(R.id.linear_comment_reply);
        // Reply views are cleared before rebuilding, so a recycled row does not pile up replies
        // from earlier binds.
        linearCommentReply.removeAllViews();
        if (replyList != null && replyList.size() > 0) {
            viewHolder.setGone(R.id.relative_comments, false);

            for (int i = 0; i < replyList.size(); i++) {
                BmDetailsReplyViewHolder holder = new BmDetailsReplyViewHolder(getContext());
                // A reply with officeReply 1 shows only its content as an official reply. Other
                // replies are shown with the comment author's user id.
                if (replyList.get(i).getOfficeReply() == 1){
                    holder.setCustomerReply(replyList.get(i).getContent());
                }else {
                    holder.setUserReply(comment.getUserId(),replyList.get(i));
                }
                linearCommentReply.addView(holder);
            }
        } else {
            viewHolder.setGone(R.id.relative_comments, true);
        }

        // Taps on the overlay are throttled with throttleFirst, so only the first tap in each
        // ClickConfig.CLICK_INTERVAL_SECONDS window reaches onPraiseClick. The handler runs on the
        // main thread.
        RxView.clicks(viewHolder.getView(R.id.comment_item_star_img_iv))
                .throttleFirst(ClickConfig.CLICK_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe((object) -> {
            this.onPraiseClick(shineButton, viewHolder, comment, object);
        });

    }

    private void expandContent(MySpannableTextView mySpannableTextView,CommentListInfo comment,BaseViewHolder viewHolder) {
        // Makes the already-set text collapsible, passing the fixed value 223. A click on the text
        // opens the comment detail.
        mySpannableTextView.setCollapsibleText(mySpannableTextView.getText().toString(), 223, mySpannableTextView, (v)->this.onContentClick(comment, viewHolder, v));
    }

    private void onContentClick( CommentListInfo comment, BaseViewHolder viewHolder,android.view.View v) {
        // The position is read when clicked, so it reflects where the row sits at that moment.
        openCommentDetail(comment, (viewHolder.getAdapterPosition()));
    }

    /**
     * Clears the button's listener and swaps in the checked icon. showPraisedAfterDelay does the
     * same for the tap path.
     */
    private static void showPraised(ShineButton shineButton) {
        shineButton.setOnClickListener(null);
        shineButton.setImageResource(R.drawable.ic_thumb_checked);
    }

    /**
     * Updates the screen first: it plays the animation, swaps in the checked icon after 200ms and
     * disables the overlay. Then it marks the comment praised and sends the request. The count
     * goes up by one, e.g. 4 to 5. Setting praise to 1 makes a later bind show the praised state.
     */
    private void onPraiseClick( ShineButton shineButton, BaseViewHolder viewHolder, CommentListInfo comment, Object obj) throws Exception {
        shineButton.showAnimation();
        shineButton.postDelayed(() -> showPraisedAfterDelay(shineButton), 200);
        viewHolder.getView(R.id.comment_item_star_img_iv).setClickable(false);
        viewHolder.getView(R.id.comment_item_star_img_iv).setFocusable(false);
        viewHolder.getView(R.id.comment_item_star_img_iv).setEnabled(false);
        // The local count is updated only when the comment carries a count object.
        if (!EmptyUtils.isEmpty(comment.getCommentCount())) {
            int praiseCount = comment.getCommentCount().getPraiseCount() + 1;
            comment.getCommentCount().setPraiseCount(praiseCount);
            viewHolder.setText(R.id.comment_item_star, String.valueOf(comment.getCommentCount().getPraiseCount()));
        }
        comment.setPraise(1);
        // Request parameters are the shared public set plus the comment id under "id".
        Map<String, Object> praiseParams = CommonParams.getPublicParams(getContext());
        praiseParams.put("id", comment.getId());
        presenter.praiseComment(praiseParams);
    }

    private static void showPraisedAfterDelay(ShineButton shineButton) {
        shineButton.setOnClickListener(null);
        shineButton.setImageResource(R.drawable.ic_thumb_checked);
    }

    private void openCommentDetail(CommentListInfo comment, int position) {
        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        // The target id is passed as a string "appId", and the comment's praise and badge flags
        // travel with it. rewardPoints is 0 when there is no reward object, and isThematic is
        // always false from this list.
        bundle.putString("appId", String.valueOf(comment.getTargetId()));
        bundle.putInt("commentId", comment.getId());
        bundle.putInt("position", position);
        bundle.putInt("isPraise", comment.getPraise());
        bundle.putInt("whetherBiu", comment.getWhetherBiu());
        bundle.putInt("rewardPoints", EmptyUtils.isEmpty(comment.getCommentReward()) ? 0 : comment.getCommentReward().getAmount());
        bundle.putBoolean("isThematic", Boolean.FALSE);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

}
