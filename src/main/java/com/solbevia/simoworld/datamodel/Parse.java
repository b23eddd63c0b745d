/*
 * Fetches XML from a URL and parses it with SAX, using one content handler per result type:
 * registration items, subscription items or a single status string. Each method builds a fresh
 * parser, streams the URL body into it and reads the handler's result afterwards. Failures are
 * printed and swallowed, so callers get a fallback value instead of an exception.
 */
package com.solbevia.simoworld.datamodel;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Parse {

	/**
	 * These fields outlive a call. After a failure, the method returns whatever the last
	 * successful call stored, or the initial empty list.
	 */
	ArrayList<RegGetSet> regResponse = new ArrayList<RegGetSet>();
	ArrayList<SubscriptionInfo> subscriptionResponse = new ArrayList<SubscriptionInfo>();

	public ArrayList<RegGetSet> getUserRegResponse(String APIUrl) {
		try {

			URL url = new URL(APIUrl);

			System.out.println("USER REGISTER USER RESPONSE" + APIUrl);

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			XMLReader xr = sp.getXMLReader();
			// Do not resolve external entities from the remote document
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			RegisterHandler myRegisterHandler = new RegisterHandler();
			xr.setContentHandler(myRegisterHandler);

			// The URL stream is read and parsed on the caller's thread, which blocks until the
			// whole response has been consumed.
			xr.parse(new InputSource(url.openStream()));
			regResponse = myRegisterHandler.getItems();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return regResponse;
	}

	public ArrayList<SubscriptionInfo> getUserSubscription(String Url) {
		try {

			URL url = new URL(Url);

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			XMLReader xr = sp.getXMLReader();
			// Do not resolve external entities from the remote document
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			SubscriptionHandler myHandler = new SubscriptionHandler();
			xr.setContentHandler(myHandler);

			xr.parse(new InputSource(url.openStream()));

			// The field is replaced only after a complete parse, so a failure partway through
			// leaves the earlier list in place.
			subscriptionResponse = myHandler.getItems();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return subscriptionResponse;
	}

	public String getStatusResponse(String APIUrl) {
		// This value is returned when anything fails, including a null item from the handler,
		// whose getStatus call then throws into the catch.
		String response = "cancel";
		try {
			URL url = new URL(APIUrl);

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			XMLReader xr = sp.getXMLReader();
			// Do not resolve external entities from the remote document
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			ResponseStatusHandler statusHandler = new ResponseStatusHandler();
			xr.setContentHandler(statusHandler);

			xr.parse(new InputSource(url.openStream()));

			response = statusHandler.getItem().getStatus();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
