/*
 * Holds a title and description set once in the constructor and read back through getters; no
 * setter exists.
 */
package com.quavitro.ramadandua.models;

/**
 * One row of the main list: an ashra's title and its description.
 */
public class Item {
	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	private String title;
	private String desc;

	public Item(String title, String desc) {

		this.title = title;
		this.desc = desc;

	}

}
