/*
 * Serializable record of a failed request: its URL, request body, creation time and an int type,
 * with a no-argument constructor and setters for deserializers.
 */
package com.hz.wzsdk.common.http;

import java.io.Serializable;

public class ErrorUrlBean implements Serializable {
	private int    type;
	private String url;
	private String reqContent;
	private long   createTime;

	public ErrorUrlBean() {
	}

	/**
	 * The parameter order differs from the field order: type comes last, after createTime.
	 */
	public ErrorUrlBean(String url, String reqContent, long createTime, int type) {
		this.url = url;
		this.reqContent = reqContent;
		this.createTime = createTime;
		this.type = type;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getReqContent() {
		return reqContent;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setReqContent(String reqContent) {
		this.reqContent = reqContent;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
