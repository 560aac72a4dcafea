package com.bytedance.sdk.commonsdk.biz.proguard.title;

/**
 * A title text in a language: subclasses say which language their titles are in.
 */
public abstract class TitleBase {
	private final String title;

	public TitleBase(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public abstract String getLanguage();
}
