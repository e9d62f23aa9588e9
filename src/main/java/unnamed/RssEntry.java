/*
 * Shared base for a feed and its items: title, description, publication date, author, and a
 * category list filled by the parse handlers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

abstract class RssEntry {
	String title;

	String description;

	Date pubDate;

	private String author;
	
	private List categories;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * A capacity of 0 leaves categories null until the first addCategory creates a list of 3.
	 */
	RssEntry(byte initialCategoryCapacity) {
		categories = initialCategoryCapacity != 0 ? new ArrayList(
				initialCategoryCapacity) : null;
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


	final void addCategory(String category) {
		if (categories == null) {
			categories = new ArrayList(3);
		}
		categories.add(category);
	}


	@Override
	public String toString() {
		return title;
	}

	/**
	 * Equality and hash use only description: entries with equal descriptions are equal whatever
	 * their titles, and two null descriptions match with hash 0.
	 */
	@Override
	public int hashCode() {
		return description == null ? 0 : description.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof RssEntry) {
				RssEntry other = (RssEntry) obj;
				if (description == null) {
					if (other.description != null) {
						return false;
					}
				} else if (!description.equals(other.description)) {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

}
