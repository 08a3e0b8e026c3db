/*
 * Holds one child account row in private fields, each with a plain getter and setter and no logic
 * between them. Implementing Serializable lets instances be written with Java serialization as
 * long as every field stays serializable, which holds for these primitives and Strings. Unset
 * numbers read zero, unset strings read null, and an unset availableness reads as code 0, the
 * first one listed.
 */
package com.torvenix.accounttransaction.bean;

import java.io.Serializable;

/**
 * 小号：子账号列表的一项（我的小号里也带所属游戏的信息），金额单位：分
 */
public class TrumpetEntity implements Serializable {
    private int childUserId;
    private String name;
    private String roleName;
    private int sourceType; // 1 创建 2 购买 3 夺宝
    private String tips;
    private int availableness; // 0 冻结 1 可用 2 确认收货期 3 捡漏区
    private int activationStatus;
    private String buyDate;
    private String createDate;
    /**
     * Recharge totals are long because, in the class's smallest money unit, int would overflow
     * past 2,147,483,647, which is about 21.47 million in the larger unit.
     */
    private long totalRecharge;
    private long currentTotalRecharge;
    private boolean flag;
    private int gameId;
    private String gameName;
    private int numberOfChildUser;
    private int status;
    private int sysFlag;

    /**
     * Setters copy values without checks, so any int is accepted for the code fields sourceType,
     * availableness and status.
     */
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
    /**
     * Named isFlag rather than getFlag, following the JavaBean convention for boolean properties.
     */
    public boolean isFlag() { return flag; }
    public void setFlag(boolean flag) { this.flag = flag; }
    public int getGameId() { return gameId; }
    public void setGameId(int gameId) { this.gameId = gameId; }
    public String getGameName() { return gameName; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public int getNumberOfChildUser() { return numberOfChildUser; }
    public void setNumberOfChildUser(int numberOfChildUser) { this.numberOfChildUser = numberOfChildUser; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getSysFlag() { return sysFlag; }
    public void setSysFlag(int sysFlag) { this.sysFlag = sysFlag; }
}
