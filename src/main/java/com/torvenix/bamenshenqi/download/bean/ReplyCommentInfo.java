/*
 * Holds one reply to a comment, including who wrote it, which reply it answers, counters,
 * timestamps and any attached images, as a serializable bean. CommentContent keeps a list of
 * these, and both use CommentImgs for attachments. Each field is public and its accessor reads or
 * writes it directly, with no checks. A reqResult flag, fixed at construction and changeable by
 * setReqResult, lets an instance also report whether a request succeeded.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyCommentInfo implements Serializable {
	/**
	 * Starts as the text "0" rather than null, so getPortrait returns "0" until setPortrait
	 * replaces it.
	 */
	public String portrait = "0";
	public String author;
	public int commentId;
	/**
	 * createTime, lastModifiedTime and timeString are all kept as text; nothing here parses or
	 * compares them.
	 */
	public String createTime;
	public String getByReplyAuthor() {
		return byReplyAuthor;
	}
	public String headUrl;
	public String replyConetent;
	/**
	 * relpyType and replyType are two separate fields, each with its own getter and setter;
	 * setting one leaves the other unchanged.
	 */
	public int relpyType;
	public int sysflag;
	public int id;
	public int objectType;
	public int replyType;
	public String lastModifiedTime;
	public String lastModifier;
	public int praiseNum;
	public int isPraise;
	public int targetId;
	public int replyNum;
	public int level;
	public int creator;
	public int position;
	public int byReplyId;//回复的回复id
	public String byReplyAuthor;//被回复的人名
	/**
	 * Has a getter and setter, but nothing here derives it from replyNum or from any list size.
	 */
	public int commenTotal;
	public String timeString;

	public void setReqResult(boolean reqResult) {
		this.reqResult = reqResult;
	}

	public void setCommenTotal(int commenTotal) {
		this.commenTotal = commenTotal;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public int getCreator() {
		return creator;
	}

	public void setReplyConetent(String replyConetent) {
		this.replyConetent = replyConetent;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}

	public int getId() {
		return id;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public String getLastModifier() {
		return lastModifier;
	}

	public int getLevel() {
		return level;
	}

	public int getObjectType() {
		return objectType;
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

	public int getRelpyType() {
		return relpyType;
	}

	public String getReplyConetent() {
		return replyConetent;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public int getReplyType() {
		return replyType;
	}

	public int getSysflag() {
		return sysflag;
	}

	public int getTargetId() {
		return targetId;
	}

	public String getTimeString() {
		return timeString;
	}

	public boolean isReqResult() {
		return reqResult;
	}

	/**
	 * Stores the caller's list reference, not a copy; getFileList returns that same list, null
	 * until set.
	 */
	public void setFileList(List<CommentImgs> fileList) {
		this.fileList = fileList;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public void setCreator(int creator) {
		this.creator = creator;
	}

	public void setLastModifiedTime(String lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public List<CommentImgs> getFileList() {
		return fileList;
	}

	/**
	 * The only constructor, so every instance must be built with a flag: new
	 * ReplyCommentInfo(false) matches the field's default, while true marks a successful request;
	 * field initializers such as portrait = "0" run before this body.
	 */
	public ReplyCommentInfo(boolean result) {
		this.reqResult = result;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setRelpyType(int relpyType) {
		this.relpyType = relpyType;
	}

	public String getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setReplyType(int replyType) {
		this.replyType = replyType;
	}

	public void setSysflag(int sysflag) {
		this.sysflag = sysflag;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public String getAuthor() {
		return author;
	}

	public void setByReplyAuthor(String byReplyAuthor) {
		this.byReplyAuthor = byReplyAuthor;
	}

	public int getByReplyId() {
		return byReplyId;
	}

	public int getCommenTotal() {
		return commenTotal;
	}

	public int getCommentId() {
		return commentId;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setByReplyId(int byReplyId) {
		this.byReplyId = byReplyId;
	}

	public boolean reqResult = false; //是否请求结果
	public List<CommentImgs> fileList; //图片列表
}
