/*
 * Shows a list of comment image entries as a grid of rounded thumbnails and opens a full-screen
 * image viewer when one is tapped. The constructor copies each entry's URL into a list once. Each
 * cell then loads its own URL, and on tap it sends that whole URL list plus the tapped cell's
 * position to the viewer, so the viewer can page through every image starting from the tapped one.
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
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentFileListInfo;
import com.brimeria.hongguo.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter {
    /**
     * URLs in the order of the list given to the constructor, and filled only there. Every cell's
     * tap handler passes this same list to the viewer.
     */
    private ArrayList<String> mainDataList = new ArrayList<>();

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindImage((BaseViewHolder) helper, (CommentFileListInfo) item);
    }

    public CommentAdapter(@Nullable List<CommentFileListInfo> data) {
        super(R.layout.item_comment_img, data);
        // A null or empty list leaves the URL list empty.
        if(data!=null&&data.size()>0){
            for (CommentFileListInfo l: data
                    ) {
                mainDataList.add(l.getUrl());
            }
        }
    }

  protected void bindImage(@NonNull BaseViewHolder helper, CommentFileListInfo item){
        ImageLoaderUtils.loadRoundedImage(getContext(),item.getUrl(),  (ImageView) helper.getView(R.id.id_comment_img), 4,R.color.color_f4f4f4);
        helper.getView(R.id.id_comment_img).setOnClickListener(v -> { //跳转到图片查看
            Bundle bundle = new Bundle();
            bundle.putInt("selet", 2);
            // The position is read when the tap happens, not when the cell is bound, so it matches
            // the cell's current place in the grid.
            bundle.putInt("code", helper.getAdapterPosition());
            bundle.putStringArrayList("imageuri", mainDataList);
            Intent intent = new Intent( getContext() ,com.torvenix.bamenshenqi.forum.viewbigimage.BmBigImageActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }
}
