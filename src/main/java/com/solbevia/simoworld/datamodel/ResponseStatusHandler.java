/*
 * Keeps the first status value found anywhere in a SAX parse, as a RegGetSet. The text is buffered
 * between each start tag and the next end tag.
 */
package com.solbevia.simoworld.datamodel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the first <status> element of any answer; getItem() is null when there is none.
 */
public class ResponseStatusHandler extends DefaultHandler {

	private RegGetSet item;
	private StringBuilder text = new StringBuilder();

	public RegGetSet getItem() {
		return item;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Later status elements are ignored once one has been kept.
		if (item == null && qName.equals("status")) {
			item = new RegGetSet();
			item.setStatus(text.toString());
		}
	}
}
