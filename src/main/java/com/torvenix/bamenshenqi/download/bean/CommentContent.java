/*
 * Holds one comment record as a serializable data bean: plain public fields, each read or written
 * directly by its getter or setter with no checks or conversion. Besides the comment's own text,
 * author and counters, it carries an attached app (cmsApp), an image list and a reply list, so one
 * object can hold a whole comment entry with its replies. A reqResult flag, set by the boolean
 * constructor or its setter, lets the same type also stand for the outcome of a request.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;
import java.util.List;

public class CommentContent implements Serializable {
	/**
	 * Every field is public, so callers may read or write it directly; the getters and setters add
	 * nothing beyond plain access.
	 */
	public int id;
	public int objectType; //评论对象
	public int targetId;  //对应评论对象的 id
	public String targetName; //对应评论对象的名称
	public String content;
	public String author;
	public String portrait;
	public String headUrl;
	public String icon;
	public int tag;
	public int position;
	public int praiseNum;
	public int isPraise; //是否点赞
	public String createTime;
	public String descTime; // 距离当前时间
	public int score;
	public int userId;
	/**
	 * Starts at 1 rather than 0, so an object built by either constructor reports 1 from
	 * getSysflag until setSysflag changes it.
	 */
	public int sysflag = 1; //平台
	public int appId;
	public int replyNum;
	public int creator;
	public int rewardPoints;
	public String timeString;
	public String tagName;
	public String officialReply; //官方回复
	public int where;
	public int whetherBiu; // 点赞是否成功
	public String jumpUrl;

	public int getTargetId() {
		return targetId;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getTimeString() {
		return timeString;
	}

	public int getUserId() {
		return userId;
	}

	public int getWhere() {
		return where;
	}

	public int getWhetherBiu() {
		return whetherBiu;
	}

	/**
	 * Stores the given reference as is; passing null simply clears the attached app.
	 */
	public void setCmsApp(AppListInfo cmsApp) {
		this.cmsApp = cmsApp;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public AppListInfo getCmsApp() {
		return cmsApp;
	}

	public int getCommentId() {
		return commentId;
	}

	public int commentId;

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setOfficialReply(String officialReply) {
		this.officialReply = officialReply;
	}

	public AppListInfo cmsApp;

	public String getDescTime() {
		return descTime;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setWhere(int where) {
		this.where = where;
	}

	public void setWhetherBiu(int whetherBiu) {
		this.whetherBiu = whetherBiu;
	}

	public String getPortrait() {
		return portrait;
	}

	public int getPosition() {
		return position;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public int getRewardPoints() {
		return rewardPoints;
	}

	public int getScore() {
		return score;
	}

	public int getSysflag() {
		return sysflag;
	}

	public int getTag() {
		return tag;
	}

	public String getTagName() {
		return tagName;
	}

	public int getAppId() {

		return appId;
	}

	public String getAuthor() {
		return author;

	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDescTime(String descTime) {
		this.descTime = descTime;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getContent() {
		return content;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getCreator() {
		return creator;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
	 * in this object; null until setFileList runs.
	 */
	public List<CommentImgs> getFileList() {
		return fileList;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getObjectType() {
		return objectType;
	}

	public String getOfficialReply() {

		return officialReply;
	}

	/**
	 * Field initializers, including reqResult = false further down, run before this body, so the
	 * passed value is the one that remains: new CommentContent(true) ends with isReqResult()
	 * returning true.
	 */
	public CommentContent(boolean result) {
		this.reqResult = result;
	}

	/**
	 * Leaves reqResult at its initial false and sysflag at 1; the two lists and cmsApp stay null.
	 */
	public CommentContent() {
		super();
	}

	public void setAppId(int appId) {
		this.appId = appId;

	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreator(int creator) {
		this.creator = creator;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Like getFileList, hands back the live list, which is null unless setCommentReplys was
	 * called.
	 */
	public List<ReplyCommentInfo> getCommentReplys() {
		return commentReplys;
	}

	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public void setRewardPoints(int rewardPoints) {
		this.rewardPoints = rewardPoints;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setSysflag(int sysflag) {
		this.sysflag = sysflag;
	}

	public void setReqResult(boolean reqResult) {
		this.reqResult = reqResult;
	}

	/**
	 * Keeps the caller's list reference; later edits to that list change this comment's images
	 * too.
	 */
	public void setFileList(List<CommentImgs> fileList) {
		this.fileList = fileList;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCommentReplys(List<ReplyCommentInfo> commentReplys) {
		this.commentReplys = commentReplys;
	}

	public boolean isReqResult() {
		return reqResult;
	}

	public boolean reqResult = false; //是否请求成功
	public List<CommentImgs> fileList; //图片列表
	public List<ReplyCommentInfo> commentReplys; //回复列表

}
