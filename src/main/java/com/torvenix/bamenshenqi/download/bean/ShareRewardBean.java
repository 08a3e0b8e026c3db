/*
 * Records one share reward entry: who gave it (userId, nickname, headUrl), who received it
 * (targetUserId), the amount, the related target id, a comment and two time strings. It is a
 * serializable bean whose getters and setters only read and write the matching fields.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;

public class ShareRewardBean implements Serializable {

	public int id;
	public int userId;
	public int targetUserId;
	public String headUrl;
	public String nickname;
	/**
	 * A plain int with no range check, so a negative or zero amount is stored as given.
	 */
	public int amount;
	public int targetId;
	public String comment;
	public String createTime;
	/**
	 * Held separately from createTime; neither is derived from the other.
	 */
	public String rewardDateStr;

	public int getAmount() {
		return amount;
	}

	public String getComment() {
		return comment;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRewardDateStr() {
		return rewardDateStr;
	}

	public int getTargetId() {
		return targetId;
	}

	public int getTargetUserId() {
		return targetUserId;
	}

	public int getUserId() {
		return userId;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRewardDateStr(String rewardDateStr) {
		this.rewardDateStr = rewardDateStr;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
