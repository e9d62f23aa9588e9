package com.artifex.mupdfdemo;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Walks the words of the page's text lines that meet the selection box: onWord for each, then
 * onLine with the area of the line's selected words, which is collected by default.
 */
public class SelectText {
	private final TextWord[][] lines;
	private final RectF box;
	private final ArrayList<RectF> selectedLines;

	public SelectText(TextWord[][] lines, RectF box, ArrayList<RectF> selectedLines) {
		this.lines = lines;
		this.box = box;
		this.selectedLines = selectedLines;
	}

	public void select() {
		if (lines == null || box == null)
			return;
		for (TextWord[] line : lines) {
			RectF area = null;
			for (TextWord word : line) {
				if (RectF.intersects(word, box)) {
					onWord(word);
					if (area == null)
						area = new RectF(word);
					else
						area.union(word);
				}
			}
			if (area != null)
				onLine(area);
		}
	}

	protected void onWord(TextWord word) {
	}

	protected void onLine(RectF area) {
		if (selectedLines != null)
			selectedLines.add(area);
	}
}
