/*
 * Holds one devotional with a title, description, publication date and content that are fixed by
 * the constructor. Only the id has a setter, and it stays null until setId is called.
 */
package com.mivenor.purposedriven.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * One stored devotional of the daily_hope_new table; id is given by the database on insert.
 */
public class DailyHopeNew implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is null after construction because the constructor takes no id, so code that reads
	 * getId must run after setId.
	 */
	private Integer id;
	private String title;
	private String description;
	private Date pubDate;
	private String devotionalContent;

	public DailyHopeNew(String title, String description, Date pubDate, String devotionalContent) {
		this.title = title;
		this.description = description;
		this.pubDate = pubDate;
		this.devotionalContent = devotionalContent;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Date getPubDate() {
		return pubDate;
	}

	public String getDevotionalContent() {
		return devotionalContent;
	}
}
