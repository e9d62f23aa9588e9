/*
 * Holds one link's des and type strings and its four Float bounds. Every field starts null and has
 * a plain getter and setter with no checks.
 */
package com.mivenor.purposedriven.bean;

import java.io.Serializable;

/**
 * A link of a page's widget XML: its target, type and area.
 */
public class Link implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored and returned as given; nothing in this class reads des or type.
	 */
	private String des;
	private String type;
	/**
	 * These are boxed Floats, so an area field that was never set reads back as null, not 0, and
	 * unboxing it throws NullPointerException.
	 */
	private Float x;
	private Float y;
	private Float width;
	private Float height;

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
