/*
 * Holds one word's string value and its four Float bounds, each null until set. The getters and
 * setters store and return values as given.
 */
package com.mivenor.purposedriven.bean;

import java.io.Serializable;

/**
 * A word of a line of text, with its area.
 */
public class Token implements Serializable {

	private static final long serialVersionUID = 1L;

	private String value;
	/**
	 * This is a boxed Float, so an unset bound reads back as null, and unboxing it to float throws
	 * NullPointerException.
	 */
	private Float x;
	private Float y;
	private Float width;
	private Float height;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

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
}
