package com.torvenix.bamenshenqi.usercenter.bean.useinfo;

/**
 * Whether the user may change the profile now: limitState 1 means not, limitContent says why.
 */
public class UserInfoModifyLimitEntity {
    private int limitState;
    private String limitContent;

    public int getLimitState() {
        return limitState;
    }

    public void setLimitState(int limitState) {
        this.limitState = limitState;
    }

    public String getLimitContent() {
        return limitContent;
    }

    public void setLimitContent(String limitContent) {
        this.limitContent = limitContent;
    }
}
