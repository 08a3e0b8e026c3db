/*
 * Plain holder pairing a user's token with that user's details. Both fields start null and are
 * only read and written through the getters and setters below, which store and return the given
 * reference with no checks.
 */
package com.torvenix.bamenshenqi.basecommons.bean;

import com.bamenshenqi.greendaolib.bean.BmUserToken;

/**
 * A login's answer: the user's token and the user's details.
 */
public class BmUserInfo {
    private BmUserToken userToken;
    private BmNewUserInfo userDetail;

    public BmUserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(BmUserToken userToken) {
        this.userToken = userToken;
    }

    public BmNewUserInfo getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(BmNewUserInfo userDetail) {
        this.userDetail = userDetail;
    }
}
