/*
 * Builds SubscriptionInfo objects with SAX. Each start tag empties the text buffer, and each end
 * tag of a known child copies the buffer into the open item. An item is appended when its
 * subscription closes, so the list keeps document order. Fields that never appear stay null.
 */
package com.solbevia.simoworld.datamodel;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the subscription answer: one SubscriptionInfo per <subscription> element, from its
 * <status>, <subscriber_type> and <transaction_id>.
 */
public class SubscriptionHandler extends DefaultHandler {

	private ArrayList<SubscriptionInfo> items = new ArrayList<SubscriptionInfo>();
	private SubscriptionInfo item;
	private StringBuilder text = new StringBuilder();

	public ArrayList<SubscriptionInfo> getItems() {
		return items;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Without this reset, the text of earlier elements would run into the next value.
		text.setLength(0);
		if (qName.equals("subscription")) {
			item = new SubscriptionInfo();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Child elements outside any subscription are skipped.
		if (item == null) {
			return;
		}
		if (qName.equals("status")) {
			item.setStatus(text.toString());
		} else if (qName.equals("subscriber_type")) {
			item.setSubscriberType(text.toString());
		} else if (qName.equals("transaction_id")) {
			item.setTransactionId(text.toString());
		} else if (qName.equals("subscription")) {
			// The item is cleared so that stray children after it are not written into it.
			items.add(item);
			item = null;
		}
	}
}
