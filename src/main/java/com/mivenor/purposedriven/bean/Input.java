/*
 * Holds the four Float bounds of one input field, each null until its setter runs. The getters and
 * setters do no checks, so null or negative values pass through as given.
 */
package com.mivenor.purposedriven.bean;

import java.io.Serializable;

/**
 * An input field of a page's widget XML: its area.
 */
public class Input implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a boxed Float, so an unset coordinate reads back as null rather than 0.
	 */
	private Float x;
	private Float y;
	private Float width;
	private Float height;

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
