/*
 * Holds one study product's catalogue data as a serializable bean: text fields for titles,
 * descriptions, image and video names, store links and prices, plus raw lists for sessions,
 * chapters, chapter info and workbook videos. Every accessor reads or writes its field directly
 * with no validation or copying, and toString prints all fields in declaration order.
 */
package com.mivenor.purposedriven.bean;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

	/**
	 * A fixed version id keeps previously serialized objects readable after compatible changes
	 * such as added fields, which deserialize as null; without it the JVM derives an id from the
	 * class shape, and any change would reject old data.
	 */
	private static final long serialVersionUID = 1L;
	
	private String topic;
	private String title;
	
	private String longtitle;
	private String image;
	private String bigImage;
	private String summaryvideoimg;
	private String banner;
	private String dvdImg;
	private String summaryvideo;
	/**
	 * Lists are raw types, so their element type is not checked here; for serialization to
	 * succeed, the list implementation and each element must themselves be Serializable.
	 */
	private List workbookvideo;
	private String pdfname;
	private String summary;
	private String firstDesc;
	private String secondDesc;
	private String printedStoreLink;
	private String dvdStoreLink;
	private String printedTitle;
	private String dvdTitle;
	/**
	 * Prices are kept as text exactly as supplied; nothing here parses or formats them, so
	 * arithmetic needs the caller to convert.
	 */
	private String price;
	private String printedPrice;
	private String dvdPrice;
	private String printedDesc;
	private String dvdDesc;
	private String purchaseID;
	private List sessions;
	private List chapters;
	private String stripColor;
	private List chaptersInfo;
	


	/**
	 * Getters and setters below store and return values unchanged; null is allowed everywhere and
	 * shows up as the text null in toString.
	 */
	public String getTopic() {
		return topic;
	}


	public void setTopic(String topic) {
		this.topic = topic;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getLongtitle() {
		return longtitle;
	}


	public void setLongtitle(String longtitle) {
		this.longtitle = longtitle;
	}


	public String getImage() {
		return image;
	}


	public void setImage(String image) {
		this.image = image;
	}


	public String getBigImage() {
		return bigImage;
	}


	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}


	public String getSummaryvideoimg() {
		return summaryvideoimg;
	}


	public void setSummaryvideoimg(String summaryvideoimg) {
		this.summaryvideoimg = summaryvideoimg;
	}


	public String getBanner() {
		return banner;
	}


	public void setBanner(String banner) {
		this.banner = banner;
	}


	public String getDvdImg() {
		return dvdImg;
	}


	public void setDvdImg(String dvdImg) {
		this.dvdImg = dvdImg;
	}


	public String getSummaryvideo() {
		return summaryvideo;
	}


	public void setSummaryvideo(String summaryvideo) {
		this.summaryvideo = summaryvideo;
	}


	public String getPdfname() {
		return pdfname;
	}


	public void setPdfname(String pdfname) {
		this.pdfname = pdfname;
	}


	public String getSummary() {
		return summary;
	}


	public void setSummary(String summary) {
		this.summary = summary;
	}


	public String getFirstDesc() {
		return firstDesc;
	}


	public void setFirstDesc(String firstDesc) {
		this.firstDesc = firstDesc;
	}


	public String getSecondDesc() {
		return secondDesc;
	}


	public void setSecondDesc(String secondDesc) {
		this.secondDesc = secondDesc;
	}


	public String getPrintedStoreLink() {
		return printedStoreLink;
	}


	public void setPrintedStoreLink(String printedStoreLink) {
		this.printedStoreLink = printedStoreLink;
	}


	public String getDvdStoreLink() {
		return dvdStoreLink;
	}


	public void setDvdStoreLink(String dvdStoreLink) {
		this.dvdStoreLink = dvdStoreLink;
	}


	public String getPrintedTitle() {
		return printedTitle;
	}


	public void setPrintedTitle(String printedTitle) {
		this.printedTitle = printedTitle;
	}


	public String getDvdTitle() {
		return dvdTitle;
	}


	public void setDvdTitle(String dvdTitle) {
		this.dvdTitle = dvdTitle;
	}


	public String getPrice() {
		return price;
	}


	public void setPrice(String price) {
		this.price = price;
	}


	public String getPrintedPrice() {
		return printedPrice;
	}


	public void setPrintedPrice(String printedPrice) {
		this.printedPrice = printedPrice;
	}


	public String getDvdPrice() {
		return dvdPrice;
	}


	public void setDvdPrice(String dvdPrice) {
		this.dvdPrice = dvdPrice;
	}


	public String getPrintedDesc() {
		return printedDesc;
	}


	public void setPrintedDesc(String printedDesc) {
		this.printedDesc = printedDesc;
	}


	public String getDvdDesc() {
		return dvdDesc;
	}


	public void setDvdDesc(String dvdDesc) {
		this.dvdDesc = dvdDesc;
	}


	public String getPurchaseID() {
		return purchaseID;
	}


	public void setPurchaseID(String purchaseID) {
		this.purchaseID = purchaseID;
	}


	/**
	 * Returns the stored list reference itself, not a copy, so changes made through it alter this
	 * product.
	 */
	public List getWorkbookvideo() {
		return workbookvideo;
	}


	/**
	 * Keeps the caller's list reference, so later changes by the caller show up in this product
	 * and in its serialized form.
	 */
	public void setWorkbookvideo(List workbookvideo) {
		this.workbookvideo = workbookvideo;
	}


	public List getSessions() {
		return sessions;
	}


	/**
	 * Same sharing as setWorkbookvideo: the given list is kept by reference, and null is accepted.
	 */
	public void setSessions(List sessions) {
		this.sessions = sessions;
	}


	public List getChapters() {
		return chapters;
	}


	public void setChapters(List chapters) {
		this.chapters = chapters;
	}


	

	public String getStripColor() {
		return stripColor;
	}


	public void setStripColor(String stripColor) {
		this.stripColor = stripColor;
	}


	public List getChaptersInfo() {
		return chaptersInfo;
	}


	public void setChaptersInfo(List chaptersInfo) {
		this.chaptersInfo = chaptersInfo;
	}


	@Override
	public String toString() {
		// Concatenates every field; lists print through their own toString, so a long chapters or
		// sessions list yields a long string, and null fields print as null.
		return "Product [topic=" + topic + ", title=" + title + ", longtitle="
				+ longtitle + ", image=" + image + ", bigImage=" + bigImage
				+ ", summaryvideoimg=" + summaryvideoimg + ", banner=" + banner
				+ ", dvdImg=" + dvdImg + ", summaryvideo=" + summaryvideo
				+ ", workbookvideo=" + workbookvideo + ", pdfname=" + pdfname
				+ ", summary=" + summary + ", firstDesc=" + firstDesc
				+ ", secondDesc=" + secondDesc + ", printedStoreLink="
				+ printedStoreLink + ", dvdStoreLink=" + dvdStoreLink
				+ ", printedTitle=" + printedTitle + ", dvdTitle=" + dvdTitle
				+ ", price=" + price + ", printedPrice=" + printedPrice
				+ ", dvdPrice=" + dvdPrice + ", printedDesc=" + printedDesc
				+ ", dvdDesc=" + dvdDesc + ", purchaseID=" + purchaseID
				+ ", sessions=" + sessions + ", chapters=" + chapters
				+ ", stripColor=" + stripColor + ", chaptersInfo="
				+ chaptersInfo + "]";
	}


}
