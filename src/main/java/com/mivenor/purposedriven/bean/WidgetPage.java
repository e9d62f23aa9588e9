/*
 * Pairs two raw lists, inputs and links, in a serializable holder; the two-argument constructor
 * stores both by reference, while the no-argument one leaves both null until the setters run.
 */
package com.mivenor.purposedriven.bean;

import java.io.Serializable;
import java.util.List;

public class WidgetPage implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List inputs ;
	private List links;
	
	public WidgetPage(List inputs, List links) {
		super();
		this.inputs = inputs;
		this.links = links;
	}
	
	public WidgetPage() {
		super();
		
	}

	public List getInputs() {
		return inputs;
	}

	public void setInputs(List inputs) {
		this.inputs = inputs;
	}

	public List getLinks() {
		return links;
	}

	public void setLinks(List links) {
		this.links = links;
	}
	
	
}
