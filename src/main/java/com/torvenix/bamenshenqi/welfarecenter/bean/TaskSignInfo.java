package com.torvenix.bamenshenqi.welfarecenter.bean;

/**
 * The daily sign-in task of the earn-beans center: its task id, the days signed in a row and
 * whether today is signed (taskStatus 1).
 */
public class TaskSignInfo {

    private int taskId;
    private int continueSignDay;
    private int taskStatus;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getContinueSignDay() {
        return continueSignDay;
    }

    public void setContinueSignDay(int continueSignDay) {
        this.continueSignDay = continueSignDay;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
}
