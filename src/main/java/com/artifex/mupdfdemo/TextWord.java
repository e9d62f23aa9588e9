package com.artifex.mupdfdemo;

import android.graphics.RectF;

/**
 * A word of a page's text with its area.
 */
public class TextWord extends RectF {
	public String w;

	public TextWord(String word, RectF area) {
		super(area);
		w = word;
	}
}
