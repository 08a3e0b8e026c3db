/*
 * Shows a list of report image entries as rounded thumbnails and opens a full-screen image viewer
 * when one is tapped. The constructor copies each entry's URL into a list once. Each cell loads
 * its own URL, and on tap it sends that whole list plus the tapped cell's position, so the viewer
 * starts at the tapped image and can page through the rest.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.data.comment.CommentFileListInfo;
import com.brimeria.hongguo.R;

import java.util.ArrayList;
import java.util.List;

public class CommentReportAdapter extends BaseQuickAdapter {
    /**
     * URLs in constructor-list order, filled only by the constructor. Every tap handler passes
     * this same list to the viewer.
     */
    private ArrayList<String> mainDataList = new ArrayList<>();

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindImage((BaseViewHolder) helper, (CommentFileListInfo) item);
    }

    public CommentReportAdapter(@Nullable List<CommentFileListInfo> data) {
        super(R.layout.item_comment_report, data);
        // A null or empty list leaves the URL list empty.
        if(data!=null&&data.size()>0){
            for (CommentFileListInfo l: data) {
                mainDataList.add(l.getUrl());
            }
        }
    }

    protected void bindImage(@NonNull BaseViewHolder helper, CommentFileListInfo item){

        ImageLoaderUtils.loadRoundedImage(getContext(),item.getUrl(),  (ImageView) helper.getView(R.id.id_comment_img), 4,R.color.color_f4f4f4);
        helper.getView(R.id.id_comment_img).setOnClickListener(v -> { //跳转到图片查看
                Bundle bundle = new Bundle();
                bundle.putInt("selet", 2);
                // The position is read when the tap happens, so it reflects the cell's current
                // place rather than its place at bind time.
                bundle.putInt("code", helper.getAdapterPosition());
                bundle.putStringArrayList("imageuri", mainDataList);
                Intent intent = new Intent( getContext() ,com.bamenshenqi.basecommonlib.widget.viewbigimage.BmBigImageActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
        });
    }
}
