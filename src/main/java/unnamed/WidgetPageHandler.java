/*
 * SAX handler that builds a WidgetPage from PAGE, INPUT and LINK elements. PAGE starts the page
 * and empty input and link lists. INPUT and LINK each create a bean from float width, height, x
 * and y attributes, and LINK also copies des and type. Their end tags append the bean to the
 * matching list, and PAGE's end tag attaches both lists. getWidgetPage is null until a PAGE
 * element starts.
 */
package unnamed;

import com.mivenor.purposedriven.bean.Input;
import com.mivenor.purposedriven.bean.Link;
import com.mivenor.purposedriven.bean.WidgetPage;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class WidgetPageHandler extends DefaultHandler {
	private WidgetPage widgetPage;
	private List inputs;
	private List links;
	private Input currentInput;
	private Link currentLink;
	
	private String currentElement;
	final WidgetLayoutData reader;	
	
	public WidgetPageHandler(WidgetLayoutData reader) {
		this.reader = reader;
	}
	
	public final WidgetPage getWidgetPage() {
		return widgetPage;
	}
	
	/**
	 * Element text is discarded; only attributes carry data.
	 */
	@Override
	public final void characters(char[] ch, int start, int length) {}
	
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("PAGE".equals(localName)) {
			this.inputs = new ArrayList();
			this.links = new ArrayList();
			this.widgetPage = new WidgetPage();
		} else if ("INPUT".equals(localName)) {
			this.currentInput = new Input();
			// A missing or non-numeric size or position attribute makes this conversion throw,
			// which ends the parse.
			Float width = new Float(atts.getValue("width"));
			Float height = new Float(atts.getValue("height"));
			Float x = new Float(atts.getValue("x"));
			Float y = new Float(atts.getValue("y"));
			currentInput.setHeight(height);
			currentInput.setWidth(width);
			currentInput.setX(x);
			currentInput.setY(y);
		} else if ("LINK".equals(localName)) {
			this.currentLink = new Link();
			Float width = new Float(atts.getValue("width"));
			Float height = new Float(atts.getValue("height"));
			Float x = new Float(atts.getValue("x"));
			Float y = new Float(atts.getValue("y"));
			// des and type are kept as strings with no conversion, so an absent attribute leaves
			// them null instead of throwing.
			String des = atts.getValue("des");
			String type = atts.getValue("type");
			currentLink.setDes(des);
			currentLink.setType(type);
			currentLink.setHeight(height);
			currentLink.setWidth(width);
			currentLink.setX(x);
			currentLink.setY(y);
		}
		this.currentElement = localName;
	}
	
	@Override
	public final void endElement(String uri, String localName, String qName) {
		if ("PAGE".equals(localName)) {
			widgetPage.setInputs(this.inputs);
			widgetPage.setLinks(this.links);
		} else if ("INPUT".equals(localName)) {
			// Depends on an enclosing PAGE having created the lists; an INPUT or LINK outside a
			// PAGE finds them null.
			this.inputs.add(this.currentInput);
		} else if ("LINK".equals(localName)) {
			this.links.add(this.currentLink);
		}
		
		this.currentElement = null;
	}
}
