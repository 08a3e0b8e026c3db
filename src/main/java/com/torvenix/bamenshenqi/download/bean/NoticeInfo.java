/*
 * Holds a notice's numeric id and title as a serializable bean with plain getters and setters.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
	public int id;
	public String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
