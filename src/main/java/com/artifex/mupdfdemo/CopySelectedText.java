package com.artifex.mupdfdemo;

import android.graphics.RectF;

/**
 * Collects the selected words as text, a line of text for each selected line.
 */
public class CopySelectedText extends SelectText {
	private final StringBuilder text;

	public CopySelectedText(TextWord[][] lines, RectF box, StringBuilder text) {
		super(lines, box, null);
		this.text = text;
	}

	@Override
	protected void onWord(TextWord word) {
		text.append(word.w).append(' ');
	}

	@Override
	protected void onLine(RectF area) {
		text.append('\n');
	}
}
