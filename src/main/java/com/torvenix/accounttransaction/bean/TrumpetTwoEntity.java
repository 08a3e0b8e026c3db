/*
 * Leaf node of the account tree for one sub-account. It is a plain holder of the account's ids,
 * names, state codes, recharge totals and dates, filled through setters and read by the list that
 * shows it. It has no children of its own, and its only tie to the game row above it is the
 * parentId value.
 */
package com.torvenix.accounttransaction.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 我的小号：二级（小号），parentId 为所属游戏
 */
public class TrumpetTwoEntity extends BaseNode {
    private int childUserId;
    private String name;
    private String roleName;
    private int sourceType;
    private String tips;
    private int availableness;
    private int activationStatus;
    /**
     * Dates are plain strings, and nothing here parses or checks their format.
     */
    private String buyDate;
    private String createDate;
    /**
     * Held as long, which gives a far wider range than the int fields.
     */
    private long totalRecharge;
    private long currentTotalRecharge;
    private boolean flag;
    /**
     * The entity holds no reference to its game node, so this id is the only link back to the
     * owning game.
     */
    private int parentId;
    private boolean noBind;

    @Override
    public List<BaseNode> getChildNode() { return null; }

    public int getChildUserId() { return childUserId; }
    public void setChildUserId(int childUserId) { this.childUserId = childUserId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
    public String getTips() { return tips; }
    public void setTips(String tips) { this.tips = tips; }
    public int getAvailableness() { return availableness; }
    public void setAvailableness(int availableness) { this.availableness = availableness; }
    public int getActivationStatus() { return activationStatus; }
    public void setActivationStatus(int activationStatus) { this.activationStatus = activationStatus; }
    public String getBuyDate() { return buyDate; }
    public void setBuyDate(String buyDate) { this.buyDate = buyDate; }
    public String getCreateDate() { return createDate; }
    public void setCreateDate(String createDate) { this.createDate = createDate; }
    public long getTotalRecharge() { return totalRecharge; }
    public void setTotalRecharge(long totalRecharge) { this.totalRecharge = totalRecharge; }
    public long getCurrentTotalRecharge() { return currentTotalRecharge; }
    public void setCurrentTotalRecharge(long currentTotalRecharge) { this.currentTotalRecharge = currentTotalRecharge; }
    public boolean isFlag() { return flag; }
    public void setFlag(boolean flag) { this.flag = flag; }
    public int getParentId() { return parentId; }
    public void setParentId(int parentId) { this.parentId = parentId; }
    public boolean isNoBind() { return noBind; }
    public void setNoBind(boolean noBind) { this.noBind = noBind; }
}
