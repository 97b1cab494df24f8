/*
 * A plain mutable holder for an int index, a string label and an int value, which default to 0,
 * null and 0 until set.
 */
package com.brivivia.android.common.model;

public class IndexedLabel {

	private int index;
	private String label;
	private int value;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
