/*
 * Game-level node of the expandable account tree. It carries the game's fields and owns the child
 * list that the tree adapter reads through getChildNode. Because it is a BaseExpandNode, its row
 * can be folded and unfolded.
 */
package com.torvenix.accounttransaction.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的小号：一级（游戏），子节点为该游戏下的小号
 */
public class TrumpetOneEntity extends BaseExpandNode {
    private int gameId;
    private String gameName;
    private int numberOfChildUser;
    private int status; // 2 已下架
    private int sysFlag;
    /**
     * Final with no setter, so children are added to the list getChildNode returns, which is
     * always this same instance.
     */
    private final List<BaseNode> childNode = new ArrayList<>();

    public TrumpetOneEntity() {
        // Starts collapsed, so a game's accounts stay hidden until its row is opened.
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() { return childNode; }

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
