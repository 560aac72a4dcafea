/*
 * Name and group pair ordered by group first and then by name, with equals and hashCode both using
 * the two fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

public final class StringPair implements Comparable {
	public final String name;
	public final String group;

	static {
		new StringPair("", "");
	}

	public StringPair(String name, String group) {
		this.name = name;
		this.group = group;
	}

	/**
	 * Group decides unless equal: ("z", "a") sorts before ("b", "c") since "a" < "c"; with equal
	 * groups the names decide. rhs must be a StringPair or the cast throws ClassCastException.
	 */
	public     int compareTo(Object rhs) {
		final StringPair pair = (StringPair)rhs;
		final int gcmp = group.compareTo(pair.group);
		return (gcmp != 0) ? gcmp : name.compareTo(pair.name);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof StringPair)) {
			return false;
		}
		StringPair p = (StringPair)o;
		return group.equals(p.group) && name.equals(p.name);
	}

	@Override
	public int hashCode() {
		return group.hashCode() + name.hashCode();
	}
}
