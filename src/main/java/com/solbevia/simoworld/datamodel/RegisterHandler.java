/*
 * Collects answers with SAX. A start tag empties the text buffer, characters fill it, and end tags
 * copy the buffer into the open RegGetSet. Items are added in document order when their
 * registeruser element closes.
 */
package com.solbevia.simoworld.datamodel;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the registerUser answer: one RegGetSet per <registeruser> element, with its <status>.
 */
public class RegisterHandler extends DefaultHandler {

	private ArrayList<RegGetSet> items = new ArrayList<RegGetSet>();
	private RegGetSet item;
	private StringBuilder text = new StringBuilder();

	public ArrayList<RegGetSet> getItems() {
		return items;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// The buffer therefore holds only the text read since the latest start tag.
		text.setLength(0);
		if (qName.equals("registeruser")) {
			item = new RegGetSet();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// A status outside any registeruser element is dropped.
		if (item == null) {
			return;
		}
		if (qName.equals("status")) {
			item.setStatus(text.toString());
		} else if (qName.equals("registeruser")) {
			items.add(item);
			item = null;
		}
	}
}
