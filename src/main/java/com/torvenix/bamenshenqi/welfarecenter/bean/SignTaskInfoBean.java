/*
 * Holds a sign-in task summary as a plain data holder. It keeps counters and point amounts as
 * ints, plus a list of per-day entries, each exposed both as a public field and through a matching
 * getter and setter. No method checks or derives anything, so every value is stored and returned
 * as given.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean;

import java.util.List;

public class SignTaskInfoBean {

    public int totalSignDay;  // 签到总天数
    public int continueSignDay; // 连续签到天数
    public int integralDoublingState; // 积分加倍状态
    public int extraPoint;  // 额外奖励积分额度
    public int receivePoint;  // 领取额度
    public int laveTimes;  // 剩余次数
    /**
     * Stays null until it is set. getSignInfo returns this same list, so callers that share it see
     * each other's changes.
     */
    public List<SignInfoBean> signInfo;  // 签到信息

    public int getTotalSignDay() {
        return totalSignDay;
    }

    public void setTotalSignDay(int totalSignDay) {
        this.totalSignDay = totalSignDay;
    }

    public int getContinueSignDay() {
        return continueSignDay;
    }

    public void setContinueSignDay(int continueSignDay) {
        this.continueSignDay = continueSignDay;
    }

    public int getIntegralDoublingState() {
        return integralDoublingState;
    }

    public void setIntegralDoublingState(int integralDoublingState) {
        this.integralDoublingState = integralDoublingState;
    }

    public int getExtraPoint() {
        return extraPoint;
    }

    public void setExtraPoint(int extraPoint) {
        this.extraPoint = extraPoint;
    }

    public int getReceivePoint() {
        return receivePoint;
    }

    public void setReceivePoint(int receivePoint) {
        this.receivePoint = receivePoint;
    }

    public int getLaveTimes() {
        return laveTimes;
    }

    public void setLaveTimes(int laveTimes) {
        this.laveTimes = laveTimes;
    }

    public List<SignInfoBean> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<SignInfoBean> signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * Static nested, so an entry needs no enclosing SignTaskInfoBean. The date is kept as a String
     * and is never parsed here.
     */
    public static class SignInfoBean {

        public String date;  // 日期
        public int signStatus;  // 签到状态
        public int point;  // 签到奖励积分数额

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }
    }
}
