/*
 * Holds one tab entry: a string code plus a numeric module id and name, each readable and writable
 * both directly through its public field and through its getter and setter.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;

public class AppDetailTabInfo implements Serializable {
    public String code;
    public int modelId;//模块id
    public String modelName;//模块名称

    public String getCode() {
        return code;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

}
