package com.mivenor.purposedriven.bean;

import java.io.Serializable;

/**
 * One entry of a study's chapterInfo list: the chapter's name, its nesting level and the 1-based
 * page it starts on.
 */
public class ChapterInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private Integer level;
	private Integer page;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}
}
