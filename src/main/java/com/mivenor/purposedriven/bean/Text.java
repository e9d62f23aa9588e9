/*
 * Holds one line's Float bounds and a raw List of tokens, and every field is null until its setter
 * runs.
 */
package com.mivenor.purposedriven.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A line of text on a page: its area and its words.
 */
public class Text implements Serializable {

	private static final long serialVersionUID = 1L;

	private Float x;
	private Float y;
	private Float width;
	private Float height;
	/**
	 * This is an unchecked raw List. setTokens stores the caller's list and getTokens hands back
	 * that same list, so an edit made by either side is shared.
	 */
	private List tokens;

	public Float getX() {
		return x;
	}

	public void setX(Float x) {
		this.x = x;
	}

	public Float getY() {
		return y;
	}

	public void setY(Float y) {
		this.y = y;
	}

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

	public List getTokens() {
		return tokens;
	}

	public void setTokens(List tokens) {
		this.tokens = tokens;
	}
}
