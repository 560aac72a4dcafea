/*
 * Pairs a name, wrapped as a BookTitle so it compares by text, with a BigDecimal value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import java.math.BigDecimal;

public final class DecimalEntry {
	public final BookTitle title;
	public final BigDecimal value;


	public DecimalEntry(String name, BigDecimal value) {
		title = new BookTitle(name);
		this.value = value;
	}

	/**
	 * Returns null for null or unparseable text; otherwise trailing zeros are stripped, so "1.50"
	 * gives 1.5 and "100" gives 1E+2.
	 */
	public static BigDecimal parseDecimal(String value) {
		if (value != null) {
			try {
				return new BigDecimal(value).stripTrailingZeros();
			} catch (NumberFormatException e) {
				// ignore
			}
		}
		return null;
	}
}
