/*
 * Pairs an int index with a String amount. The only constructor takes both, so there is no
 * no-argument construction, though the setters can change either value later.
 */
package com.hz.wzsdk.ui.entity.task;

import java.io.Serializable;

public class TaskTurnBean implements Serializable {

	private String amount;
	private int index;

	public TaskTurnBean(int index, String amount) {
		this.index = index;
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}

	public int getIndex() {
		return index;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
