/*
 * Describes one app version update entry: id, checksum text, version, update notes, package name
 * and publish time, all kept as given and exposed through plain getters and setters.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;

public class RecentUpdatesInfo implements Serializable {

	/**
	 * Declared long, so getAppId and setAppId use long; an int id passed in widens automatically.
	 */
	public long appId;                 //主键id
	public String appMd5;                    //md5校验
	public String version;                //版本号
	public String content;               //更新内容
	public String packageName;            //包名
	public String remark;
	/**
	 * Stored as a String, so comparing two codes with compareTo orders them by text: "9" sorts
	 * after "10".
	 */
	public String versionCode;
	public String publishTime;


	public long getAppId() {
		return appId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {

		return content;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setVersion(String version) {

		this.version = version;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionCode() {

		return versionCode;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public String getAppMd5() {

		return appMd5;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {

		return packageName;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getRemark() {
		return remark;
	}

	public String getVersion() {

		return version;
	}

	public void setAppMd5(String appMd5) {
		this.appMd5 = appMd5;
	}
}
