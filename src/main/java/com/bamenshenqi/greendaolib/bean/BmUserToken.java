package com.bamenshenqi.greendaolib.bean;

/**
 * A login token as the user server issues it: the token and its lifetime in seconds.
 */
public class BmUserToken {
    private String token;
    private long expiresIn;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
