package com.torvenix.bamenshenqi.forum.bean;

/**
 * The WeChat authorisation settings that the user server hands out: the scope and the state to
 * send with the authorisation request.
 */
public class ConfigurationInformationInfo {
    private String scope;
    private String state;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
