/*
 * Holds one task's id, name, description and reward as a serializable bean with direct getters and
 * setters.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;

public class TaskTimeInfo implements Serializable {

    public String description; //任务描述
    public int taskId; //任务id
    public String name; //任务名
    /**
     * Kept as a String, so any arithmetic on the reward needs parsing by the caller, e.g.
     * Integer.parseInt, which throws on non-numeric text.
     */
    public String reward; //任务奖励畅玩币
    public void setTaskId(int taskId){
    	this.taskId=taskId;
    }
    public String getName(){

        return name;
    }
    public String getReward(){

        return reward;
    }
    public int getTaskId(){

        return taskId;
    }
    public String getDescription(){


        return description;
    }
    public void setName(String name){
    	this.name=name;
    }
    public void setReward(String reward){
    	this.reward=reward;
    }
    public void setDescription(String description){
    	this.description=description;
    }
}
