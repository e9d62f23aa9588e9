package com.artifex.mupdfdemo;

/**
 * The last search's result for the open document; a new document clears it.
 */
public class SearchTaskResult {
	private static SearchTaskResult singleton;

	public static void set(SearchTaskResult result) {
		singleton = result;
	}
}
