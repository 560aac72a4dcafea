/*
 * Holds one task row, an int button status, an int position and two strings, all stored and
 * returned without checks; it extends AdAdapterBean so rows can go where that base type is
 * expected.
 */
package com.hz.wzsdk.ui.entity.task;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;

public class TaskListBean extends AdAdapterBean implements Serializable {

	private int btnStatus;
	private int position;
	private String taskDesc;
	private String title;

	public int getBtnStatus() {
		return btnStatus;
	}

	public int getPosition() {
		return position;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public String getTitle() {
		return title;
	}

	public void setBtnStatus(int btnStatus) {
		this.btnStatus = btnStatus;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
