/*
 * Carries one forum post as parsed from the server: counts, states and author data, mostly as
 * strings, plus its image, app and video lists. The two video fields at the end are local playback
 * state for the list that shows the post. getNewList_b_img adapts the images for the shared
 * gallery.
 */
package com.torvenix.bamenshenqi.forum.bean;

import app.common.widget.gallery.pattern.GoodsImagePattern;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicInfo implements Serializable{
    //主键
    public String id;
    //板块ID
    public String b_forum_id;
    //用户ID
    public String b_user_id;
    //帖子名称
    public String post_name;
    //帖子内容
    public String post_content;
    //帖子内容摘要
    public String post_content_introduction;
    //创建时间
    public String create_time;
    //评论数量
    public String comment_num;
    //点赞数量
    public int upvote_num;
    //浏览数量
    public String browse_num;
    //分享路径
    public String share_url;
    //审核状态（0全部、1部分驳回、2失败、3锁定、4已删除、5审核中、6成功）
    public String audit_state;

    //banner图列表
    public ArrayList<TitleInfo> list_title_img;
    /**帖子图片集合**/
    public ArrayList<ForumImage> list_b_img;
    public int list_b_img_size;
    public ArrayList<ForumApp> list_b_app;

    public String list_b_app_size;
    /**帖子视频集合**/
    public ArrayList<ForumVideo> list_b_video;
    public int list_title_img_size;

    //审核状态字段（中文）
    public String audit_state_value;
    //精华状态（0否、1是）
    public String essence_state;
    //置顶状态（0否、1是）
    public String top_state;
    //锁定状态（0否、1是）
    public String lock_state;
    //头像
    public String head_url;
    //用户昵称
    public String user_nick;
    //浏览数
    public String virtual_browse_num;
    //板块名称
    public String b_forum_name;
    //板块头像
    public String b_forum_head_img_url;

    public String b_game_id;
    //最新回复时间
    public String reply_time;
    //新头像
    public String new_head_url;
    //头像框
    public FrameImage user_head_frame;
    //收藏数量
    public String collection;

    //用户状态--帖子列表禁用
    public String user_state;

    public String selected_state;

    public String create_or_reply_state;
    public String follow_state;

    public int bamen_dou_num;
    /** 点赞状态：1、点赞、0、取消点赞  **/
    public String upvote_state;
    public String bamen_user_id;
    /** 帖子转换视频数量 **/
    public int video_play_num;
    /** 当前帖子中视频播放状态，默认为false **/
    public boolean isVideoPlaying;
    /** 当前帖子中播放视频的开始时间 **/
    public long videoStartTime;

    /**
     * Returns the live list rather than a copy, so callers that modify it change this post.
     */
    public ArrayList<ForumImage> getList_b_img() {
        return list_b_img;
    }

    /**
     * 以统一图片接口返回帖子图片
     */
    public  ArrayList<GoodsImagePattern> getNewList_b_img() {
       // Builds a new list on each call, in list order, so adding to or removing from the result
       // leaves list_b_img unchanged. list_b_img must be non-null, or size() throws
       // NullPointerException.
       ArrayList<GoodsImagePattern> newList = new ArrayList<>();
        int size = list_b_img.size();
        for (int i = 0; i < size; i++) {
            // ForumImage implements GoodsImagePattern, so this test only drops null entries, for
            // which instanceof is false; for example [a, null, b] yields [a, b].
            if (list_b_img.get(i) instanceof GoodsImagePattern){
                newList.add(list_b_img.get(i));
            }
        }
        return newList;
    }
}
