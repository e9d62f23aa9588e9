package com.artifex.mupdfdemo;

/**
 * The outline screen's state for the open document; a new document clears it.
 */
public class OutlineActivityData {
	private static OutlineActivityData singleton;

	public static void set(OutlineActivityData data) {
		singleton = data;
	}
}
