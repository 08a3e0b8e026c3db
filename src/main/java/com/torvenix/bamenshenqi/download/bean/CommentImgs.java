/*
 * Describes one image or file attached to a comment or reply: its full and thumbnail addresses,
 * name, two type codes and the id of the item it belongs to, read and written through plain
 * accessors with no checks.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;

public class CommentImgs implements Serializable {

	public String url;
	public String thumbUrl;
	public String fileName;
	/**
	 * Both type codes are plain ints, 0 until set.
	 */
	public int contentType;
	public int fileType;
	public int targetId;
	
	public int getContentType() {
		return contentType;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}
	public int getTargetId() {
		return targetId;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public String getUrl() {
		return url;
	}
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	public String getFileName() {
		return fileName;
	}
	public int getFileType() {
		return fileType;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
