/*
 * Carries one kaifu entry, an id plus time, area and name strings, as a serializable bean whose
 * accessors just read or write the fields.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;

public class KaiFuMsg implements Serializable {

	public int kaifuId; //开服表id
	/**
	 * Kept as text; no parsing or date checks happen here.
	 */
	public String kaifuTime; //开服时间
	public String kaifuArea; //开服地区
	public String kaifuName; //开服名称

	public void setKaifuId(int id) {
		this.kaifuId = id;
	}

	public int getKaifuId() {
		return this.kaifuId;
	}

	public void setKaifuTime(String kaifuTime) {
		this.kaifuTime = kaifuTime;
	}

	public String getKaifuTime() {

		return kaifuTime;
	}

	public String getKaifuArea() {
		return kaifuArea;
	}

	public void setKaifuName(String kaifuName) {
		this.kaifuName = kaifuName;
	}

	public String getKaifuName() {
		return kaifuName;

	}

	public void setKaifuArea(String kaifuArea) {
		this.kaifuArea = kaifuArea;
	}
}
