package com.torvenix.welfare.bean;

/**
 * One expired, unclaimed task reward: the record id that receiving it sends, the task's name, its
 * points, the day it was completed, and its state (0: can be received).
 */
public class UnclaimedListBean {

    private int id;
    private String name;
    private int point;
    private String createTime;
    private int taskStatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getTaskStatus() {
        return taskStatus;
    }
}
