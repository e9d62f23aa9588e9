/*
 * SAX handler that builds a Page from nested PAGE, TEXT and TOKEN elements. Each start tag creates
 * its bean and reads float sizes and positions from the attributes. The matching end tag attaches
 * the finished child to its parent's list. End tags use the most recently started objects, so the
 * handler depends on TOKEN inside TEXT inside PAGE. getPage returns null until a PAGE element
 * starts.
 */
package unnamed;

import com.mivenor.purposedriven.bean.Page;
import com.mivenor.purposedriven.bean.Text;
import com.mivenor.purposedriven.bean.Token;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class PageHandler extends DefaultHandler {
	private Page page;
	private List texts;
	private List tokens;
	private Text t;
	private Token tk;
	
	private String currentElement;
	final PageLayoutData reader;	
	
	public PageHandler(PageLayoutData reader)
	{
		this.reader = reader;
	}
	
	/**
	 * Returns the loaded page from the pages xml file.  
	 */
	public final Page getPage()
	{
		return page;
	}
	
	@Override
	public final void characters(char[] ch, int start, int length) 
	{
		// Only text inside TOKEN is kept. currentElement is cleared in endElement, so whitespace
		// between elements is not attached to the last token. The parser may deliver a token's
		// text in several pieces, which are joined.
		if (this.currentElement != null)
		{
			String thisValue = new String(ch, start, length);
			if ("TOKEN".equals(currentElement))
			{
				// For example, the pieces "Hel" and "lo" give "Hello". A token that receives no
				// text keeps a null value.
				this.tk.setValue(this.tk.getValue() == null ? thisValue : this.tk.getValue() + thisValue);
			}
		}
	}
	
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes atts)
	{
		// Matches on localName, which SAX fills only when the parser processes namespaces.
		if ("PAGE".equals(localName))
		{
			this.texts = new ArrayList();
			this.page = new Page();
			// A missing or non-numeric attribute makes this conversion throw, which ends the
			// parse.
			Float width = new Float(atts.getValue("width"));
			Float height = new Float(atts.getValue("height"));
			Integer number = new Integer(atts.getValue("number"));
			page.setHeight(height);
			page.setNumber(number);
			page.setWidth(width);
		}
		else if ("TEXT".equals(localName))
		{
			this.tokens = new ArrayList();
			this.t = new Text();
			Float width = new Float(atts.getValue("width"));
			Float height = new Float(atts.getValue("height"));
			Float x = new Float(atts.getValue("x"));
			Float y = new Float(atts.getValue("y"));
			t.setHeight(height);
			t.setWidth(width);
			t.setX(x);
			t.setY(y);
		}
		else if ("TOKEN".equals(localName))
		{
			this.tk = new Token();
			Float width = new Float(atts.getValue("width"));
			Float height = new Float(atts.getValue("height"));
			Float x = new Float(atts.getValue("x"));
			Float y = new Float(atts.getValue("y"));
			tk.setHeight(height);
			tk.setWidth(width);
			tk.setX(x);
			tk.setY(y);
		}
		// Recorded for every element, including unknown ones, but characters acts only on TOKEN.
		this.currentElement = localName;
	}
	@Override
	public final void endElement(String uri, String localName, String qName)
	{
		if ("PAGE".equals(localName))
		{
			page.setTexts(this.texts);
		}
		else if ("TEXT".equals(localName))
		{
			// adding last text
			t.setTokens(this.tokens);
			this.texts.add(this.t);
		}
		else if ("TOKEN".equals(localName))
		{
			// adding token
			this.tokens.add(this.tk);
		}
		
		this.currentElement = null;
	}
}
