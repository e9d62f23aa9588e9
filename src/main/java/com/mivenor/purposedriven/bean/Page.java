/*
 * Holds a page's Float width and height, its Integer number and a raw List of texts. All of them
 * are null until set.
 */
package com.mivenor.purposedriven.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a chapter's layout XML: its size, number and lines of text.
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;

	private Float width;
	private Float height;
	private Integer number;
	/**
	 * This is a raw List with no element type, so nothing here checks what it holds. getTexts
	 * returns the same list passed to setTexts, so a change made through either reference shows in
	 * both.
	 */
	private List texts;

	public Float getWidth() {
		return width;
	}

	public void setWidth(Float width) {
		this.width = width;
	}

	public Float getHeight() {
		return height;
	}

	public void setHeight(Float height) {
		this.height = height;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public List getTexts() {
		return texts;
	}

	public void setTexts(List texts) {
		this.texts = texts;
	}
}
